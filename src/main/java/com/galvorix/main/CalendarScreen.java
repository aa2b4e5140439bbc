/*
 * Shows one calendar day: the solar date, its lunar date from the converter, the festival name,
 * the lunar day, month and year names and the current time. It also lets the user step a day
 * forward or back or open other screens. Most date fields come in pairs: loadCurrentDate and
 * computeLunarDate fill the current values from the system clock, and loadDisplayValues copies
 * them to the display values or setDate fills the display values for another chosen date. Both
 * paths pick the holiday or normal theme and refresh the cached names; paintHeader and paintBody
 * only read display fields. update runs the clock path on each tick but copies it to the display
 * only while dataLoaded is true, which refreshMenus clears once the user moves off today.
 */
package com.galvorix.main;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Graphics;
import unnamed.BitmapFontBase;
import unnamed.LunarDate;
import unnamed.LunarYearTable;
import unnamed.SignTable;
import unnamed.SolarLunarConverter;
import unnamed.SolarTermCalculator;
import unnamed.Widget;

/**
 * Main calendar screen.
 * Uses {@link SolarLunarConverter} to convert between solar and lunar dates.
 */
public final class CalendarScreen extends BaseScreen {

    private Calendar calendar;
    private Date now;

    private Widget dailyButton;
    private Widget advButton;

    /**
     * The current fields hold the system date and time from the last loadCurrentDate call; the
     * display fields hold the date being shown, which may differ after day navigation. Display
     * minute and hour are copied from the clock on each loadCurrentDate call, so the time keeps
     * running while another day is shown.
     */
    private int currentMinute;
    private int displayMinute;
    private int currentHour;
    private int displayHour;
    private int currentDay;
    private int displayDay;
    private int currentMonth;
    private int displayMonth;
    private int currentYear;
    private int displayYear;
    /**
     * Weekday values follow Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday, and day
     * navigation wraps them within that range.
     */
    private int currentWeekday;
    private int displayWeekday;

    /**
     * Lunar values for the current system date, filled by computeLunarDate; the display lunar
     * fields come from these or from setDate's own lookup.
     */
    private int lunarDay;
    private int displayLunarDay;
    private int lunarMonth;
    private int displayLunarMonth;
    private int lunarYear;
    private int displayLunarYear;
    private int lunarJulianDay;

    /**
     * True while the display follows today's date, so update copies each new clock reading to the
     * screen; refreshMenus clears it when the display date moves away from today, and
     * loadDisplayValues sets it again.
     */
    private boolean dataLoaded;

    private LunarDate lunarDate;
    /**
     * Supplies the cyclic day, month, year and hour names that paintBody and the Detail command
     * show, so it must be set before the first paint; the constructor does this through
     * loadDisplayValues.
     */
    private LunarDate displayLunarDate;

    /**
     * Cached strings for the display date, recomputed by loadDisplayValues and setDate so painting
     * does no lookups; each starts empty so none is null before the first load.
     */
    private String weekdayName;
    private String monthName;
    private String monthLabel;
    private String festivalName;

    private SolarLunarConverter lunarConverter;

    /**
     * Taken from the app context once in the constructor; holidayFont draws the day number on
     * weekend and holiday dates and normalFont on other days.
     */
    private BitmapFontBase largeFont;
    private BitmapFontBase smallFont;
    private BitmapFontBase normalFont;
    private BitmapFontBase holidayFont;

    /** Vietnamese solar term names (24 terms) */
    private static String[] solarTermNames = new String[] {
        "Xuân phân", "Thanh minh", "Cốc vũ", "Lập hạ",
        "Tiểu mãn", "Mang chủng", "Hạ chí", "Tiểu thử",
        "Đại thử", "Lập thu", "Xử thử", "Bạch lộ",
        "Thu phân", "Hàn lộ", "Sương giáng", "Lập đông",
        "Tiểu tuyết", "Đại tuyết", "Đông chí", "Tiểu hàn",
        "Đại hàn", "Lập xuân", "Vũ Thủy", "Kinh trập"
    };

