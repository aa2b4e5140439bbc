package com.galvorix.main;

import javax.microedition.lcdui.Graphics;

import unnamed.Widget;

/**
 * Nội dung lịch ngày, vẽ bằng màu của bảng màu đang dùng
 */
final class DailyItem extends Widget {

    private final CalendarScreen screen;

    DailyItem(CalendarScreen p_screen, String p_name, int p_type) {
        super(p_name, p_type);
        screen = p_screen;
    }

    public final void paint(Graphics p_g) {
        // The color is set before delegating, so paintBody starts drawing in the theme's selection
        // color.
        p_g.setColor(screen.getTheme().getSelectionColor());
        screen.paintBody(p_g);
    }

    public final boolean handleKeyPress(int p_key) {
        return false;
    }

    public final void update(long p_tick) {
    }
}
