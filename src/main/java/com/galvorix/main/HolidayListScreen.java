/*
 * Lists each lunar festival the calendar knows as a "day/month: name" line under a header widget,
 * with a close softkey that pops back to the previous screen.
 */
package com.galvorix.main;

import unnamed.Widget;

/**
 * Các ngày lễ âm lịch mà lịch ngày biết, theo thứ tự trong năm.
 */
public final class HolidayListScreen extends BaseScreen {
   private Widget adView;

   public HolidayListScreen(AppContext parent) {
      super("Ngày lễ âm lịch", parent);
      this.setSoftkey(0, "Đóng", true);
      this.adView = new HolidayTitle(this, "adv", 10002);
      this.adView.activate();
      this.addChild(this.adView);
      this.addText("", this.app.bodyFont, 0, 1);
      // Days 1 to 30 of lunar months 1 to 12 are each probed, 360 lookups in all, and days whose
      // festival string is empty are skipped, so the list comes out ordered by month, then day.
      for (int month = 1; month <= 12; month++) {
         for (int day = 1; day <= 30; day++) {
            String festival = CalendarScreen.getLunarFestival(day, month);
            if (festival.length() > 0) {
               this.addText(day + "/" + month + ": " + festival, this.app.bodyFont, 0, 1);
            }
         }
      }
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
