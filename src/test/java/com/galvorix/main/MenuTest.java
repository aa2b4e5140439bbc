/*
 * Drives the app's command menu by key codes on the canvas and checks the drawn text and the
 * current screen. Phone.start() resets the app to the calendar before each test.
 */
package com.galvorix.main;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {
    /**
     * Listed in the menu's row order. The tests reach a command by counting down-key presses from
     * the first row.
     */
    private static final String[] COMMANDS = { "Đổi ngày", "Lịch tháng", "Ngày lễ âm lịch", "Đổi giao diện",
            "Giới thiệu", "Hướng dẫn", "Thoát" };
    static final String QUESTION = "Bạn có thực sự muốn thoát?";

    @Before
    public void start() throws Exception {
        Phone.start();
    }

    @Test
    public void leftSoftkeyOpensTheCommandsCursorWrapsFireOrSoftkeyChoosesAndHideCloses() {
        Phone.keys(-6);
        String shown = Phone.shown();
        for (int i = 0; i < COMMANDS.length; i++) {
            // The newlines make each name match only a whole drawn string, as shown() puts each
            // string on its own line.
            assertTrue(COMMANDS[i] + " in " + shown, shown.contains("\n" + COMMANDS[i] + "\n"));
        }
        assertTrue(shown.contains("\nChọn\n") && shown.contains("\nẨn\n"));
        assertFalse(shown.contains("Chi tiết"));

        // up from the first row wraps to "Thoát", down from there wraps back to the first
        Phone.keys(-1, -2, -2, -5);
        assertTrue(Phone.current() instanceof MonthViewScreen);
        Phone.keys(-7);
        assertTrue(Phone.current() instanceof CalendarScreen);

        // Each opening starts at the first row, so two downs reach the holiday list. -6 also
        // chooses.
        Phone.keys(-6, -2, -2, -6);
        assertTrue(Phone.current() instanceof HolidayListScreen);
        Phone.keys(-7);

        Phone.keys(-6, -7);
        shown = Phone.shown();
        assertFalse(shown.contains("Đổi ngày"));
        assertTrue(shown.contains("\nChi tiết\n"));
        Phone.keys(-4);
        assertTrue("day keys reach the calendar again", Phone.shown().contains("Hôm nay"));
    }

    @Test
    public void convertScreenMenuAsksTheSameExitQuestion() {
        Phone.keys(-6, -5);
        assertTrue(Phone.current() instanceof ConvertDayScreen);
        // Up from the first row wraps to "Thoát", so the exit question is asked on this screen
        // too.
        Phone.keys(-6, -1, -5);
        assertTrue(Phone.shown().contains(QUESTION));
        Phone.keys(-7);
        assertFalse(Phone.shown().contains(QUESTION));
        assertTrue(Phone.current() instanceof ConvertDayScreen);
    }
}
