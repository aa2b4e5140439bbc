/*
 * UI tests for the solar-to-lunar conversion screen, opened from the menu with -6 then -5. They
 * type digits into the day, month and year boxes, fire the conversion and compare the shown lunar
 * date with LunarYearTable. They also check the error dialogs for empty boxes and out-of-range
 * years, and the clamping of month and day.
 */
package com.galvorix.main;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import unnamed.LunarDate;
import unnamed.LunarYearTable;

public class ConvertTest {
    @Before
    public void openConvertScreen() throws Exception {
        Phone.start();
        Phone.keys(-6, -5);
        assertTrue(Phone.current() instanceof ConvertDayScreen);
    }

    /**
     * Each character is sent as its own key code, which for a digit is its char value, 48 to 57.
     */
    private static void type(String digits) {
        for (int i = 0; i < digits.length(); i++) {
            Phone.keys(digits.charAt(i));
        }
    }

    // Clears and fills day, month and year (focus on the day box), then fires.
    private static String convert(String day, String month, String year) {
        String[] boxes = { day, month, year };
        // Five -8 presses clear a box of up to five characters before typing, and -4 moves to the
        // next box. After the year box, focus wraps to the day box, leaving it ready for the next
        // call.
        for (int i = 0; i < 3; i++) {
            Phone.keys(-8, -8, -8, -8, -8);
            type(boxes[i]);
            Phone.keys(-4);
        }
        Phone.keys(-5);
        return Phone.shown();
    }

    private static void assertConverted(String shown, int day, int month, int year) {
        LunarDate lunar = new LunarYearTable().lookup(day, month, year);
        assertTrue(shown, shown.contains("\nNgày " + lunar.getDay() + " Tháng " + lunar.getMonth() + " Năm "
                + lunar.getYear() + "\n"));
    }

    @Test
    public void typedSolarDateConvertsToTheLunarDateWithItsNames() {
        type("10");
        Phone.keys(-4);
        type("2");
        Phone.keys(-4);
        // Five digits go into the year box and -8 removes the fifth, leaving 2024 before -5
        // converts.
        type("20245");
        Phone.keys(-8, -5);
        String shown = Phone.shown();
        String[] lines = { "Ngày 1 Tháng 1 Năm 2024", "Ngày: Giáp Thìn", "Tháng: Bính Dần", "Năm: Giáp Thìn",
                "Giờ đầu ngày: Giáp Tý" };
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i] + " in " + shown, shown.contains("\n" + lines[i] + "\n"));
        }
        // right wraps from the year box to the day box; "Xóa" on the right softkey deletes there
        Phone.keys(-4, -7);
        // After the wrap to the day box, deleting one digit of "10" leaves "1" as its own line.
        assertTrue(Phone.shown().contains("\n1\n"));
        // "Lịch ngày" on the menu goes back to the daily calendar
        Phone.keys(-6, -5);
        assertTrue(Phone.current() instanceof CalendarScreen);
    }

    @Test
    public void emptyBoxesAndYearsOutsideTheTableShowErrorDialogsThatClose() {
        // Each case holds day, month, year and the expected error text. The years 899 and 2200 sit
        // just outside 900 to 2199, and the two conversions after the loop check that both ends
        // are accepted.
        String[][] cases = { { "", "5", "2024", "Lỗi: Bạn chưa nhập ngày" },
                { "5", "", "2024", "Lỗi: Bạn chưa nhập tháng" }, { "5", "5", "", "Lỗi: Bạn chưa nhập năm" },
                { "5", "5", "2200", "Lỗi: chương trình chỉ hỗ trợ từ năm 900 đến 2199" },
                { "5", "5", "899", "Lỗi: chương trình chỉ hỗ trợ từ năm 900 đến 2199" } };
        for (int i = 0; i < cases.length; i++) {
            String shown = convert(cases[i][0], cases[i][1], cases[i][2]).replace("\n", "");
            assertTrue(shown, shown.contains(cases[i][3]));
            assertFalse("nothing converted", shown.contains("Giờ đầu ngày"));
            // -6 presses the dialog's "Đóng", which must remove the message.
            Phone.keys(-6);
            assertFalse("Đóng closes the dialog", Phone.shown().replace("\n", "").contains(cases[i][3]));
        }
        assertConverted(convert("5", "5", "2199"), 5, 5, 2199);
        assertConverted(convert("5", "5", "900"), 5, 5, 900);
    }

    @Test
    public void monthOver12AndDayPastTheMonthEndAreClampedAndWrittenBack() {
        // Month 13 must be clamped to 12 and written back into the month box, so 31 December 2023
        // is what gets converted.
        String shown = convert("31", "13", "2023");
        assertTrue(shown.contains("\n12\n") && !shown.contains("\n13\n"));
        assertConverted(shown, 31, 12, 2023);
        // Each case is day, month, year and the expected day after clamping: 1900 is not a leap
        // year, so February ends at 28, while 2000 and 2024 reach 29.
        String[][] cases = { { "31", "4", "2023", "30" }, { "30", "2", "2023", "28" }, { "30", "2", "2024", "29" },
                { "29", "2", "1900", "28" }, { "30", "2", "2000", "29" }, { "31", "1", "2023", "31" } };
        for (int i = 0; i < cases.length; i++) {
            shown = convert(cases[i][0], cases[i][1], cases[i][2]);
            assertTrue(cases[i][0] + "/" + cases[i][1] + "/" + cases[i][2] + " " + shown,
                    shown.contains("\n" + cases[i][3] + "\n"));
            assertConverted(shown, Integer.parseInt(cases[i][3]), Integer.parseInt(cases[i][1]),
                    Integer.parseInt(cases[i][2]));
        }
    }
}