    private SolarTermCalculator solarTermCalculator;

    public CalendarScreen(AppContext ctx) {
        super("Imuzik", ctx);

        weekdayName = "";
        monthName = "";
        monthLabel = "";
        festivalName = "";

        // Softkey ids here match the cases in handleCommand, for example 10 opens ConvertDayScreen
        // and 1 asks to exit.
        setSoftkey(10, "Đổi ngày", false);
        setSoftkey(11, "Lịch tháng", false);
        setSoftkey(12, "Ngày lễ âm lịch", false);
        setSoftkey(8, "Đổi giao diện", false);
        setSoftkey(7, "Giới thiệu", false);
        setSoftkey(9, "Hướng dẫn", false);
        setSoftkey(1, "Thoát", false);
        setSoftkey(13, "Chi tiết");

        largeFont = app.largeFont;
        normalFont = app.normalFont;
        holidayFont = app.holidayFont;
        smallFont = app.smallFont;

        // The result of computeSolarTerm is used as an index into solarTermNames, so it must fall
        // in 0..23, or the Detail command throws ArrayIndexOutOfBoundsException.
        solarTermCalculator = new SolarTermCalculator();

        advButton = new HeaderItem(this, "adv", 10002);
        advButton.activate();
        addChild(advButton);

        // lunarConverter must exist before computeLunarDate runs below.
        lunarConverter = new LunarYearTable();

        // Order matters: the current date is needed for the lunar lookup, and both must be in
        // place before the display values are filled and refreshMenus compares them with today.
        // Since display and current match at this point, refreshMenus adds no "Hôm nay" key.
        loadCurrentDate();
        computeLunarDate();
        loadDisplayValues();
        refreshMenus();
        dailyButton = new DailyItem(this, "daily", 1);
        dailyButton.activate();
        addChild(dailyButton);
    }

    /**
     * Copy the current date and its lunar date into the display values.
     */
    private void loadDisplayValues() {
        // Resets the display to today, discarding any date reached by navigation, including the
        // clock's minute and hour.
        displayMinute = currentMinute;
        displayHour = currentHour;
        displayDay = currentDay;
        displayMonth = currentMonth;
        displayYear = currentYear;
        displayWeekday = currentWeekday;

        displayLunarDay = lunarDay;
        displayLunarMonth = lunarMonth;
        displayLunarYear = lunarYear;

        festivalName = getLunarFestival(displayLunarDay, displayLunarMonth);

        displayLunarDate = lunarDate;

        weekdayName = getWeekdayName(displayWeekday);
        monthName = getMonthName(displayMonth);
        monthLabel = getMonthLabel(displayMonth);

        // A date counts as a holiday if it is a Saturday or Sunday, one of four fixed solar dates,
        // or lunar day 1 to 3 of month 1 or day 10 of month 3. For example 30 April gets the
        // holiday theme on any weekday, while lunar 15/8 has a festival name but keeps the normal
        // theme.
        if (displayWeekday == Calendar.SUNDAY || displayWeekday == Calendar.SATURDAY
                || (displayDay == 30 && displayMonth == 4)
                || (displayDay == 1 && displayMonth == 1)
                || (displayDay == 1 && displayMonth == 5)
                || (displayDay == 2 && displayMonth == 9)
                || (displayLunarDay == 1 && displayLunarMonth == 1)
                || (displayLunarDay == 2 && displayLunarMonth == 1)
                || (displayLunarDay == 3 && displayLunarMonth == 1)
                || (displayLunarDay == 10 && displayLunarMonth == 3)) {
            app.applyHolidayTheme();
        } else {
            app.applyNormalTheme();
        }

        // Lets update keep the display in step with the clock; reached through the "Hôm nay"
        // command, this resumes live tracking after navigation.
        dataLoaded = true;
    }

