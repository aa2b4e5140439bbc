/*
 * Colour, size and font lookup for the app's theme. Most colour getters switch on the app's
 * current themeIndex, with cases 0 to 5 and a default branch for any other index. Changing that
 * index therefore changes the colours on the next call, without rebuilding this object.
 * getTitleColor and getSubtitleColor step to the previous and next theme, wrapping at the ends
 * with AppMain.THEME_COUNT. Sizes are read from the canvas on every call, and fonts come from the
 * app's fields.
 */
package com.galvorix.main;

import unnamed.BitmapFontBase;
import unnamed.ColorUtil;

/**
 *
 * quản lý bảng màu
 *
 */
final class ThemeColors extends ColorUtil {

    private final AppMain app;

    ThemeColors(AppMain p_app) {
        app = p_app;
    }

    public final int getBackgroundColor() {
        // An index outside 0 to 5 falls back to the theme 2 value 0x5C932D.
        switch (app.themeIndex) {
            case 0:
                return 0x4881B8;
            case 1:
                return 0x00B6EF;
            case 2:
                return 0x5C932D;
            case 3:
                return 0xBB0886;
            case 4:
                return 0x6F4AC4;
            case 5:
                return 0xC20000;
            default:
                return 0x5C932D;
        }
    }

    public final int getTitleColor() {
        int delta;
        // Steps one theme back: themeIndex 3 gives delta 2 and 0x5C932D, and themeIndex 0 wraps to
        // THEME_COUNT - 1.
        if (app.themeIndex == 0) {
            delta = AppMain.THEME_COUNT - 1;
        } else {
            delta = app.themeIndex - 1;
        }
        switch (delta) {
            case 0:
                return 0x4881B8;
            case 1:
                return 0x00B6EF;
            case 2:
                return 0x5C932D;
            case 3:
                return 0xBB0886;
            case 4:
                return 0x6F4AC4;
            case 5:
                return 0xC20000;
            default:
                return 0x5C932D;
        }
    }

    public final int getSubtitleColor() {
        int delta;
        // Steps one theme forward: themeIndex 2 gives delta 3 and 0xBB0886, and the last index,
        // THEME_COUNT - 1, wraps to 0 and 0x4881B8.
        if (app.themeIndex == AppMain.THEME_COUNT - 1) {
            delta = 0;
        } else {
            delta = app.themeIndex + 1;
        }
        switch (delta) {
            case 0:
                return 0x4881B8;
            case 1:
                return 0x00B6EF;
            case 2:
                return 0x5C932D;
            case 3:
                return 0xBB0886;
            case 4:
                return 0x734EC6;
            case 5:
                return 0xC20000;
            default:
                return 0x5C932D;
        }
    }

    public final int getBorderColor() {
        switch (app.themeIndex) {
            case 0:
                return 0xA1D2E0;
            case 1:
                return 0xECF2FB;
            case 2:
                return 0xAEDD99;
            case 3:
                return 0xE8C4FF;
            case 4:
                return 0xAE9ED5;
            case 5:
                return 0xE48C8B;
            default:
                return 0x5C932D;
        }
    }

    public final int getTextColor() {
        switch (app.themeIndex) {
            case 0:
                return 0xA1D2E0;
            case 1:
                return 0xECF2FB;
            case 2:
                return 0xAEDD99;
            case 3:
                return 0xE8C4FF;
            case 4:
                return 0xA28FD0;
            case 5:
                return 0xE48C8B;
            default:
                return 0x5C932D;
        }
    }

    public final int getHighlightColor() {
        // Same for every theme, because themeIndex is not read.
        return 0xA2A6AB;
    }

    public final int getShadowColor() {
        return 0x8EB3E0;
    }

    /**
     * Start colour of the 11-row upper gradient that BaseScreen.paintBottomBar draws.
     * getDisabledColor gives its end colour.
     */
    public final int getAccentColor() {
        switch (app.themeIndex) {
            case 0:
                return 0xBBD6EB;
            case 1:
                return 0xB2E2F6;
            case 2:
                return 0xC9E35E;
            case 3:
                return 0xF9A0E4;
            case 4:
                return 0xB0A0D6;
            case 5:
                return 0xE48C8B;
            default:
                return 0xC9E35E;
        }
    }

    public final int getDisabledColor() {
        switch (app.themeIndex) {
            case 0:
                return 0x6698C9;
            case 1:
                return 0x74CEF0;
            case 2:
                return 0xABCA2E;
            case 3:
                return 0xCA54AC;
            case 4:
                return 0x8368C3;
            case 5:
                return 0xDF4B49;
            default:
                return 0xABCA2E;
        }
    }

    /**
     * Start colour of the 12-row lower gradient in BaseScreen.paintBottomBar, which ends at
     * getLinkColor.
     */
    public final int getSelectionColor() {
        switch (app.themeIndex) {
            case 0:
                return 0x4881B8;
            case 1:
                return 0x00B6EF;
            case 2:
                return 0x5C932D;
            case 3:
                return 0xBB0886;
            case 4:
                return 0x6641BF;
            case 5:
                return 0xC20000;
            default:
                return 0x5C932D;
        }
    }

    public final int getLinkColor() {
        switch (app.themeIndex) {
            case 0:
                return 0x5B8DBE;
            case 1:
                return 0x63C9EF;
            case 2:
                return 0x85A61B;
            case 3:
                return 0xB94F97;
            case 4:
                return 0x8661D1;
            case 5:
                return 0xF40000;
            default:
                return 0x85A61B;
        }
    }

    public final int getWarningColor() {
        // Fixed colour of the bar's second pixel row. getErrorColor fills the first.
        return 0xE0EFFF;
    }

    public final int getErrorColor() {
        return 0x83C2D5;
    }

    public final int getHintColor() {
        switch (app.themeIndex) {
            case 0:
                return 0xC8DDF0;
            case 1:
                return 0xBCE5F7;
            case 2:
                return 0xCCE766;
            case 3:
                return 0xFFA8EC;
            case 4:
                return 0xAE9ED5;
            case 5:
                return 0xFF7493;
            default:
                return 0xCCE766;
        }
    }

    /**
     * This and the next few getters return screen dimensions, not colours.
     */
    public final int getContentWidth() {
        // Equal to the canvas width. SettingsScreen sizes its colour list with it.
        return getScreenWidth();
    }

    public final int getBarTop() {
        // The display height minus 25, so the 25-pixel bar sits at the bottom edge.
        return getScreenHeight() - 25;
    }

    public final int getBarWidth() {
        // Width of every row that BaseScreen.paintBottomBar fills, so the bar spans the whole
        // display.
        return getScreenWidth();
    }

    public final int getScreenWidth() {
        // Read from the canvas on each call, so a size change, such as entering full-screen mode,
        // shows up at once.
        return app.getCanvas().getWidth();
    }

    public final int getScreenHeight() {
        return app.getCanvas().getHeight();
    }

    public final int getBoxWidth() {
        // 80 percent with integer division. Width 240 gives 192, and BaseScreen.addText then
        // centres the box at x = (240 - 192) >> 1 = 24. Width 176 gives 140, with the fraction
        // dropped.
        return (getScreenWidth() * 80) / 100;
    }

    public final int getBoxHeight() {
        // Same rule for height: 320 gives 256.
        return (getScreenHeight() * 80) / 100;
    }

    public final BitmapFontBase getSmallFont() {
        return app.smallFont;
    }

    public final BitmapFontBase getMediumFont() {
        return app.mediumFont;
    }

    public final BitmapFontBase getLargeFont() {
        return app.smallFont;
    }
}
