/*
 * Displays the eight detail lines that CalendarView.getDayInfo returns. The constructor reads
 * info[0] to info[7], so a shorter array throws ArrayIndexOutOfBoundsException. The solar date is
 * drawn in the header font and the other lines in the body font, with empty lines as spacers. The
 * start-of-day line is shown before the solar-term and auspicious-hour lines, even though it comes
 * last in the array.
 */
package com.galvorix.main;

import unnamed.BitmapFontBase;
import unnamed.Widget;

public final class DetailScreen extends BaseScreen {
   private Widget adView;
   private String solarDateText = "";
   private String lunarDateText = "";
   private String dayText = "";
   private String monthText = "";
   private String yearText = "";
   private String solarTermText = "";
   private String goldenHourText = "";
   private String dayStartText = "";
   BitmapFontBase painter;
   int screenWidth;

   public DetailScreen(AppContext parent, String[] info) {
      super("Chi tiết", parent);
      this.screenWidth = this.getTheme().getScreenWidth();
      this.painter = this.app.headerFont;
      this.setSoftkey(0, "Đóng", true);
      this.adView = new DetailItem(this, "adv", 10002);
      this.adView.activate();
      this.addChild(this.adView);
      this.solarDateText = info[0];
      this.lunarDateText = info[1];
      this.dayText = info[2];
      this.monthText = info[3];
      this.yearText = info[4];
      this.solarTermText = info[5];
      this.goldenHourText = info[6];
      this.dayStartText = info[7];
      // Empty strings add blank spacer lines.
      this.addText("", this.app.bodyFont, 0, 1);
      this.addText(this.solarDateText, this.app.headerFont, 0, 1);
      this.addText("", this.app.bodyFont, 0, 1);
      this.addText(this.lunarDateText, this.app.bodyFont, 0, 1);
      this.addText(this.dayText, this.app.bodyFont, 0, 1);
      this.addText(this.monthText, this.app.bodyFont, 0, 1);
      this.addText(this.yearText, this.app.bodyFont, 0, 1);
      this.addText(this.dayStartText, this.app.bodyFont, 0, 1);
      this.addText(this.solarTermText, this.app.bodyFont, 0, 1);
      this.addText(this.goldenHourText, this.app.bodyFont, 0, 1);
      // The text area starts below the title widget at y 35 and is 4 pixels narrower than the
      // content width.
      this.textBox.setBounds(2, 35, this.app.theme.getContentWidth() - 4, 256);
   }

   public final boolean handleKeyPress(int keyCode) {
      // Left and right (−3, −4) are consumed here and return true; every other key goes to
      // BaseScreen.
      if (keyCode != -3 && keyCode != -4) {
         return super.handleKeyPress(keyCode);
      } else {
         return true;
      }
   }

   public final void handleCommand(int commandId) {
      switch(commandId) {
      case 0:
         // Command 0, from the close softkey, pops this screen and then calls returnTo.
         this.navigator.pop();
         this.navigator.returnTo(this.navigator);
      default:
      }
   }

   public final void onFocus(boolean replaced, int transitionType) {
   }

   public final void onShow() {
   }

   public final void onHide() {
   }
}
