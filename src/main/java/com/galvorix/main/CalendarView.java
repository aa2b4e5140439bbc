/*
 * Shows one solar month as a 7-column grid, Monday first, with each day's lunar date drawn under
 * its solar number, and builds the text lines that describe the selected day. setDate is the
 * single entry for changing the date: it updates calendar and timeMillis, recomputes the row count
 * and height, and caches the lunar date of the month's first day, which paint then reads. Key
 * presses move the date by days or weeks through shiftDays, which calls setDate again. getDayInfo
 * queries the lunar converter and solar-term calculator for the selected day, and subclasses
 * decide what onDateSelected does.
 */
package com.galvorix.main;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Graphics;
import unnamed.ColorUtil;
import unnamed.LunarDate;
import unnamed.LunarYearTable;
import unnamed.SignTable;
import unnamed.SolarLunarConverter;
import unnamed.SolarTermCalculator;
import unnamed.Widget;

public abstract class CalendarView extends Widget {
    /**
     * Indexed directly by Calendar.MONTH, which is zero-based, so index 0 is January.
     */
    private static String[] MONTH_NAMES = { "Tháng 1", "Tháng 2", "Tháng 3", "Tháng 4", "Tháng 5", "Tháng 6",
            "Tháng 7", "Tháng 8", "Tháng 9", "Tháng 10", "Tháng 11", "Tháng 12" };
    /**
     * Headers run Monday to Sunday, matching the column numbers that firstWeekdayOffset produces.
     */
    private static String[] WEEKDAY_NAMES = { "T2", "T3", "T4", "T5", "T6", "T7", "CN" };
    /**
     * Indexed by the value from computeSolarTerm, so that value must stay within 0..23.
     */
    private static String[] SOLAR_TERM_NAMES = { "Xuân phân", "Thanh minh", "Cốc vũ", "Lập hạ", "Tiểu mãn", "Mang chủng",
            "Hạ chí", "Tiểu thử", "Đại thử", "Lập thu", "Xử thử", "Bạch lộ", "Thu phân", "Hàn lộ", "Sương giáng",
            "Lập đông", "Tiểu tuyết", "Đại tuyết", "Đông chí", "Tiểu hàn", "Đại hàn", "Lập xuân", "Vũ Thủy",
            "Kinh trập" };
    private int offsetX = 0;
    private int offsetY = 0;
    /**
     * Width in pixels of every grid bar and of the margin around cells; cellWidth, width and
     * height are all derived from it.
     */
    private int gridGap = 2;
    /**
     * Both this and backgroundColor start at 0xFF, but the constructor replaces them with theme
     * colors.
     */
    private int gridColor = 0xFF;
    private int backgroundColor = 0xFF;
    /**
     * RGB fill for the cell of the selected day.
     */
    private int todayColor = 0xFFFF00;
    private int headerHeight = 0;
    private int gridTop = 0;
    private int cellWidth = 0;
    private int cellHeight = 0;
    /**
     * Selected date in epoch milliseconds; shiftDays moves the date by adding whole days to this
     * value.
     */
    private long timeMillis = 0L;
    private Calendar calendar = null;
    /**
     * Number of grid rows the current month needs; the formula in setDate yields 4 to 6 (28 days
     * starting Monday give 4, 31 days starting Sunday give 6).
     */
    private int weekCount = 0;
    private ColorUtil theme;
    private SolarLunarConverter lunarConverter;
    /**
     * lunarDay and lunarMonth hold the lunar date of the 1st of the shown solar month; paint
     * compares each cell's lunar month with lunarMonth.
     */
    private int lunarDay;
    private int lunarMonth;
    private LunarDate lunarDate;