    /**
     * Compute lunar date from the current solar date using SolarLunarConverter.
     */
    private void computeLunarDate() {
        // The converter takes day, month and year in that order with a 1-based month, as
        // loadCurrentDate stores it.
        lunarDate = lunarConverter.lookup(currentDay, currentMonth, currentYear);
        lunarDay = lunarDate.getDay();
        lunarMonth = lunarDate.getMonth();
        lunarYear = lunarDate.getYear();
        lunarJulianDay = lunarDate.getJulianDay();
    }

    /**
     * Set the display date (used when navigating between days).
     */
    private void setDate(int day, int month, int year, int weekday) {
        // displayHour and displayMinute are left alone, so the clock and hour name still show the
        // present time on another day. The weekday is taken from the caller, not derived from the
        // date, so it must match the date passed in.
        this.displayDay = day;
        this.displayMonth = month;
        this.displayYear = year;
        this.displayWeekday = weekday;

        // This lookup writes only the display lunar fields, so the current lunar values stay tied
        // to today.
        displayLunarDate = lunarConverter.lookup(day, month, year);
        displayLunarDay = displayLunarDate.getDay();
        displayLunarMonth = displayLunarDate.getMonth();
        displayLunarYear = displayLunarDate.getYear();

        festivalName = getLunarFestival(displayLunarDay, displayLunarMonth);

        // This holiday test is repeated in loadDisplayValues and in paintBody, which chooses the
        // day font. The lists must change together, or the theme and the digit color will
        // disagree.
        if (displayWeekday == Calendar.SUNDAY || displayWeekday == Calendar.SATURDAY
                || (displayDay == 30 && displayMonth == 4)
                || (displayDay == 1 && displayMonth == 1)
                || (displayDay == 1 && displayMonth == 5)
                || (displayDay == 2 && displayMonth == 9)
                || (displayLunarDay == 1 && displayLunarMonth == 1)
                || (displayLunarDay == 2 && displayLunarMonth == 1)
                || (displayLunarDay == 3 && displayLunarMonth == 1)
                || (displayLunarDay == 10 && displayLunarMonth == 3)) {
            app.applyHolidayTheme();
        } else {
            app.applyNormalTheme();
        }

        weekdayName = getWeekdayName(displayWeekday);
        monthName = getMonthName(displayMonth);
        monthLabel = getMonthLabel(displayMonth);
    }

    /**
     * Load current system time and date.
     */
    private void loadCurrentDate() {
        // The date is read fresh on each call, and update calls this on every tick, so a change of
        // day on the device is picked up.
        calendar = Calendar.getInstance();
        now = new Date();
        calendar.setTime(now);

        currentMinute = calendar.get(Calendar.MINUTE);
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so January becomes 1 to match the month switches and
        // holiday tests.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentYear = calendar.get(Calendar.YEAR);
        currentWeekday = calendar.get(Calendar.DAY_OF_WEEK);

        // Refreshed on every call regardless of dataLoaded, so the time shown keeps moving even
        // while the user browses another day.
        displayMinute = currentMinute;
        displayHour = currentHour;
    }

    /** Get Vietnamese weekday name */
    private static String getWeekdayName(int dayOfWeek) {
        String name;
        // Any value outside Calendar.SUNDAY to Calendar.SATURDAY (1 to 7) gives "Unknown".
        switch (dayOfWeek) {
            case Calendar.SUNDAY:    name = "Chủ Nhật"; break;
            case Calendar.MONDAY:    name = "Thứ hai"; break;
            case Calendar.TUESDAY:   name = "Thứ ba"; break;
            case Calendar.WEDNESDAY: name = "Thứ tư"; break;
            case Calendar.THURSDAY:  name = "Thứ năm"; break;
            case Calendar.FRIDAY:    name = "Thứ sáu"; break;
            case Calendar.SATURDAY:  name = "Thứ bảy"; break;
            default:                  name = "Unknown"; break;
        }
        return name;
    }

