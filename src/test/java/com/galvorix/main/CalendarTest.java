/*
 * UI tests that drive the app through the Phone helper: they press key codes, jump to dates and
 * read the text drawn on screen. They check the daily calendar's solar and lunar lines, the
 * festival text and holiday palette, day stepping over long ranges, the today command and the
 * detail screen. Where the date is today, the expected lunar values are computed with
 * LunarYearTable instead of being written in.
 */
package com.galvorix.main;

import static org.junit.Assert.*;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;

import unnamed.LunarDate;
import unnamed.LunarYearTable;

public class CalendarTest {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, since Calendar numbers Sunday 1 through Saturday 7.
     */
    private static final String[] WEEKDAYS = { "Chủ Nhật", "Thứ hai", "Thứ ba", "Thứ tư", "Thứ năm", "Thứ sáu",
            "Thứ bảy" };

    @Before
    public void start() throws Exception {
        // The tests below rely on Phone.start leaving today's daily calendar on screen.
        Phone.start();
    }

    // The calendar screen draws each of these as a string of its own.
    private static void assertShows(Calendar day) {
        String shown = Phone.shown();
        // Each expected line is matched wrapped in newlines, so a day 5 must stand as a whole line
        // and a "15" cannot satisfy it.
        String[] lines = { WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1], "" + day.get(Calendar.DAY_OF_MONTH),
                "   Tháng " + (day.get(Calendar.MONTH) + 1) + " - ", "" + day.get(Calendar.YEAR) };
        for (int i = 0; i < lines.length; i++) {
            assertTrue(day.getTime() + " shows " + lines[i] + " in\n" + shown, shown.contains("\n" + lines[i] + "\n"));
        }
    }

    @Test
    public void showsTodaysSolarAndLunarDateWithCanChiNamesAndClock() {
        Calendar today = Calendar.getInstance();
        assertShows(today);
        LunarDate lunar = new LunarYearTable().lookup(today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.YEAR));
        String shown = Phone.shown();
        // The expected lunar line is built from an independent table lookup for today's date.
        assertTrue(shown, shown.contains("Ngày " + lunar.getDay() + " Tháng " + lunar.getMonth() + " Năm "
                + lunar.getYear() + " (Âm lịch)"));
        assertTrue(shown, shown.contains("Ngày: " + lunar.getDayName()));
        assertTrue(shown, shown.contains("Tháng: " + lunar.getMonthName()));
        assertTrue(shown, shown.contains("Năm: " + lunar.getYearName()));
        // Requires a line of two digits, a colon and two digits, directly followed by a "Giờ:"
        // line of two words.
        assertTrue(shown, shown.matches("(?s).*\n\\d\\d:\\d\\d\nGiờ: \\S+ \\S+\n.*"));
    }

    @Test
    public void showsTheLunarFestivalAndUsesTheHolidayPaletteOnWeekendsAndListedHolidays() {
        // 10 June 2024 is a Monday and lunar 5/5. Two presses of -3 step back to Saturday 8 June,
        // which must switch to palette 5.
        Phone.goTo(2024, 6, 10);
        assertTrue("lunar 5/5 is a festival, not a day off", Phone.shown().contains("Tết Đoan Ngọ"));
        assertEquals(Phone.app.userThemeIndex, Phone.app.themeIndex);
        Phone.keys(-3, -3);
        assertEquals("Saturday", 5, Phone.app.themeIndex);
        Phone.keys(-7);
        // Tuesday 30 April 2024 is expected on palette 5 as a listed holiday. Four steps back
        // reach Friday 26 April, which must return to the user's palette.
        Phone.goTo(2024, 4, 30);
        assertEquals(5, Phone.app.themeIndex);
        Phone.keys(-3, -3, -3, -3);
        assertEquals("Friday", Phone.app.userThemeIndex, Phone.app.themeIndex);
        Phone.keys(-7);
        // 18 April 2024 is a Thursday, so palette 5 here can only come from the festival.
        Phone.goTo(2024, 4, 18);
        assertTrue(Phone.shown().contains("Giỗ Tổ Hùng Vương"));
        assertEquals("lunar 10/3 on a Thursday", 5, Phone.app.themeIndex);
    }

    @Test
    public void dayKeysStepAcrossMonthEndsLeapFebruaryAndYearEnds() {
        Phone.goTo(2023, 12, 20);
        Calendar day = Calendar.getInstance();
        // Calendar months count from 0, so 11 is December.
        day.set(2023, 11, 20, 12, 0, 0);
        // 450 days forward from 20 December 2023 run to 14 March 2025, crossing the ends of 2023
        // and 2024 and 29 February 2024. The second loop walks the same days back.
        for (int i = 0; i < 450; i++) {
            Phone.keys(-4);
            day.add(Calendar.DAY_OF_MONTH, 1);
            assertShows(day);
        }
        for (int i = 0; i < 450; i++) {
            Phone.keys(-3);
            day.add(Calendar.DAY_OF_MONTH, -1);
            assertShows(day);
        }
    }

    @Test
    public void todayCommandAppearsAwayFromTodayAndReturnsToIt() {
        // On today the "Hôm nay" command is absent. Two forward steps bring it up, and -7 returns
        // to today and removes it again.
        assertFalse(Phone.shown().contains("Hôm nay"));
        Phone.keys(-4, -4);
        assertTrue(Phone.shown().contains("Hôm nay"));
        Phone.keys(-7);
        assertShows(Calendar.getInstance());
        assertFalse(Phone.shown().contains("Hôm nay"));
    }

    @Test
    public void detailShowsTheEightLinesOfTheShownDayAndCloses() {
        Phone.goTo(2024, 2, 10);
        Phone.keys(-5);
        assertTrue(Phone.current() instanceof DetailScreen);
        // the text box wraps long lines; each wrapped line ends in a space
        String shown = Phone.shown().replace("\n", "");
        String[] lines = { "Thứ bảy, Ngày 10 tháng 2 năm 2024 (Dương lịch)", "Ngày 1 Tháng 1 Năm 2024 (Âm lịch)",
                "Ngày: Giáp Thìn", "Tháng: Bính Dần", "Năm: Giáp Thìn", "Giờ đầu ngày: Giáp Tý",
                "Tiết khí: Lập xuân", "Giờ Hoàng Đạo: Dần (3-5)" };
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i] + " in " + shown, shown.contains(lines[i]));
        }
        Phone.keys(-7);
        assertTrue(Phone.current() instanceof CalendarScreen);
        // a day whose sun longitude comes out far below zero before it is brought into 0..360
        Phone.keys(-7);
        Phone.goTo(1990, 1, 15);
        Phone.keys(-5);
        assertTrue(Phone.shown().replace("\n", "").contains("Tiết khí: Tiểu hàn"));
    }
}