    /**
     * calendar must be set before the other steps because weekCount and the lunar lookup both read
     * it.
     */
    public final void setDate(Date date) {
        this.timeMillis = date.getTime();
        this.calendar.setTime(date);
        // Example: a 31-day month whose 1st falls on Wednesday has offset 2, so ceil((2 + 31) / 7)
        // = ceil(4.71) = 5 rows.
        this.weekCount = (int) Math.ceil(((float) this.firstWeekdayOffset() + (float) this.daysInMonth()) / 7.0F);
        this.updateGeometry();
        // Looks up day 1 of the month, not the selected day, since paint needs the lunar month in
        // force at the start of the grid.
        this.lunarDate = this.lunarConverter.lookup(1, this.calendar.get(Calendar.MONTH) + 1, this.calendar.get(Calendar.YEAR));
        this.lunarDay = this.lunarDate.getDay();
        this.lunarMonth = this.lunarDate.getMonth();
    }

    private void updateGeometry() {
        // Title row, weekday row, one cell plus one bar per week, and a closing bar; with a
        // 12-pixel font: 12 + 24 + 5 × 26 + 2 = 168.
        this.height = this.headerHeight + this.gridTop + this.weekCount * (this.cellHeight + this.gridGap) + this.gridGap;
    }

    private int daysInMonth() {
        // Calendar.MONTH is zero-based, so 1 is February and 3, 5, 8, 10 are April, June,
        // September and November.
        switch (this.calendar.get(Calendar.MONTH)) {
            case 1:
                // Gregorian leap rule: 2024 and 2000 give 29 days, 1900 gives 28.
                if (this.calendar.get(Calendar.YEAR) % 4 == 0
                        && (this.calendar.get(Calendar.YEAR) % 100 != 0 || this.calendar.get(Calendar.YEAR) % 400 == 0)) {
                    return 29;
                }

                return 28;
            case 3:
            case 5:
            case 8:
            case 10:
                return 30;
            default:
                return 31;
        }
    }

    // Column of the month's first day in a week that starts on Monday
    private int firstWeekdayOffset() {
        // A separate Calendar is used, so the selected day in this.calendar is left unchanged.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MONTH, this.calendar.get(Calendar.MONTH));
        c.set(Calendar.YEAR, this.calendar.get(Calendar.YEAR));
        c.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); adding 5 mod 7 maps Monday (2) to 0
        // and Sunday (1) to 6.
        return (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    public CalendarView(String name, int style, Date date) {
        super(name, style);
        // calendar and lunarConverter have to exist before setDate, which reads both.
        this.calendar = Calendar.getInstance();
        this.lunarConverter = new LunarYearTable();
        // setDate runs before the cell sizes are known, so the height it computes uses zeros; the
        // updateGeometry call at the end corrects it.
        this.setDate(date);
        this.theme = AppMain.getInstance().theme;
        this.gridColor = this.theme.getSelectionColor();
        this.backgroundColor = this.theme.getDisabledColor();
        // Seven cells plus eight bars fill the screen; for a 240-pixel screen, (240 − 16) / 7 = 32
        // and width = 32 × 7 + 16 = 240.
        this.cellWidth = (this.theme.getScreenWidth() - this.gridGap * 8) / 7;
        // Twice the small font height leaves room for the solar number and the lunar date below
        // it.
        this.cellHeight = this.theme.getSmallFont().getHeight() << 1;
        this.headerHeight = this.theme.getSmallFont().getHeight();
        // The weekday header row is as tall as a cell.
        this.gridTop = this.cellHeight;
        this.width = this.cellWidth * 7 + this.gridGap * 8;
        this.updateGeometry();
    }

    public final boolean handleKeyPress(int keyCode) {
        // Codes −1 and −2 move by a week, −4 and −3 by a day, and −5 calls onDateSelected; any
        // other code returns false so the caller can handle it.
        if (keyCode == -1) {
            this.shiftDays(-7);
        } else if (keyCode == -2) {
            this.shiftDays(7);
        } else if (keyCode == -4) {
            this.shiftDays(1);
        } else if (keyCode == -3) {
            this.shiftDays(-1);
        } else {
            if (keyCode != -5) {
                return false;
            }

            this.onDateSelected();
        }

        return true;
    }

    public final int[] getDate() {
        // The month in the returned array stays zero-based, as Calendar gives it.
        return new int[] { this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH), this.calendar.get(Calendar.DAY_OF_MONTH) };
    }

