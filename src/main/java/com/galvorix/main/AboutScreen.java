/*
 * Builds a read-only screen that shows the application's name, version and vendor, read from the
 * MIDlet's descriptor properties, below a header widget. Its single close softkey pops back to the
 * previous screen through the navigator.
 */
package com.galvorix.main;

import unnamed.BitmapFontBase;
import unnamed.Widget;

/**
 * Giới thiệu: tên, phiên bản và nhà phát triển lấy từ tệp mô tả của MIDlet.
 */
public final class AboutScreen extends BaseScreen {
   private Widget adView;
   BitmapFontBase painter;
   int screenWidth;

   public AboutScreen(AppContext parent) {
      super("Giới thiệu", parent);
      this.painter = this.app.headerFont;
      this.screenWidth = this.getTheme().getScreenWidth();
      this.setSoftkey(0, "Đóng", true);
      this.adView = new IntroItem(this, "adv", 10002);
      this.adView.activate();
      this.addChild(this.adView);
      // An empty text line comes first, ahead of the name, version and vendor lines.
      this.addText("", this.app.bodyFont, 0, 1);
      this.addText(this.app.midlet.getAppProperty("MIDlet-Name"), this.app.headerFont, 0, 1);
      this.addText("Phiên bản: " + this.app.midlet.getAppProperty("MIDlet-Version"), this.app.bodyFont, 0, 1);
      this.addText("Nhà phát triển: " + this.app.midlet.getAppProperty("MIDlet-Vendor"), this.app.bodyFont, 0, 1);
      // The text box starts 35 pixels down, under the header, and is inset 2 pixels on each side
      // of the content width, hence the width minus 4.
      this.textBox.setBounds(2, 35, this.app.theme.getContentWidth() - 4, 256);
   }

   public final void handleCommand(int commandId) {
      if (commandId == 0) {
         this.navigator.pop();
      }
   }

   public final void onFocus(boolean replaced, int transitionType) {
   }

   public final void onShow() {
   }

   public final void onHide() {
   }
}
