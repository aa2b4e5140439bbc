/*
 * Opens each screen reachable from the command menu with the key sequences a user would press, and
 * checks the text it draws and where the back key leads. Three screens are also opened from the
 * convert screen, and each must close back to it. The guide instead returns to the calendar.
 */
package com.galvorix.main;

import static org.junit.Assert.*;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;

import unnamed.LunarDate;
import unnamed.LunarYearTable;

public class ScreensTest {
    @Before
    public void start() throws Exception {
        Phone.start();
    }

    // The text box's wrapped lines end in a space, so its text reads on without the newlines.
    private static String text() {
        return Phone.shown().replace("\n", "");
    }

    @Test
    public void monthViewShowsTheMonthWithLunarDaysMovesTheSelectionAndOpensItsDetail() {
        Phone.keys(-6, -2, -5);
        assertTrue(Phone.current() instanceof MonthViewScreen);
        Calendar day = Calendar.getInstance();
        String shown = Phone.shown();
        assertTrue(shown, shown.contains("\nTháng " + (day.get(Calendar.MONTH) + 1) + " - " + day.get(Calendar.YEAR) + "\n"));
        // lookup takes day, month and year. The grid cell for the 1st shows its lunar date as
        // "day/month".
        LunarDate first = new LunarYearTable().lookup(1, day.get(Calendar.MONTH) + 1, day.get(Calendar.YEAR));
        assertTrue(shown, shown.contains("\n" + first.getDay() + "/" + first.getMonth() + "\n"));

        // Five downs, right, left and up move the selection by 35 + 1 - 1 - 7 = 28 days. The
        // header follows into whatever month that date falls in.
        Phone.keys(-2, -2, -2, -2, -2, -4, -3, -1);
        day.add(Calendar.DAY_OF_MONTH, 28);
        assertTrue(Phone.shown().contains("\nTháng " + (day.get(Calendar.MONTH) + 1) + " - " + day.get(Calendar.YEAR) + "\n"));
        Phone.keys(-5);
        assertTrue(Phone.current() instanceof DetailScreen);
        // The detail screen spells out the selected solar date, so its text shows which cell was
        // chosen.
        assertTrue(text().contains(", Ngày " + day.get(Calendar.DAY_OF_MONTH) + " Tháng " + (day.get(Calendar.MONTH) + 1)
                + " Năm " + day.get(Calendar.YEAR) + " (Dương lịch)"));
        // Back closes the detail to the month view, and then the month view to the calendar.
        Phone.keys(-7);
        assertTrue(Phone.current() instanceof MonthViewScreen);
        Phone.keys(-7);
        assertTrue(Phone.current() instanceof CalendarScreen);
    }

    @Test
    public void holidayListShowsEveryLunarFestivalAndClosesBack() {
        Phone.keys(-6, -2, -2, -5);
        assertTrue(Phone.current() instanceof HolidayListScreen);
        String shown = text();
        // Each entry is drawn as lunar "day/month: name". text() joins wrapped lines, so long
        // names still match.
        String[] festivals = { "1/1: Mồng một tết", "2/1: Mồng hai tết", "3/1: Mồng ba tết", "15/1: Lễ Thượng Nguyên",
                "10/3: Giỗ Tổ Hùng Vương", "15/4: Phật Đản", "5/5: Tết Đoan Ngọ", "15/7: Lễ Vu Lan",
                "15/8: Tết Trung thu", "10/10: Tết Thượng Tân", "15/10: Tết Hạ Nguyên", "23/12: Tết Ông Táo" };
        assertTrue(shown.contains("Các ngày lễ âm lịch"));
        for (int i = 0; i < festivals.length; i++) {
            assertTrue(festivals[i] + " in " + shown, shown.contains(festivals[i]));
        }
        Phone.keys(-7);
        assertTrue(Phone.current() instanceof CalendarScreen);
    }

    @Test
    public void aboutShowsNameVersionAndVendorFromTheDescriptor() {
        // Four downs reach "Giới thiệu". The test ties name, version and vendor to the descriptor
        // that Phone.boot passes to the host.
        Phone.keys(-6, -2, -2, -2, -2, -5);
        assertTrue(Phone.current() instanceof AboutScreen);
        String shown = text();
        assertTrue(shown, shown.contains("Lịch vạn niên") && shown.contains("Phiên bản: 1.0.0")
                && shown.contains("Nhà phát triển: Galvorix"));
        Phone.keys(-7);
        assertTrue(Phone.current() instanceof CalendarScreen);
    }

    @Test
    public void guideShowsTheHelpAndReturnsToTheCalendar() {
        Phone.keys(-6, -2, -2, -2, -2, -2, -5);
        assertTrue(Phone.current() instanceof GuideScreen);
        assertTrue(text().contains("Dữ liệu từ năm 900 đến năm 2199."));
        Phone.keys(-7);
        assertTrue(Phone.current() instanceof CalendarScreen);
    }

    @Test
    public void convertScreenMenuReachesTheScreensAndTheyCloseBackToIt() {
        Phone.keys(-6, -5);
        Class[] screens = { MonthViewScreen.class, HolidayListScreen.class, AboutScreen.class };
        // Down counts to "Lịch tháng", "Ngày lễ âm lịch" and "Giới thiệu". Each screen must close
        // back to ConvertDayScreen.
        int[] downs = { 1, 2, 4 };
        for (int i = 0; i < screens.length; i++) {
            Phone.keys(-6);
            for (int j = 0; j < downs[i]; j++) {
                Phone.keys(-2);
            }
            Phone.keys(-5);
            assertSame(screens[i], Phone.current().getClass());
            Phone.keys(-7);
            assertTrue(Phone.current() instanceof ConvertDayScreen);
        }
        // The guide, even when opened from the convert screen, closes to the calendar.
        Phone.keys(-6, -2, -2, -2, -2, -2, -5);
        assertTrue(Phone.current() instanceof GuideScreen);
        Phone.keys(-7);
        assertTrue(Phone.current() instanceof CalendarScreen);
    }
}
