package com.galvorix.main;

import javax.microedition.lcdui.Graphics;

import unnamed.Widget;

/**
 * Thanh tiêu đề của màn hình: vẽ phần đầu của màn hình chủ
 */
final class HeaderItem extends Widget {

    private final BaseScreen screen;

    HeaderItem(BaseScreen p_screen, String p_name, int p_type) {
        // The widget type given to the superclass is always 10002.
        super(p_name, 10002);
        screen = p_screen;
    }

    public final void paint(Graphics p_g) {
        // White is set before the call, so paintHeader draws in white unless it sets its own
        // colour.
        p_g.setColor(0xFFFFFF);
        screen.paintHeader(p_g);
    }

    public final boolean handleKeyPress(int p_key) {
        return false;
    }

    public final void update(long p_tick) {
    }
}
