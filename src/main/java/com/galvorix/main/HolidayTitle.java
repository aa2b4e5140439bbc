/*
 * Header widget for the holiday list screen. It draws a white title in the theme's small font,
 * centred on half the content width at y 7, ignores every key and does no per-frame work.
 */
package com.galvorix.main;

import javax.microedition.lcdui.Graphics;

import unnamed.BitmapFontBase;
import unnamed.Widget;

final class HolidayTitle extends Widget {
   private final HolidayListScreen screen;

   HolidayTitle(HolidayListScreen screen, String title, int type) {
      super(title, 10002);
      this.screen = screen;
   }

   public final void paint(Graphics graphics) {
      BitmapFontBase font = this.screen.getTheme().getSmallFont();
      graphics.setColor(0xFFFFFF);
      font.drawString(graphics, "Các ngày lễ âm lịch", this.screen.getTheme().getContentWidth() >> 1, 7, 17);
   }

   public final boolean handleKeyPress(int key) {
      return false;
   }

   public final void update(long time) {
   }
}
