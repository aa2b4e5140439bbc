package com.galvorix.main;

/**
 * Thông báo lỗi nhập ngày; "Đóng" đóng hộp thoại
 */
final class ErrorDialog extends DialogScreen {
   private final BaseScreen host;

   ErrorDialog(LunarDateForm form, int screenId, BaseScreen host, String message) {
      super(screenId, host, message);
      this.host = host;
   }

   /**
    * "Đóng" (id 1) arrives here and closes the host screen that was passed in.
    */
   public final void onConfirm() {
      this.host.close();
   }

   public final void handleKeyPress(int key) {
   }
}
