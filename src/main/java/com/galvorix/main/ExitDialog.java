/*
 * Confirmation dialog for quitting: the confirm action ends the MIDlet through notifyDestroyed,
 * while backing out only closes the owning screen.
 */
package com.galvorix.main;

final class ExitDialog extends ConfirmDialog {
   private final BaseScreen screen;

   ExitDialog(BaseScreen screen, int id, BaseScreen host, String title, String okText, String cancelText) {
      super(1, host, title, okText, cancelText);
      this.screen = screen;
   }

   public final void onSelect() {
      this.screen.app.midlet.notifyDestroyed();
   }

   public final void onBack() {
      this.screen.close();
   }
}
