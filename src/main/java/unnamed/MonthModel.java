/*
 * Expands one packed integer for a lunar year into the list of month starts. Each month gets a
 * LunarDate with day 1 and the running Julian day number, plus an extra leap-flagged month when
 * one is encoded. The constructor builds everything once; getDays returns the list and
 * getEndOffset the day number just past the last month.
 */
package unnamed;

import java.util.Vector;

public final class MonthModel {
    /**
     * One entry per month in calendar order (12, or 13 with a leap month), each for that month's
     * first day.
     */
    private LunarDate[] days;

    private int endOffset;

    /**
     * Packed value 0 decodes to twelve 29-day months with no leap month, for year 0.
     */
    public static final MonthModel EMPTY = new MonthModel(0, 0); 

    public MonthModel(int baseYear, int packedMonthInfo) { 
        days = new LunarDate[0]; 
        buildDays(baseYear, packedMonthInfo); 
    }

    // packedInfo: bits 17+ new-year offset from 1 January, bit 16 leap month length,
    // bits 4-15 month lengths (29 or 30), bits 0-3 leap month (0 = none)
    private void buildDays(int year, int packedInfo) {
        Vector monthList = new Vector();
        int[] monthLengthChoices = new int[] { 29, 30 };
        int[] monthLengths = new int[12];
        int newYearOffset = packedInfo >> 17;
        int leapMonth = packedInfo & 0xF;
        int leapMonthLength = monthLengthChoices[packedInfo >> 16 & 0x1];
        // Counting starts from the value SignTable.toJulianDay returns for 1/1 of year, plus the
        // new-year offset.
        int dayNumber = SignTable.toJulianDay(1, 1, year) + newYearOffset;
        int lengthBits = packedInfo >> 4;
        // Length bits are read lowest first into the last month, so bit 4 sets month 12 and bit 15
        // sets month 1; a set bit means 30 days.
        for (int i = 0; i < 12; i++) { 
            monthLengths[12 - i - 1] = monthLengthChoices[lengthBits & 0x1];
            lengthBits >>= 1; 
        } 
        if (leapMonth == 0) { 
            for (int i = 1; i <= 12; i++) { 
                monthList.addElement(new LunarDate(1, i, year, false, dayNumber)); 
                dayNumber += monthLengths[i - 1]; 
            } 
        } else {
            int i; 
            for (i = 1; i <= leapMonth; i++) { 
                monthList.addElement(new LunarDate(1, i, year, false, dayNumber)); 
                dayNumber += monthLengths[i - 1]; 
            } 
            // The leap month follows the regular month with the same number and takes its length
            // from bit 16.
            monthList.addElement(new LunarDate(1, leapMonth, year, true, dayNumber)); 
            dayNumber += leapMonthLength; 
            for (i = leapMonth + 1; i <= 12; i++) { 
                monthList.addElement(new LunarDate(1, i, year, false, dayNumber)); 
                dayNumber += monthLengths[i - 1]; 
            } 
        } 
        LunarDate[] months = new LunarDate[monthList.size()]; 
        monthList.copyInto(months); 
        days = months; 
        // Day number just after the final month, where the following months would begin.
        endOffset = dayNumber;  
    }

    public final LunarDate[] getDays() { 
        return days; 
    }

    public final int getEndOffset() { 
        return endOffset; 
    }
}