    /** Get English month name (month is 1-based) */
    private static String getMonthName(int month) {
        String name;
        // Months outside 1 to 12 give "Unknown"; getMonthLabel gives "Không biết" for the same
        // inputs.
        switch (month) {
            case 1:  name = "January"; break;
            case 2:  name = "Febrary"; break;
            case 3:  name = "March"; break;
            case 4:  name = "April"; break;
            case 5:  name = "May"; break;
            case 6:  name = "June"; break;
            case 7:  name = "July"; break;
            case 8:  name = "August"; break;
            case 9:  name = "September"; break;
            case 10: name = "October"; break;
            case 11: name = "November"; break;
            case 12: name = "December"; break;
            default: name = "Unknown"; break;
        }
        return name;
    }

    /** Get Vietnamese month label (month is 1-based) */
    private static String getMonthLabel(int month) {
        String label;
        switch (month) {
            case 1:  label = "Tháng 1"; break;
            case 2:  label = "Tháng 2"; break;
            case 3:  label = "Tháng 3"; break;
            case 4:  label = "Tháng 4"; break;
            case 5:  label = "Tháng 5"; break;
            case 6:  label = "Tháng 6"; break;
            case 7:  label = "Tháng 7"; break;
            case 8:  label = "Tháng 8"; break;
            case 9:  label = "Tháng 9"; break;
            case 10: label = "Tháng 10"; break;
            case 11: label = "Tháng 11"; break;
            case 12: label = "Tháng 12"; break;
            default: label = "Không biết"; break;
        }
        return label;
    }

    /** Get lunar festival name for a given lunar date */
    static String getLunarFestival(int day, int month) {
        // The pairs are all distinct, so at most one name matches; a lunar date with no festival
        // gives the empty string, which paintBody draws as a blank row.
        if (day == 1 && month == 1) return "Mồng một tết";
        if (day == 2 && month == 1) return "Mồng hai tết";
        if (day == 3 && month == 1) return "Mồng ba tết";
        if (day == 15 && month == 1) return "Lễ Thượng Nguyên";
        if (day == 10 && month == 3) return "Giỗ Tổ Hùng Vương";
        if (day == 15 && month == 4) return "Phật Đản";
        if (day == 5 && month == 5) return "Tết Đoan Ngọ";
        if (day == 15 && month == 7) return "Lễ Vu Lan";
        if (day == 15 && month == 8) return "Tết Trung thu";
        if (day == 10 && month == 10) return "Tết Thượng Tân";
        if (day == 15 && month == 10) return "Tết Hạ Nguyên";
        if (day == 23 && month == 12) return "Tết Ông Táo";
        return "";
    }

    /**
     * Refresh soft-key menus based on current state.
     */
    private void refreshMenus() {
        // The center key is rebuilt with only the Detail item, id 13, and the right key is
        // emptied.
        if (centerSoftkey != null) {
            centerSoftkey.clear();
        }
        centerSoftkey.addItem(13, "Chi tiết");

        if (rightSoftkey != null) {
            rightSoftkey.clear();
        }

        // The "Hôm nay" (today) key is added only when the shown date differs from today in day,
        // month or year, and clearing dataLoaded here stops update from pulling the display back
        // to today. For example after one next-day press from 5 May, displayDay 6 differs from
        // currentDay 5, so the key appears.
        if (displayDay != currentDay || displayMonth != currentMonth
                || displayYear != currentYear) {
            setSoftkey(5, "Hôm nay", true);
            dataLoaded = false;
        }
    }

    public final void paintHeader(Graphics g) {
        // The year is centered on the screen width; the Vietnamese month label sits at the left
        // edge and the English name at the right edge, each 5 pixels in, both at y 10.
        largeFont.drawString(g, "" + displayYear, getTheme().getScreenWidth() >> 1, 18, 3);
        smallFont.drawString(g, "   " + monthLabel + " - ", 5, 10, 0x14);
        smallFont.drawString(g, " - " + monthName + "   ", getTheme().getScreenWidth() - 5, 10, 0x18);
    }

