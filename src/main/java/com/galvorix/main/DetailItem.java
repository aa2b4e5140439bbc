/*
 * Widget that draws a fixed white heading centred across the top of a DetailScreen, using that
 * screen's painter font. It takes no keys and does nothing per tick.
 */
package com.galvorix.main;

import javax.microedition.lcdui.Graphics;

import unnamed.Widget;

/**
 * Các thành phần của màn hình thông tin
 */
final class DetailItem extends Widget {

    private final DetailScreen screen;

    DetailItem(DetailScreen p_screen, String p_name, int p_type) {
        super(p_name, 10002);
        screen = p_screen;
    }

    public final void paint(Graphics p_g) {
        p_g.setColor(0xFFFFFF);
        screen.painter.drawString(p_g, "Thông tin chi tiết", screen.screenWidth >> 1, 10,
                Graphics.HCENTER | Graphics.TOP);

    }

    public final boolean handleKeyPress(int p_key) {

        // Returning false leaves every key for the other handlers.
        return false;
    }

    public final void update(long p_tick) {

    }
}
