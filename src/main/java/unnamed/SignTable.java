/*
 * Static helpers that convert a day, month and year to a Julian day number and build a text list
 * of branch names with hour ranges. joinSigns chooses the list from a pattern string. Each
 * position in that string selects the same position in LunarDate.BRANCHES and SIGN_RANGES.
 */
package unnamed;

public final class SignTable {
	// A '1' at a position selects the branch and hour range at that position.
	private final static String[] SIGN_PATTERNS = {
		"110100101100",
		"001101001011",
		"110011010010",
		"101100110100",
		"001011001101",
		"010010110011" };
	
	private final static String[] SIGN_RANGES = {
		"23-1",
		"1-3",
		"3-5",
		"5-7",
		"7-9",
		"9-11",
		"11-13",
		"13-15",
		"15-17",
		"17-19",
		"19-21",
		"21-23"};
	public static int toJulianDay(int day, int month, int y)
	{
		if (y >= 0)
			return gregorianToJulianDay(day, month, y);
		// Negative years are shifted by whole centuries of 36525 days; for y = -250, centuries =
		// -2, so day(-50) is computed and 73050 days are taken off.
		int centuries = y / 100;
		return gregorianToJulianDay(day, month, y - centuries*100) + centuries*36525;
	}
	
	private static int gregorianToJulianDay(int day, int month, int y)
	{
		// x is 1 for January and February and 0 otherwise; for month 1, my = 1 + 12 - 3 = 10, and
		// for March, my = 0.
		int x = (14-month)/12;
		int jy = (y+4800-x);
		int my = (month+12*x-3);
		int jd = day+(153*my+2)/5+365*jy+jy/4-jy/100+jy/400-32045;
		 // Day numbers below 2299161 are recomputed with the formula that drops the century
		 // corrections.
		 if (jd < 2299161)
		 {
			 jd = day+(153*my+2)/5+365*jy+jy/4-32083;
		 }
		return jd;
	}
	
	/**
	 * Returns the branches selected for the given index, each followed by
	 * its hour range, joined with the given separator.
	 */
	public static String joinSigns(int signIndex, String separator)
	{
		String signString;
		// The index is shifted by one and wrapped into 0..11, with negatives fixed up; for -1 this
		// gives 0. Indices six apart then share a pattern.
		signIndex++;
		signIndex %= 12;
		if (signIndex < 0) signIndex += 12;
		signString = SIGN_PATTERNS[signIndex % 6];
		StringBuffer s = new StringBuffer();
		for (int i = 0 ; i < signString.length(); ++i)
		{
			if (signString.charAt(i) == '1')
			{
				s.append(LunarDate.BRANCHES[i]);
				s.append(separator);
				s.append("(").append(SIGN_RANGES[i]).append("),").append(separator) ;
			}
		}
		// Each entry ends with "),", plus the separator; the final separator and comma are
		// stripped here.
		String result = s.toString();
		if (result.endsWith(separator)) 
			{ result = result.substring(0,result.length() - separator.length()); }
		if (result.endsWith(",")) result = result.substring(0,result.length() - 1);
		result = result.trim();
		return result;
	}
}