    public final void paintBody(Graphics g) {
        smallFont.drawString(g, weekdayName, getTheme().getScreenWidth() >> 1, 53, 3);

        // The day number's row scales with screen height: on a 320-pixel-high screen 320 / 3 + 20
        // gives y 126, and later rows sit at fixed offsets below it.
        int y = getTheme().getScreenHeight() / 3 + 20;

        // Uses the same holiday test as loadDisplayValues and setDate to choose the day number's
        // font.
        if (displayWeekday == Calendar.SUNDAY || displayWeekday == Calendar.SATURDAY
                || (displayDay == 30 && displayMonth == 4)
                || (displayDay == 1 && displayMonth == 1)
                || (displayDay == 1 && displayMonth == 5)
                || (displayDay == 2 && displayMonth == 9)
                || (displayLunarDay == 1 && displayLunarMonth == 1)
                || (displayLunarDay == 2 && displayLunarMonth == 1)
                || (displayLunarDay == 3 && displayLunarMonth == 1)
                || (displayLunarDay == 10 && displayLunarMonth == 3)) {
            holidayFont.drawString(g, "" + displayDay, getTheme().getScreenWidth() >> 1, y, 3);
        } else {
            normalFont.drawString(g, "" + displayDay, getTheme().getScreenWidth() >> 1, y, 3);
        }

        y += 40;
        smallFont.drawString(g, festivalName, getTheme().getScreenWidth() >> 1, y, 3);

        y += 20;
        String lunarDateStr = "Ngày " + displayLunarDay + " Tháng " + displayLunarMonth + " Năm " + displayLunarYear + " (Âm lịch)";
        smallFont.drawString(g, lunarDateStr, getTheme().getScreenWidth() >> 1, y, 3);

        y += 40;
        String dayName = "Ngày: " + displayLunarDate.getDayName();
        smallFont.drawString(g, dayName, 60, y, 3);

        // Hour and minute are zero padded to two digits: hour 9 and minute 5 give "09:05".
        String hourStr = null;
        String minuteStr = null;
        if (displayHour < 10) {
            hourStr = "0" + displayHour;
        } else {
            hourStr = "" + displayHour;
        }
        if (displayMinute < 10) {
            minuteStr = "0" + displayMinute;
        } else {
            minuteStr = "" + displayMinute;
        }
        // The time and hour name form a right column at x 180 beside the name column at x 60; the
        // hour name comes from displayHour, so it reflects the present hour even on another date.
        largeFont.drawString(g, hourStr + ":" + minuteStr, 180, y + 10, 3);
        String hourName = "Giờ: " + displayLunarDate.getHourName(displayHour);
        smallFont.drawString(g, hourName, 180, y + 30, 3);

        y += 20;
        String monthStr = "Tháng: " + displayLunarDate.getMonthName();
        smallFont.drawString(g, monthStr, 60, y, 3);

        y += 20;
        String yearStr = "Năm: " + displayLunarDate.getYearName();
        smallFont.drawString(g, yearStr, 60, y, 3);
    }

    public final void onFocus(boolean visible, int direction) {
        // Only direction 0 is handled: gaining focus swaps the menus for Select and Hide items,
        // and losing it restores the normal menus through refreshMenus.
        switch (direction) {
            case 0:
                if (visible) {
                    if (centerSoftkey != null) {
                        centerSoftkey.clear();
                    }

                    if (rightSoftkey != null) {
                        rightSoftkey.clear();
                    }
                    setSoftkey(2, "Chọn", 2, null);
                    setSoftkey(3, "Ẩn", 1, null);
                } else {
                    refreshMenus();
                }
                break;
        }
    }

