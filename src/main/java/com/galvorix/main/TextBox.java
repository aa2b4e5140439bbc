/*
 * Digit entry field with a caption drawn above a framed box. While focused, the frame doubles,
 * takes the selection colour and shows a caret after the text that blinks through update. Digit
 * key codes are appended only in DIGITS mode, while key -8 deletes the last character whatever the
 * mode.
 */
package com.galvorix.main;

import javax.microedition.lcdui.Graphics;

import unnamed.ColorUtil;
import unnamed.TextElement;

/**
 * Ô nhập số có nhãn ở trên. Chỉ ô đang chọn nhận phím: phím số thêm chữ số, phím xóa (-8) bỏ chữ
 * số cuối.
 */
public final class TextBox extends TextElement {
   // Chế độ nhập chỉ nhận chữ số
   private static final int DIGITS = 3;
   private final String label;
   private final int width;
   private final ColorUtil style;
   private int inputMode;
   private boolean focused;
   private boolean caretShown;
   private long caretTime;

   public TextBox(int id, String label, int width) {
      super(id);
      this.label = label;
      this.width = width;
      this.style = AppMain.getInstance().theme;
   }

   public final void setInputMode(int mode) {
      this.inputMode = mode;
   }

   public final void setFocused(boolean focused) {
      this.focused = focused;
   }

   public final boolean isActive() {
      return this.focused;
   }

   public final void setText(String text) {
      this.buffer.setLength(0);
      this.buffer.append(text);
   }

   public final int getWidth() {
      return this.width;
   }

   /**
    * The label row and the box below it.
    */
   public final int getHeight() {
      // Worked: a 12-pixel font gives 12 for the caption, 2 of gap and 12 + 4 for the box, 30 in
      // all, which is 2 * 12 + 6.
      return this.style.getSmallFont().getHeight() * 2 + 6;
   }

   public final void paintAt(Graphics g, int x, int y, int anchor) {
      int fontHeight = this.style.getSmallFont().getHeight();
      g.setColor(0);
      this.style.getSmallFont().drawString(g, this.label, x, y, Graphics.TOP | Graphics.LEFT);
      int boxTop = y + fontHeight + 2;
      g.setColor(0xFFFFFF);
      g.fillRect(x, boxTop, this.width, fontHeight + 4);
      g.setColor(this.focused ? this.style.getSelectionColor() : this.style.getHighlightColor());
      // drawRect covers one pixel more than its width and height, so width - 1 and fontHeight + 3
      // keep the outline on the filled area of width by fontHeight + 4.
      g.drawRect(x, boxTop, this.width - 1, fontHeight + 3);
      if (this.focused) {
         // A second rectangle one pixel inside the first makes a two-pixel frame for the focused
         // box.
         g.drawRect(x + 1, boxTop + 1, this.width - 3, fontHeight + 1);
      }
      g.setColor(0);
      this.style.getSmallFont().drawString(g, getText(), x + 4, boxTop + 2, Graphics.TOP | Graphics.LEFT);
      if (this.focused && this.caretShown) {
         // The caret is placed just after the drawn text, measured with the same small font from
         // the same 4-pixel inset.
         int caretX = x + 4 + this.style.getSmallFont().stringWidth(getText());
         g.drawLine(caretX, boxTop + 3, caretX, boxTop + fontHeight);
      }
   }

   public final boolean handleKeyPress(int key) {
      // Key codes 48 to 57 equal the characters '0' to '9', so the code itself is appended as the
      // digit.
      if (key >= 48 && key <= 57 && this.inputMode == DIGITS) {
         this.buffer.append((char) key);
         return true;
      }
      // Returns true even on an empty buffer, reporting the delete key as handled.
      if (key == -8) {
         if (this.buffer.length() > 0) {
            this.buffer.setLength(this.buffer.length() - 1);
         }
         return true;
      }
      return false;
   }

   /**
    * The caret of the focused box blinks twice a second.
    */
   public final void update(long time) {
      // Elapsed time accumulates until it reaches 500, then resets to 0 and flips the caret; any
      // excess is dropped, so a single update of 1200 flips it only once.
      this.caretTime += time;
      if (this.caretTime >= 500) {
         this.caretTime = 0;
         this.caretShown = !this.caretShown;
      }
   }
}
