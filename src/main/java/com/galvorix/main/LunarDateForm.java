/*
 * Form that turns a solar date typed into a row of text boxes into a lunar date and shows the
 * result. Boxes are added with addItem, which also spaces them across the form width. The key
 * handler moves focus between boxes and forwards other keys to the active ones. On the convert key
 * it reads, checks and clamps the three fields, asks the year table for the lunar date and caches
 * the parts in fields. paint draws those cached values under the input row on later frames.
 */
package com.galvorix.main;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.ColorUtil;
import unnamed.LunarDate;
import unnamed.LunarYearTable;
import unnamed.Widget;

public final class LunarDateForm extends Widget {
   private ColorUtil style;
   private Vector items;
   /**
    * Index of the focused box in items; the two focus keys keep it within 0..size-1.
    */
   private int selected;
   /**
    * Horizontal space between boxes; it stays 5 until a second box is added.
    */
   private int gap;
   private int day;
   private int month;
   private int year;
   /**
    * Zero until a conversion stores a lunar day; paint draws the result block only while this is
    * non-zero.
    */
   private int lunarDay;
   private String dayName;
   private int lunarMonth;
   private String monthName;
   private int lunarYear;
   private String yearName;
   private String hourText;
   private LunarYearTable calendar;
   private LunarDate result;
   private BaseScreen host;

   public LunarDateForm(String title, BaseScreen host) {
      super(title, 104);
      this.gap = 5;
      this.hourText = "";
      this.style = AppMain.getInstance().theme;
      this.items = new Vector();
      this.host = host;
      this.calendar = new LunarYearTable();
   }

   /**
    * Appends a box, skipping a null one, then moves focus back to the first box and recomputes the
    * gap. The first element is read unconditionally, so the list must hold at least one box when
    * this returns.
    */
   public final void addItem(TextBox item) {
      int totalWidth = 0;
      if(item != null) {
         this.items.addElement(item);
      }

      ((TextBox)this.items.elementAt(0)).setFocused(true);
      this.selected = 0;

      for(int i = 0; i < this.items.size(); ++i) {
         totalWidth += ((TextBox)this.items.elementAt(i)).getWidth();
      }

      // spread the remaining space evenly between the input boxes
      if(this.items.size() > 1) {
         // Example: width 120 and three 30-wide boxes give a gap of (120 - 90) / 2 = 15.
         this.gap = (this.width - totalWidth) / (this.items.size() - 1);
      }

   }

   public final synchronized void paint(Graphics graphics) {
      int clipX = graphics.getClipX();
      int clipY = graphics.getClipY();
      int clipWidth = graphics.getClipWidth();
      int clipHeight = graphics.getClipHeight();
      // Drawing is clipped to the form's own bounds; the caller's clip saved above is put back at
      // the end.
      graphics.setClip(this.x, this.y, this.width, super.height);
      graphics.setColor(0);
      this.style.getSmallFont().drawString(graphics, "Ngày dương lịch", this.style.getScreenWidth() >> 1, this.y, 17);
      int top = this.y + this.style.getSmallFont().getHeight() + 12;
      TextBox item;
      if(this.items != null) {
         for(int i = 0; i < this.items.size(); ++i) {
            item = (TextBox)this.items.elementAt(i);
            // Box i starts at x + i * (width + gap) using the width of the box being drawn, so the
            // spacing is even only when all boxes share one width. With 30-wide boxes and a gap of
            // 15 they start at x, x + 45 and x + 90.
            item.paintAt(graphics, this.x + i * (item.getWidth() + this.gap), top, 4);
         }
      }

      // The row height comes from the first box, so this line needs at least one box in the list.
      top += ((TextBox)this.items.elementAt(0)).getHeight() + 4;
      this.style.getSmallFont().drawString(graphics, "Ngày âm lịch", this.style.getScreenWidth() >> 1, top, 17);
      top += this.style.getSmallFont().getHeight() + 3;
      graphics.setColor(this.style.getSelectionColor());
      graphics.drawLine(this.x, top, this.x + this.width, top);
      // The result lines appear only after a conversion has stored a non-zero lunar day.
      if(this.lunarDay != 0) {
         top += this.style.getSmallFont().getHeight() + 3;
         this.style.getSmallFont().drawString(graphics, "Ngày " + this.lunarDay + " Tháng " + this.lunarMonth + " Năm " + this.lunarYear, this.style.getScreenWidth() >> 1, top, 17);
         top += this.style.getSmallFont().getHeight() + 10;
         this.style.getSmallFont().drawString(graphics, "Ngày: " + this.dayName, this.style.getScreenWidth() >> 1, top, 17);
         top += this.style.getSmallFont().getHeight() + 6;
         this.style.getSmallFont().drawString(graphics, "Tháng: " + this.monthName, this.style.getScreenWidth() >> 1, top, 17);
         top += this.style.getSmallFont().getHeight() + 6;
         this.style.getSmallFont().drawString(graphics, "Năm: " + this.yearName, this.style.getScreenWidth() >> 1, top, 17);
         top += this.style.getSmallFont().getHeight() + 6;
         this.style.getSmallFont().drawString(graphics, "Giờ đầu ngày: " + this.hourText, this.style.getScreenWidth() >> 1, top, 17);
      }

      graphics.setClip(clipX, clipY, clipWidth, clipHeight);
   }