    public final void handleCommand(int id) {
        switch (id) {
            case 0: // Select
                // Select and command 4 are forwarded as key codes -5 and -8, which reach
                // super.handleKeyPress; this class itself acts only on -4 and -3.
                handleKeyPress(-5);
                break;

            case 4:
                handleKeyPress(-8);
                break;

            case 1: // Exit
                // Exit does not quit at once; it shows a yes/no confirmation dialog.
                ExitDialog exitDialog = new ExitDialog(
                        this, 1, this,
                        "Bạn có thực sự muốn thoát?", "Có", "Không");
                showDialog(exitDialog);
                break;

            case 3: // Hide menu bar
                leftSoftkey.setActive(false);
                break;

            case 5: // Go to today
                // Returns the display to today and sets dataLoaded; refreshMenus then leaves out
                // the today key since the dates match again.
                loadDisplayValues();
                refreshMenus();
                break;

            case 6: { // Send info form
                SendInfoForm sendForm = SendInfoForm.create();
                AppMain.getDisplay().setCurrent(sendForm);
                break;
            }

            case 13: { // Detail
                // Detail builds eight text lines from the display date and hands them to a
                // DetailScreen.
                String solarDateStr = weekdayName +
                        ", Ngày " + displayDay + " tháng " + displayMonth + " năm " + displayYear + " (Dương lịch)";
                String lunarDateStr = "Ngày " + displayLunarDay + " Tháng " + displayLunarMonth + " Năm " + displayLunarYear + " (Âm lịch)";
                String dayDetail = "Ngày: " + displayLunarDate.getDayName();
                String monthDetail = "Tháng: " + displayLunarDate.getMonthName();
                String yearDetail = "Năm: " + displayLunarDate.getYearName();
                // The Julian day is shifted by one before conversion. The returned index must stay
                // within the 24 solar term names.
                String solarTermStr = "Tiết khí: " + solarTermNames[solarTermCalculator.computeSolarTerm(
                        displayLunarDate.getJulianDay() + 1, 420)];
                // The list of favourable hours comes from SignTable using the unshifted Julian
                // day, joined with spaces.
                String signListStr = "Giờ Hoàng Đạo: " + SignTable.joinSigns(displayLunarDate.getJulianDay(), " ");
                String startHourStr = "Giờ đầu ngày: " + displayLunarDate.getStartHourName();
                String[] details = new String[] {
                    solarDateStr, lunarDateStr, dayDetail, monthDetail, yearDetail,
                    solarTermStr, signListStr, startHourStr
                };

                // Each navigation case pushes the new screen onto the navigator and then shows it.
                DetailScreen detailScr = new DetailScreen(navigator, details);
                navigator.push(detailScr);
                navigator.show(detailScr);
                break;
            }

            case 7: { // About
                AboutScreen aboutScr = new AboutScreen(navigator);
                navigator.push(aboutScr);
                navigator.show(aboutScr);
                break;
            }

            case 8: { // Change theme
                SettingsScreen settingsScr = new SettingsScreen(navigator);
                navigator.push(settingsScr);
                navigator.show(settingsScr);
                break;
            }

            case 9: { // Guide
                GuideScreen guideScr = new GuideScreen(navigator);
                navigator.push(guideScr);
                navigator.show(guideScr);
                break;
            }

            case 10: { // Convert date
                ConvertDayScreen convertScr = new ConvertDayScreen(navigator);
                navigator.push(convertScr);
                navigator.show(convertScr);
                break;
            }

            case 11: { // Lịch tháng (Month View)
                MonthViewScreen monthScr = new MonthViewScreen(navigator);
                navigator.push(monthScr);
                navigator.show(monthScr);
                break;
            }

            case 12: { // Ngày lễ âm lịch (Holiday List)
                HolidayListScreen holidayScr = new HolidayListScreen(navigator);
                navigator.push(holidayScr);
                navigator.show(holidayScr);
                break;
            }
        }
    }