    private void shiftDays(int days) {
        int oldMonth = this.calendar.get(Calendar.MONTH);
        // The day length is multiplied in int before widening; for ±7 days that is 604,800,000,
        // which fits in an int.
        long newTime = this.timeMillis + (long) (days * (24 * 60 * 60 * 1000));
        this.setDate(new Date(newTime));
        if (this.calendar.get(Calendar.MONTH) != oldMonth) {
            this.updateGeometry();
        }

    }

    public final void update(long delta) {
    }

    public final void paint(Graphics g) {
        // Drawing below uses widget-relative coordinates; the translations are undone at the end
        // of paint.
        g.translate(this.x, this.y);
        g.setColor(0);
        // Anchor 17 is Graphics.HCENTER | Graphics.TOP, so the title is centered on the top edge.
        this.theme.getSmallFont().drawString(g, MONTH_NAMES[this.calendar.get(Calendar.MONTH)] + " - " + this.calendar.get(Calendar.YEAR),
                this.width / 2, 0, 17);
        g.translate(0, this.headerHeight);
        g.setColor(this.backgroundColor);
        g.fillRect(0, 0, this.width, this.gridTop);

        int is;
        g.setColor(0xFFFFFF);
        for (is = 0; is < 7; ++is) {
            this.theme.getSmallFont().drawString(g, WEEKDAY_NAMES[is % 7],
                    this.gridGap + is * (this.cellWidth + this.gridGap) + this.cellWidth / 2, 0 + this.cellHeight / 2,
                    3);
        }

        g.translate(0, this.gridTop);
        g.setColor(this.gridColor);

        // weekCount + 1 horizontal bars and 8 vertical bars enclose the 7 columns.
        for (is = 0; is <= this.weekCount; ++is) {
            g.fillRect(0, is * (this.cellHeight + this.gridGap), this.width, this.gridGap);
        }

        for (is = 0; is <= 7; ++is) {
            // The vertical bar length equals weekCount × (cellHeight + gridGap) + gridGap, the
            // grid height without the two header rows.
            g.fillRect(is * (this.cellWidth + this.gridGap), 0, this.gridGap, this.height - this.headerHeight - this.gridTop);
        }

        // Only the first day that starts a new lunar month gets the month appended
        boolean lunarShown = false;
        int daysInMonth = this.daysInMonth();
        // firstWeekdayOffset already returns 0..6, so this leaves the value unchanged.
        int firstWeekday = (this.firstWeekdayOffset() + 7) % 7;
        int todayDay = this.calendar.get(Calendar.DAY_OF_MONTH);

        for (int day = 0; day < daysInMonth; ++day) {
            // Example: with offset 2, day index 10 (the 11th) gets column (2 + 10) % 7 = 5 and row
            // 12 / 7 = 1.
            int weekday = (firstWeekday + day) % 7;
            int week = (firstWeekday + day) / 7;
            int cellCenterX = this.gridGap + weekday * (this.cellWidth + this.gridGap) + this.cellWidth / 2;
            // Despite its name, this is the top edge of the cell; the text is drawn with a top
            // anchor.
            int cellCenterY = this.gridGap + week * (this.cellHeight + this.gridGap);
            // Highlights the cell of the day held in calendar, the date last passed to setDate.
            if (day + 1 == todayDay) {
                g.setColor(this.todayColor);
                g.fillRect(this.gridGap + weekday * (this.cellWidth + this.gridGap),
                        this.gridGap + week * (this.cellHeight + this.gridGap), this.cellWidth, this.cellHeight);
            }

            g.setColor(0);
            this.theme.getSmallFont().drawString(g, "" + (day + 1), cellCenterX, cellCenterY, 17);
            // The first cell reuses the lunar date cached by setDate and always shows it as
            // day/month.
            if (day == 0) {
                this.theme.getMediumFont().drawString(g, "" + this.lunarDay + "/" + this.lunarMonth, cellCenterX + 16,
                        cellCenterY + this.theme.getSmallFont().getHeight(), 24);
            } else {
                // Every other cell does its own lunar lookup on each paint.
                LunarDate date = this.lunarConverter.lookup(day + 1, this.calendar.get(Calendar.MONTH) + 1, this.calendar.get(Calendar.YEAR));
                int lunarDay = date.getDay();
                int lunarMonth = date.getMonth();
                if (lunarMonth == this.lunarMonth) {
                    this.theme.getMediumFont().drawString(g, "" + lunarDay, cellCenterX + 2,
                            cellCenterY + this.theme.getSmallFont().getHeight(), 20);
                } else if (!lunarShown) {
                    lunarShown = true;
                    this.theme.getMediumFont().drawString(g, "" + lunarDay + "/" + lunarMonth,
                            cellCenterX - 10, cellCenterY + this.theme.getSmallFont().getHeight(), 20);
                } else {
                    this.theme.getMediumFont().drawString(g, "" + lunarDay, cellCenterX + 2,
                            cellCenterY + this.theme.getSmallFont().getHeight(), 20);
                }
            }
        }

        // Undoes both header offsets first, then the widget origin.
        g.translate(0, -this.headerHeight - this.gridTop);
        g.translate(-this.x, -this.y);
    }

