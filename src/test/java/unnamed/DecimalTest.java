/*
 * Checks how many digits Decimal keeps when parsing, that multiply leaves both operands unchanged,
 * and that sin of a huge angle stays bounded.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** The arithmetic under the solar term of the Detail screen. */
public class DecimalTest {
    @Test
    public void digitsDroppedAfterThePointKeepTheValue() {
        // Only 19 of the 23 digits given after the point are kept.
        assertEquals("0.1234567890123456789", new Decimal("0.12345678901234567890123").toString());
    }

    @Test
    public void multiplyLeavesBothOperandsWhole() {
        Decimal left = new Decimal("1234567890.123456789");
        Decimal right = new Decimal("987654321.987654321");
        left.multiply(right);
        assertEquals("1234567890.123456789", left.toString());
        assertEquals("987654321.987654321", right.toString());
    }

    @Test(timeout = 5000)
    public void sinOfALargeAngleEndsWithinOneTurn() {
        // The 5 s timeout fails the test if working on 1E17 takes too long.
        String sin = Decimal.sin(new Decimal("1E17")).toString();
        assertTrue(sin, Math.abs(Double.parseDouble(sin)) <= 1);
    }
}
