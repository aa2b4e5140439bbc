/*
 * Header widget for the date-conversion screen. It draws a fixed white title centred on half the
 * screen width at y 18, consumes no keys and does no per-frame work.
 */
package com.galvorix.main;

import javax.microedition.lcdui.Graphics;

import unnamed.Widget;

final class ConvertTitle extends Widget {
   private final ConvertDayScreen screen;

   ConvertTitle(ConvertDayScreen screen, String title, int type) {
      super(title, 10002);
      this.screen = screen;
   }

   public final void paint(Graphics graphics) {
      // The caller's clip is saved here and restored after drawing, so the title never leaves a
      // changed clip for widgets painted after it.
      int clipX = graphics.getClipX();
      int clipY = graphics.getClipY();
      int clipWidth = graphics.getClipWidth();
      int clipHeight = graphics.getClipHeight();
      graphics.setColor(0xFFFFFF);
      this.screen.painter.drawString(graphics, "Đổi ngày âm - dương", this.screen.getTheme().getScreenWidth() >> 1, 18, 3);
      graphics.setClip(clipX, clipY, clipWidth, clipHeight);
   }

   public final boolean handleKeyPress(int key) {
      return false;
   }

   public final void update(long time) {
   }
}