   /**
    * Returns whether the key was consumed. The convert key and the two focus keys always report
    * true, even when validation fails and an error dialog is shown.
    */
   public final boolean handleKeyPress(int key) {
      boolean handled = false;
      switch(key) {
      case -5: {
         // These fallbacks are used for any slot that holds null. The slots are read by index 0, 1
         // and 2, so the form needs at least three boxes, in day, month, year order.
         int inputDay = 1;
         int inputMonth = 1;
         int inputYear = 2010;
         boolean valid;
         // read and check the entered date; on error a dialog is shown and nothing is converted
         validate: {
            if(this.items.elementAt(0) != null) {
               String text = ((TextBox)this.items.elementAt(0)).getText();
               // An empty field shows an error dialog and stops the check, leaving the previous
               // result on screen.
               if(text.equals("") || text == null) {
                  this.host.showDialog(new ErrorDialog(this, 1, this.host, "Lỗi: Bạn chưa nhập ngày"));
                  valid = false;
                  break validate;
               }

               inputDay = Integer.parseInt(text);
            }

            if(this.items.elementAt(1) != null) {
               String text = ((TextBox)this.items.elementAt(1)).getText();
               if(text.equals("") || text == null) {
                  this.host.showDialog(new ErrorDialog(this, 2, this.host, "Lỗi: Bạn chưa nhập tháng"));
                  valid = false;
                  break validate;
               }

               inputMonth = Integer.parseInt(text);
            }

            if(this.items.elementAt(2) != null) {
               String text = ((TextBox)this.items.elementAt(2)).getText();
               if(text.equals("") || text == null) {
                  this.host.showDialog(new ErrorDialog(this, 3, this.host, "Lỗi: Bạn chưa nhập năm"));
                  valid = false;
                  break validate;
               }

               inputYear = Integer.parseInt(text);
               // The year range is checked before any clamping, so an out-of-range year is
               // rejected rather than adjusted; 2200, for example, shows the range error.
               if(inputYear > 2199 || inputYear < 900) {
                  this.host.showDialog(new ErrorDialog(this, 4, this.host, "Lỗi: chương trình chỉ hỗ trợ từ năm 900 đến 2199"));
                  valid = false;
                  break validate;
               }
            }

            // A month above 12 is clamped to 12, and a month or day of 0 to 1.
            if(inputMonth > 12) {
               // Each clamped value is also written back into its box, so the field shows the
               // number that is actually converted.
               inputMonth = 12;
               ((TextBox)this.items.elementAt(1)).setText("12");
            } else if(inputMonth < 1) {
               inputMonth = 1;
               ((TextBox)this.items.elementAt(1)).setText("1");
            }

            // Only the lower bound is applied here. The upper bound depends on the month and the
            // year, and is applied next.
            if(inputDay < 1) {
               inputDay = 1;
               ((TextBox)this.items.elementAt(0)).setText("1");
            }

            // clamp the day to the length of the month
            if(inputMonth == 2) {
               // This is the Gregorian leap rule. For 1900, 1900 % 400 is 300 and 1900 % 100 is 0,
               // so February ends at 28. For 2000, 2000 % 400 is 0, so it ends at 29.
               if(inputYear % 400 != 0 && (inputYear % 4 != 0 || inputYear % 100 == 0)) {
                  if(inputDay > 28) {
                     inputDay = 28;
                     ((TextBox)this.items.elementAt(0)).setText("28");
                  }
               } else if(inputDay > 29) {
                  inputDay = 29;
                  ((TextBox)this.items.elementAt(0)).setText("29");
               }
            } else if(inputMonth <= 7 && inputMonth % 2 == 0 || inputMonth >= 8 && inputMonth % 2 == 1) {
               // This branch is reached for 30-day months: even months up to 7 (4 and 6, since
               // February is handled above) and odd months from 8 (9 and 11). Months 7 and 8 fall
               // through to the 31-day limit.
               if(inputDay > 30) {
                  inputDay = 30;
                  ((TextBox)this.items.elementAt(0)).setText("30");
               }
            } else if(inputDay > 31) {
               inputDay = 31;
               ((TextBox)this.items.elementAt(0)).setText("31");
            }

            // Only a fully checked and clamped date reaches these fields.
            this.day = inputDay;
            this.month = inputMonth;
            this.year = inputYear;
            valid = true;
         }

         if(valid) {
            // The lookup result is split into display fields that paint reads on later frames.
            this.result = this.calendar.lookup(this.day, this.month, this.year);
            this.lunarDay = this.result.getDay();
            this.lunarMonth = this.result.getMonth();
            this.lunarYear = this.result.getYear();
            this.dayName = this.result.getDayName();
            this.monthName = this.result.getMonthName();
            this.yearName = this.result.getYearName();
            this.hourText = this.result.getStartHourName();
         }

         handled = true;
         break;
      }
      case -4:
         // Moves focus forward with wrap-around: with three boxes, index 2 becomes 0. All boxes
         // are unfocused first, so exactly one holds focus afterwards.
         this.selected = (this.selected + 1) % this.items.size();

         for(int i = 0; i < this.items.size(); ++i) {
            ((TextBox)this.items.elementAt(i)).setFocused(false);
         }

         ((TextBox)this.items.elementAt(this.selected)).setFocused(true);
         handled = true;
         break;
      case -3:
         // Moves focus backward; index 0 wraps to the last box.
         --this.selected;
         if(this.selected < 0) {
            this.selected = this.items.size() - 1;
         }

         for(int i = 0; i < this.items.size(); ++i) {
            ((TextBox)this.items.elementAt(i)).setFocused(false);
         }

         ((TextBox)this.items.elementAt(this.selected)).setFocused(true);
         handled = true;
         break;
      default:
         // Any other key goes to each active box in turn. If more than one is active, the last
         // one's answer is returned.
         for(int i = 0; i < this.items.size(); ++i) {
            TextBox item = (TextBox)this.items.elementAt(i);
            if(item.isActive()) {
               handled = item.handleKeyPress(key);
            }
         }
         break;
      }

      return handled;
   }

   /**
    * Passes the frame time on to every box, in list order.
    */
   public final void update(long time) {
      if(this.items != null) {
         for(int i = 0; i < this.items.size(); ++i) {
            TextBox item = (TextBox)this.items.elementAt(i);
            item.update(time);
         }
      }

   }
}
