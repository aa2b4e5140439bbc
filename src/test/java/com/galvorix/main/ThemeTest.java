/*
 * Steps the palette on the settings screen with left and right, samples pixels of the painted
 * buttons, and checks which palette is chosen or saved across a restart.
 */
package com.galvorix.main;

import static org.junit.Assert.*;

import org.junit.Test;

public class ThemeTest {
    private static void openSettings() throws Exception {
        Phone.start();
        // Three downs reach "Đổi giao diện".
        Phone.keys(-6, -2, -2, -2, -5);
        assertTrue(Phone.current() instanceof SettingsScreen);
    }

    private static int pixel(int x, int y) {
        int[] rgb = new int[1];
        Phone.screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The mask drops the alpha byte, so values compare with the theme's plain RGB colors.
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void rightAndLeftStepThePalettesBothWaysWithTheButtonsFollowingAndChooseGoesHome() throws Exception {
        openSettings();
        AppMain app = Phone.app;
        int first = app.themeIndex;
        for (int i = 1; i <= AppMain.THEME_COUNT; i++) {
            Phone.keys(-4);
            // The index wraps, so after THEME_COUNT presses it is back at first.
            assertEquals((first + i) % AppMain.THEME_COUNT, app.themeIndex);
            Phone.shown();
            assertEquals("right button: the next palette", app.theme.getSubtitleColor(), pixel(185, 130));
            assertEquals("left button: the previous palette", app.theme.getTitleColor(), pixel(55, 130));
        }
        for (int i = 1; i <= AppMain.THEME_COUNT; i++) {
            Phone.keys(-3);
            // Adding THEME_COUNT before the modulo keeps the expected index non-negative when
            // stepping below 0.
            assertEquals((first + AppMain.THEME_COUNT - i) % AppMain.THEME_COUNT, app.themeIndex);
        }
        Phone.keys(-4, -5);
        assertEquals((first + 1) % AppMain.THEME_COUNT, app.userThemeIndex);
        assertTrue(Phone.current() instanceof CalendarScreen);
    }

    @Test
    public void cancelSavesThePaletteAndTheNextStartUsesIt() throws Exception {
        openSettings();
        // Stops only once palette 3 is current, so THEME_COUNT must exceed 3.
        while (Phone.app.themeIndex != 3) {
            Phone.keys(-4);
        }
        Phone.keys(-7);
        AppMain again = Phone.start();
        assertEquals(3, again.userThemeIndex);
        Phone.goTo(2024, 6, 11);
        assertEquals("a Tuesday shows the saved palette", 3, again.themeIndex);
    }
}
