/*
 * Shows a month grid built around today's date. Selecting a day builds a detail screen from that
 * day's information and pushes it, and the close softkey pops back.
 */
package com.galvorix.main;

import java.util.Date;

/**
 * Lịch tháng: lưới ngày của tháng; phím giữa mở chi tiết của ngày đang chọn.
 */
public final class MonthViewScreen extends BaseScreen {
   private CalendarView monthView;

   public MonthViewScreen(AppContext parent) {
      super("Lịch tháng", parent);
      this.setSoftkey(0, "Đóng", true);
      this.monthView = new CalendarView("month", 0, new Date()) {
         public void onDateSelected() {
            DetailScreen detailScr = new DetailScreen(navigator, getDayInfo());
            // push hides this screen, stacks it on the back stack and shows the detail screen; the
            // following show makes it current again and calls its show once more.
            navigator.push(detailScr);
            navigator.show(detailScr);
         }
      };
      this.monthView.setBounds(0, 40, this.monthView.getWidth(), this.monthView.getHeight());
      this.monthView.activate();
      this.addChild(this.monthView);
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
