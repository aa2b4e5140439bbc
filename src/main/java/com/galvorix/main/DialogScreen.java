/*
 * Base for message dialogs: the constructor adds a close softkey with action 1 and the message
 * text, and handleAction forwards action 1 to the subclass's onConfirm.
 */
package com.galvorix.main;

public abstract class DialogScreen extends SoftkeyScreen {
   public DialogScreen(int screenId, BaseScreen returnScreen, String message) {
      super(screenId, returnScreen);
      this.setSoftkey(1, "Đóng", false);
      this.addText(message, AppMain.getInstance().theme.getMediumFont(), 0, 1);
   }

   public final void handleAction(int actionId) {
      if (actionId == 1) {
         this.onConfirm();
      }

   }

   public abstract void onConfirm();
}
