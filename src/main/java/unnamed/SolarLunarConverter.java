/*
 * Converts a solar date to a lunar date using per-year month tables that subclasses supply through
 * getTable. lookup turns the date into a Julian day number and picks the table of that year or a
 * neighbouring one. It then finds the month that started most recently and adds the day offset to
 * that month's first lunar day.
 */
package unnamed;

public abstract class SolarLunarConverter {
   public abstract MonthModel getTable(int year);

   public final LunarDate lookup(int day, int month, int year) {
      MonthModel table = this.getTable(year);
      int julianDay = SignTable.toJulianDay(day, month, year);
      // the date may belong to the lunar year before or after the solar one
      if(julianDay < table.getDays()[0].getJulianDay()) {
         table = this.getTable(year - 1);
      } else if(julianDay >= table.getEndOffset()) {
         table = this.getTable(year + 1);
      }

      if(table != MonthModel.EMPTY) {
         if(julianDay >= table.getDays()[0].getJulianDay()) {
            if(julianDay < table.getEndOffset()) {
               // Scans month starts from the last one backwards. For a date 9 days after a month
               // that begins on lunar day 1, the result is day 10 of that month.
               int index = table.getDays().length - 1;

               while(julianDay < table.getDays()[index].getJulianDay()) {
                  --index;
               }

               LunarDate monthStart = table.getDays()[index];
               int offset = julianDay - monthStart.getJulianDay();
               return new LunarDate(monthStart.getDay() + offset, monthStart.getMonth(), monthStart.getYear(), monthStart.isLeap(), julianDay);
            }
         }
      }

      // A date outside the chosen table's range, or one with the empty table, yields
      // LunarDate.DEFAULT.
      return LunarDate.DEFAULT;
   }
}