    public final void onShow() {
        // Empties the navigator's screen stack whenever this screen is shown, so it acts as the
        // root.
        navigator.screens.removeAllElements();
    }

    public final void onHide() {
        // Hiding deactivates the left softkey, the same action as the Hide command.
        if (leftSoftkey != null) {
            leftSoftkey.setActive(false);
        }
    }

    public final boolean handleKeyPress(int keyCode) {
        // The base class gets first chance at every key; only keys it leaves unhandled reach the
        // day navigation below.
        boolean handled = super.handleKeyPress(keyCode);
        if (handled) {
            return handled;
        }

        switch (keyCode) {
            case -4: { // Next day
                int day = displayDay + 1;
                int month = displayMonth;
                int year = displayYear;
                // Wraps Saturday 7 to Sunday 1, since (7 % 7) + 1 = 1, and Tuesday 3 gives 4. The
                // post-increment on displayWeekday is overwritten when setDate stores the computed
                // value.
                int weekday = ((displayWeekday++) % 7) + 1;

                if (month == 2) { // February
                    // Gregorian leap rule: 28 February 2024 gives 29 February, 29 February 2024
                    // gives 1 March, and 28 February 2023 gives 1 March.
                    if (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0)) {
                        if (day > 29) {
                            day = 1;
                            month = 3;
                        }
                    } else if (day > 28) {
                        day = 1;
                        month = 3;
                    }
                } else if ((month <= 7 && month % 2 == 0) || (month >= 8 && month % 2 == 1)) {
                    if (day > 30) {
                        day = 1;
                        month++;
                    }
                } else if (day > 31) {
                    day = 1;
                    month++;
                    if (month > 12) {
                        month = 1;
                        year++;
                    }
                }

                // setDate recomputes the lunar date, names and theme; refreshMenus then shows the
                // today key and pauses live tracking when the new date is not today.
                setDate(day, month, year, weekday);
                refreshMenus();
                handled = true;
                break;
            }

            case -3: { // Previous day
                int day = displayDay - 1;
                int month = displayMonth;
                int year = displayYear;
                int weekday;

                // Wraps Sunday 1 to Saturday 7; for 2 to 7 the modulo leaves displayWeekday - 1
                // unchanged, so Wednesday 4 gives 3.
                if (displayWeekday > 1) {
                    weekday = ((displayWeekday - 1) % 7);
                } else {
                    weekday = 7;
                }

                // 1 March goes back to 29 or 28 February by the leap rule: 1 March 2024 gives 29
                // February and 1 March 2023 gives 28 February.
                if (month == 3) { // March
                    if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) {
                        if (day == 0) {
                            day = 29;
                            month = 2;
                        }
                    } else if (day == 0) {
                        day = 28;
                        month = 2;
                    }
                } else if (month == 1 || (month <= 8 && month % 2 == 0) || (month >= 9 && month % 2 == 1)) {
                    // the previous month has 31 days
                    if (day == 0) {
                        day = 31;
                        month--;
                        // Only January rolls back the year, so 1 January 2025 becomes 31 December
                        // 2024; 1 August, as an even month up to 8, becomes 31 July.
                        if (month == 0) {
                            month = 12;
                            year--;
                        }
                    }
                } else if (day == 0) {
                    // The remaining months 5, 7, 10 and 12 follow a 30-day month, so 1 May becomes
                    // 30 April.
                    day = 30;
                    month--;
                }

                setDate(day, month, year, weekday);
                refreshMenus();
                handled = true;
                break;
            }
        }
        return handled;
    }

    public final void update(long elapsed) {
        // Each tick re-reads the clock and recomputes today's lunar date; the display is
        // overwritten with them only while dataLoaded is true, so a date reached by navigation
        // stays on screen.
        super.update(elapsed);

        loadCurrentDate();
        computeLunarDate();

        if (dataLoaded) {
            loadDisplayValues();
        }
    }
}
