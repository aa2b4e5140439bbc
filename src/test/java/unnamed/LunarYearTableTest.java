/*
 * Converts solar dates with lookup(day, month, year) and reads each lunar year's month starts with
 * getTable. Checks them against known Tết dates, leap months and the edges of the 900 to 2199
 * range.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class LunarYearTableTest {
    private final LunarYearTable table = new LunarYearTable();

    private void assertLunar(int day, int month, int year, boolean leap, LunarDate date) {
        assertEquals(date.toString(), day, date.getDay());
        assertEquals(date.toString(), month, date.getMonth());
        assertEquals(date.toString(), year, date.getYear());
        assertEquals(date.toString(), leap, date.isLeap());
    }

    @Test
    public void tetFallsOnTheKnownDaysAndTheDayBeforeEndsThePreviousYear() {
        int[][] tet = { { 10, 2, 2024 }, { 29, 1, 2025 }, { 21, 1, 1985 }, { 17, 2, 2007 },
            { 25, 1, 1906 } };
        for (int i = 0; i < tet.length; i++) {
            assertLunar(1, 1, tet[i][2], false, table.lookup(tet[i][0], tet[i][1], tet[i][2]));
            // Day minus one stays in the same solar month, since no listed Tết falls on a 1st.
            LunarDate eve = table.lookup(tet[i][0] - 1, tet[i][1], tet[i][2]);
            assertEquals(12, eve.getMonth());
            assertEquals(tet[i][2] - 1, eve.getYear());
            assertTrue(eve.getDay() == 29 || eve.getDay() == 30);
        }
        // 15 January 2024 is 26 days before Tết on 10 February, so it is day 5 of month 12 of
        // 2023.
        assertLunar(5, 12, 2023, false, table.lookup(15, 1, 2024));
    }

    @Test
    public void leapYearsHoldThirteenMonthsWithTheLeapOneAfterItsNamesake() {
        int[][] leaps = { { 2020, 4 }, { 2023, 2 }, { 2025, 6 } };
        for (int i = 0; i < leaps.length; i++) {
            LunarDate[] months = table.getTable(leaps[i][0]).getDays();
            assertEquals(13, months.length);
            // A leap month sits at the index equal to its number, right after its namesake. For
            // 2020, index 3 is month 4 and index 4 is leap month 4.
            assertLunar(1, leaps[i][1], leaps[i][0], true, months[leaps[i][1]]);
        }
        assertEquals(12, table.getTable(2024).getDays().length);
        // leap month 2 of 2023 began on 22 March
        assertLunar(4, 2, 2023, true, table.lookup(25, 3, 2023));
        // 21 March, the day before, closes the ordinary month 2 at day 30.
        assertLunar(30, 2, 2023, false, table.lookup(21, 3, 2023));
        // the new moon of 24 September 1995 falls at 23:55 (UTC+7): that day starts leap month 8
        assertLunar(1, 8, 1995, true, table.lookup(24, 9, 1995));
    }

    @Test
    public void tableCoversYears900To2199AndGivesTheDefaultOutside() {
        assertNotSame(LunarDate.DEFAULT, table.lookup(15, 6, 900));
        assertNotSame(LunarDate.DEFAULT, table.lookup(31, 12, 2199));
        assertSame(MonthModel.EMPTY, table.getTable(899));
        assertSame(MonthModel.EMPTY, table.getTable(2200));
        // 1 January 900 comes before the table's first Tết, so it falls outside too.
        assertSame("before the first Tết", LunarDate.DEFAULT, table.lookup(1, 1, 900));
        assertSame(LunarDate.DEFAULT, table.lookup(15, 6, 899));
        assertSame(LunarDate.DEFAULT, table.lookup(15, 6, 2200));
    }
}
