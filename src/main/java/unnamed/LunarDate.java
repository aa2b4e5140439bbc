/*
 * Holds a lunar date (day, month, year, leap-month flag) together with its Julian day number. It
 * derives Vietnamese stem-and-branch names for its day, month, year and two-hour periods. Each
 * name picks from the ten STEMS and twelve BRANCHES through floorMod, so negative intermediate
 * values still give valid indices.
 */
package unnamed;

public final class LunarDate {
    private static String[] STEMS = {
        "Giáp", "Ất", "Bính", "Đinh", "Mậu",
        "Kỷ", "Canh", "Tân", "Nhâm", "Quý"
    };

    public static String[] BRANCHES = {
        "Tý", "Sửu", "Dần", "Mão", "Thìn",
        "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu",
        "Tuất", "Hợi"
    };

    /**
     * DEFAULT has every numeric field 0 and leap false.
     */
    public static final LunarDate DEFAULT = new LunarDate();

    /**
     * Java's % keeps the dividend's sign, so adding m maps, for example, -3 mod 10 to 7.
     */
    private static int floorMod(int x, int m) {
     int r = x % m;
     return (r >= 0) ? r : r + m;
 }
 
    private int day;

    private int month;

    private int year;

    private int julianDay;

    private boolean leap;

    public LunarDate() {}
 
    public LunarDate(int day, int month, int year, boolean leap, int julianDay) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.leap = leap;
        this.julianDay = julianDay;
    }
 
    public final int getDay() {
        return day;
    }

    public final int getJulianDay() {
        return julianDay;
    }
 
    public final boolean isLeap() {
        return leap;
    }

    public final int getMonth() {
        return month;
    }
 
    public final int getYear() {
        return year;
    }

    /**
     * Hour-of-Rat stem for a day: twice the day's stem index, mod 10. Example: julianDay 1 gives (0
     * << 1) mod 10 = 0, the first stem; julianDay 4 gives 6.
     */
    private static int stemIndexOf(int julianDayValue) { return floorMod(julianDayValue - 1 << 1, 10); }

    /**
     * Format: day, five spaces, month followed by "(N)" for a leap month, five spaces, year.
     */
    public final String toString() {
        return (new StringBuffer()).append(day).append("     ").append(month).append(leap ? "(N)" : "").append("     ").append(year).toString();
    }

    public final String getDayName() { 
        // Stem and branch come from julianDay with fixed offsets, so julianDay 1 gives STEMS[0] and
        // BRANCHES[2].
        return (new StringBuffer()).append(STEMS[floorMod(julianDay + 9, 10)]).append(" ").append(BRANCHES[floorMod(julianDay + 1, 12)]).toString();
    }

    public final String getMonthName() { 
        // The branch puts month 1 at index 2; the stem counts months from year 0 with offset 3, so
        // 2024 month 1 gives 24292 mod 10 = 2.
        String string = (new StringBuffer()).append(STEMS[floorMod(year * 12 + month + 3, 10)]).append(" ").append(BRANCHES[floorMod(month + 1, 12)]).toString();
        if (leap == true) {
            string = (new StringBuffer()).append(string).append("(N)").toString();
        }
        return string;
    }

    public final String getYearName() { 
        // Year 2024 gives STEMS[0] and BRANCHES[4].
        return (new StringBuffer()).append(STEMS[floorMod(year + 6, 10)]).append(" ").append(BRANCHES[floorMod(year + 8, 12)]).toString();
    }

    public final String getStartHourName() { return (new StringBuffer()).append(STEMS[stemIndexOf(julianDay)]).append(" ").append(BRANCHES[0]).toString(); }

    /**
     * Hours 1 to 22 map in pairs to branch (cHour + 1) / 2, so 1 and 2 give index 1 and 21 and 22
     * give 11. The stem advances from the day's first-hour stem by the same count. Hour 0 uses
     * this day's first hour and 23 the next day's; any other value returns an empty string.
     */
    public final String getHourName(int cHour) {
        String s = "";
        if (cHour < 23 && cHour > 0) {
            s = (new StringBuffer()).append(s).append(STEMS[floorMod(stemIndexOf(julianDay) + (cHour + 1) / 2, 10)]).append(" ").append(BRANCHES[floorMod((cHour + 1) / 2, 12)]).toString(); 
        } else if (cHour == 0) {
            s = getStartHourName(); 
        } else if (cHour == 23) { 
            s = (new StringBuffer()).append(s).append(STEMS[stemIndexOf(julianDay + 1)]).append(" ").append(BRANCHES[0]).toString(); 
        } 
        return s;
    }    
}