    /**
     * Returns eight lines in a fixed order: solar date, lunar date, day, month and year names,
     * solar term, auspicious hours and start hour; DetailScreen reads them by index.
     */
    public final String[] getDayInfo() {
        SolarTermCalculator solarTermCalc = new SolarTermCalculator();
        StringBuffer dateInfo = new StringBuffer();
        dateInfo.append(this.getDayName(this.calendar.get(Calendar.DAY_OF_WEEK)));
        dateInfo.append(", Ngày " + this.calendar.get(Calendar.DAY_OF_MONTH));
        dateInfo.append(" Tháng " + (this.calendar.get(Calendar.MONTH) + 1));
        dateInfo.append(" Năm " + this.calendar.get(Calendar.YEAR));
        dateInfo.append(" (Dương lịch)");
        StringBuffer lunar = new StringBuffer();
        // Unlike setDate, this looks up the selected day itself.
        LunarDate Ld = this.lunarConverter.lookup(this.calendar.get(Calendar.DAY_OF_MONTH), this.calendar.get(Calendar.MONTH) + 1,
                this.calendar.get(Calendar.YEAR));
        lunar.append("Ngày " + Ld.getDay() + "");
        lunar.append(" Tháng " + Ld.getMonth() + "");
        lunar.append(" Năm " + Ld.getYear() + "");
        lunar.append(" (Âm lịch)");
        String dayInfo = "Ngày: " + Ld.getDayName();
        String monthInfo = "Tháng: " + Ld.getMonthName();
        String yearInfo = "Năm: " + Ld.getYearName();
        String solarTermInfo = "Tiết khí: "
                + SOLAR_TERM_NAMES[solarTermCalc.computeSolarTerm(Ld.getJulianDay() + 1, 420)];
        // The signs for the day's Julian day are joined with a space.
        String goldenHourInfo = "Giờ Hoàng Đạo: " + SignTable.joinSigns(Ld.getJulianDay(), " ");
        String startHourInfo = "Giờ đầu ngày: " + Ld.getStartHourName();
        return new String[] { dateInfo.toString(), lunar.toString(), dayInfo, monthInfo, yearInfo, solarTermInfo,
                goldenHourInfo, startHourInfo };
    }

    /**
     * Expects a Calendar.DAY_OF_WEEK value from 1 (Sunday) to 7; anything else gives "Unknown".
     */
    private String getDayName(int dayNameDid) {
        String dayName = "";
        switch (dayNameDid) {
            case 1:
                dayName = "Chủ Nhật";
                break;
            case 2:
                dayName = "Thứ hai";
                break;
            case 3:
                dayName = "Thứ ba";
                break;
            case 4:
                dayName = "Thứ tư";
                break;
            case 5:
                dayName = "Thứ năm";
                break;
            case 6:
                dayName = "Thứ sáu";
                break;
            case 7:
                dayName = "Thứ bảy";
                break;
            default:
                dayName = "Unknown";
        }

        return dayName;
    }

    /**
     * Called when key −5 is pressed; subclasses choose the action.
     */
    public abstract void onDateSelected();
}
