/*
 * Computes which 15-degree step of the sun's apparent longitude a Julian day falls in, with all
 * arithmetic in Decimal. The day is shifted back by half a day and a fixed 420 minutes, then
 * turned into Julian centuries T from day 2451545. Polynomials in T give the mean anomaly and mean
 * longitude, which are combined with a three-term sine equation of centre and a nutation
 * correction. The result is then reduced modulo 360 and divided by 15.
 */
package unnamed;

public final class SolarTermCalculator
{
	private static final Decimal J2000     = new Decimal(2451545);
	private static final Decimal DAYS_PER_CENTURY = new Decimal(36525);
	/**
	 * Multiplying degrees by PI/180 gives radians; the doubled and tripled factors produce 2g and
	 * 3g directly.
	 */
	private static final Decimal RADIANS_PER_DEGREE =  Decimal.PI.divide(180L);
	private static final Decimal TWO_RADIANS_PER_DEGREE = RADIANS_PER_DEGREE.multiply(2L);
	private static final Decimal THREE_RADIANS_PER_DEGREE = RADIANS_PER_DEGREE.multiply(3L);
	private static final Decimal FULL_CIRCLE_DEGREES = new Decimal(360L);
	private static final Decimal DEGREES_PER_TERM = new Decimal(15L);
	/**
	 * Parsed from text, as the public long constructor takes only whole numbers.
	 */
	private static final Decimal HALF = new Decimal("0.5");
	
	private static final Decimal[] MEAN_ANOMALY_COEFFS      = new Decimal[] { new Decimal("357.52910"),new Decimal("35999.05030"),new Decimal("0.0001559"),new Decimal("0.00000048")};
	private static final Decimal[] MEAN_LONGITUDE_COEFFS    = new Decimal[] { new Decimal("280.46645"),new Decimal("36000.76983"),new Decimal("0.0003032") };
	private static final Decimal[] EQUATION_OF_CENTER_COEFFS = new Decimal[] { new Decimal("1.914600"),new Decimal("0.004817"),new Decimal("0.000014"),new Decimal("0.019993"),new Decimal("0.000101"),new Decimal("0.000290")};
	private static final Decimal[] OMEGA_COEFFS             = new Decimal[] { new Decimal("125.04"), new Decimal("1934.136")};
	private static final Decimal[] NUTATION_COEFFS          = new Decimal[] { new Decimal("0.00569"), new Decimal("0.00478") };
	
	/**
	 * Returns the sun's apparent longitude in 15-degree steps (0-23).
	 * The offset parameter is not used; a fixed 420-minute offset applies.
	 */
	public final int computeSolarTerm(int julianDate, int gmtOffsetHours)
	{
		// Subtracting half a day turns day 2451545 into 2451544.5.
		Decimal meanSolarTime = new Decimal(julianDate);
		meanSolarTime = meanSolarTime.subtract(HALF);
		// 420 / 1440 gives about 0.291666 of a day.
		Decimal localMeanSolarTime = new Decimal(420).divide(24L*60);
		
		// Shift back by the fixed 420-minute offset.
		meanSolarTime =meanSolarTime.subtract( localMeanSolarTime );
		
		// Compute the sun's apparent longitude.
		// T counts Julian centuries since day 2451545; for that day minus the shifts, T is
		// slightly negative.
		Decimal julianCenturies = meanSolarTime.subtract(J2000).divide(DAYS_PER_CENTURY);
		// T squared is shared by all three series; T cubed is built from it.
		Decimal timeSquared = julianCenturies.multiply(julianCenturies);
			
		// Mean anomaly = 357.52910 + 35999.05030T - 0.0001559 T^2 - 0.00000048 T^3
		Decimal meanAnomaly = MEAN_ANOMALY_COEFFS[0];
		// meanAnomaly starts as the shared array entry, but add and subtract return new Decimals,
		// so that entry stays unchanged.
		meanAnomaly = meanAnomaly.add( julianCenturies.multiply(MEAN_ANOMALY_COEFFS[1]) );
		meanAnomaly = meanAnomaly.subtract( timeSquared.multiply(MEAN_ANOMALY_COEFFS[2]) );
		meanAnomaly = meanAnomaly.subtract( timeSquared.multiply(julianCenturies).multiply(MEAN_ANOMALY_COEFFS[3]));
		
		// Mean longitude =  280.46645 + 36000.76983 T+ 0.0003032 T^2
		Decimal meanLongitude = MEAN_LONGITUDE_COEFFS[0];
		meanLongitude = meanLongitude.add(julianCenturies.multiply(MEAN_LONGITUDE_COEFFS[1]));
		meanLongitude = meanLongitude.add(timeSquared.multiply(MEAN_LONGITUDE_COEFFS[2]));
		
		// Equation of centre = (1.914600-0.004817T -0.000014
		// T^2)sin(g)+(0.019993-0.000101T)sin(2g)+0.000290sin(3g).
		// (1.914600-0.004817T -0.000014 T^2)sin(g)
		Decimal equationOfCenter = Decimal.sin(RADIANS_PER_DEGREE.multiply(meanAnomaly)).multiply(EQUATION_OF_CENTER_COEFFS[0].subtract(julianCenturies.multiply(EQUATION_OF_CENTER_COEFFS[1])).subtract(timeSquared.multiply(EQUATION_OF_CENTER_COEFFS[2])) );
		// +(0.019993-0.000101T)sin(2g)+0.000290sin(3g)
		equationOfCenter = equationOfCenter.add(Decimal.sin(TWO_RADIANS_PER_DEGREE.multiply(meanAnomaly)).multiply(EQUATION_OF_CENTER_COEFFS[3].subtract(julianCenturies.multiply(EQUATION_OF_CENTER_COEFFS[4]))));
		// The third-harmonic term has a constant coefficient, with no T dependence.
		equationOfCenter = equationOfCenter.add(Decimal.sin(THREE_RADIANS_PER_DEGREE.multiply(meanAnomaly)).multiply(EQUATION_OF_CENTER_COEFFS[5]));
				
		// Apparent longitude = Sun's mean longitude + Equation of center -0.00569 - 0.00478 sin(omega)
		Decimal apparentLongitude = meanLongitude.add(equationOfCenter);
		apparentLongitude = apparentLongitude.subtract(NUTATION_COEFFS[0]);
		// Omega is 125.04 - 1934.136T degrees, converted to radians; Decimal.sin snaps results
		// within 0.0005 of zero to 0 and beyond ±0.999999 to ±1.
		apparentLongitude = apparentLongitude.subtract(Decimal.sin(OMEGA_COEFFS[0].subtract(julianCenturies.multiply(OMEGA_COEFFS[1])).multiply(RADIANS_PER_DEGREE)).multiply(NUTATION_COEFFS[1]) );
		
		// Return longitude to [0-360)
		meanSolarTime = apparentLongitude.subtract(apparentLongitude.divide(FULL_CIRCLE_DEGREES).truncate().multiply(FULL_CIRCLE_DEGREES));
		// Before this, truncate floors, so 370 gives 370 - 1*360 = 10, and -10 floors to -1,
		// giving 350, which keeps the value in [0, 360).
		meanSolarTime = meanSolarTime.divide(DEGREES_PER_TERM);
		
		// Truncating again maps the step into 0..23; for example, 350 / 15 = 23.33 gives 23.
		return (int) meanSolarTime.truncate().toLong();
	}
}
