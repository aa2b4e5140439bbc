/*
 * Widget that draws a fixed white heading for an AboutScreen in that screen's painter font. It
 * takes no keys and does nothing per tick.
 */
package com.galvorix.main;

import javax.microedition.lcdui.Graphics;

import unnamed.Widget;

/**
 * Thành phần giới thiệu
 */
final class IntroItem extends Widget {

    private final AboutScreen screen;

    IntroItem(AboutScreen p_screen, String p_name, int p_type) {
        super(p_name, 10002);
        screen = p_screen;
    }

    public final void paint(Graphics p_g) {
        p_g.setColor(0xFFFFFF);
        // VCENTER puts the text's middle on row 10, not its top as in DetailItem.
        screen.painter.drawString(p_g, "Giới thiệu", screen.screenWidth >> 1, 10,
                Graphics.HCENTER | Graphics.VCENTER);

    }

    public final boolean handleKeyPress(int p_key) {
        return false;
    }

    public final void update(long p_tick) {
    }
}
