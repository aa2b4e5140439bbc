package unnamed;

public final class Decimal {
  
  /**
   * Sentinel for failed operations: only this exact mantissa and exponent pair prints as "NaN";
   * arithmetic on it is not guarded.
   */
  private static final Decimal NAN = new Decimal(Long.MAX_VALUE, Long.MAX_VALUE);
  public static final Decimal PI = new Decimal(3141592653589793238L, -18);
  private static final Decimal ZERO = new Decimal();
  private static final Decimal ONE = new Decimal(1L);
  /**
   * Must follow PI in this list; static fields initialise in textual order, so moving it above PI
   * would multiply a null.
   */
  private static final Decimal TWO_PI = PI.multiply(2);
  
  // The value represented is mantissa * 10^exponent.
  private long mantissa;
  /**
   * A zero mantissa is always stored with exponent 0, so zero has one representation.
   */
  private long exponent;
  
  // A mantissa below this limit can be multiplied by ten without overflowing.
  private static final long SCALE_LIMIT = 92233720368547758L;

  public Decimal() {
    // Ensure we're normalized.
    exponent = 0;
    mantissa = 0;
  }

  public Decimal(long mantissa) {
    this.mantissa = mantissa;
    exponent = (long) 0;
  }

  public Decimal(String value) {
    this(Decimal.parse(value, 10));
  }

  /**
   * Values are given as mantissa and power of ten, e.g. (314, -2) is 3.14.
   */
  private Decimal(long mantissa, long exponent) {
    this.mantissa = mantissa;
    if (this.mantissa == (long) 0) {
      this.exponent = (long) 0;
    } else {
      this.exponent = exponent;
    }
  }

  // Deep copy.
  private Decimal(Decimal decimal) {
    this.mantissa = decimal.mantissa;
    if (this.mantissa == (long) 0) {
      this.exponent = (long) 0;
    } else {
      this.exponent = decimal.exponent;
    }
  }
  
  /**
   * Digits below the units place are dropped toward zero, e.g. (-157, -2) gives -1. A large
   * positive exponent can overflow silently.
   */
  public final long toLong() {
    long tempExponent = exponent;
    long tempMantissa = mantissa;
    while (tempExponent != 0) {
      if (tempExponent < (long) 0) {
        tempMantissa /= (long) 10;
        tempExponent++;
      } else {
        tempMantissa *= (long) 10;
        tempExponent--;
      }
    }
    return tempMantissa;
  }
  
  /**
   * Normalizes this object in place before formatting, so printing changes the stored mantissa and
   * exponent but not the value.
   */
  public final String toString() {
    if (mantissa == NAN.mantissa && exponent == NAN.exponent) {
      return "NaN";
    }
    this.normalize();
    Long longMantissa = new Long(mantissa);
    String str = longMantissa.toString();
    int length = str.length();
    boolean isNegative = false;
    if (mantissa < 0) {
      isNegative = true;
      // Strip the "-".
      str = str.substring(1, length);
      length--;
    }
    StringBuffer result = new StringBuffer();
    // Fractional case: (12345, -2) prints "123.45" and (5, -3) prints "0.005".
    if (exponent < (long) 0) {
      int decPlaces = (int) Math.abs(exponent);
      if (decPlaces < length) {
        result.append(str.substring(0, length - decPlaces));
        result.append(".");
        result.append(str.substring(length - decPlaces));
      } else {
        result.append(str);
        for (int i = 0; i < decPlaces - length; i++) {
          result.insert(0, "0");
        }
        result.insert(0, "0.");
      }
    } else {
      // Integers of more than six digits switch to scientific form, e.g. (1234567, 0) prints
      // "1.234567E6" and (12, 5) prints "1.2E6".
      if (length + exponent > 6) {
        result.append(str.charAt(0));
        if (str.length() > 1) {
          result.append(".");
          result.append(str.substring(1));
        } else {
          result.append(".0");
        }
        result.append(new StringBuffer().append("E").append(length - 1 + exponent).toString());
      } else {
        result.append(str);
        for (int i = 0; i < exponent; i++) {
          result.append("0");
        }
      }
    }
    str = result.toString();
    if (isNegative) {
      str = new StringBuffer().append("-").append(str).toString();
    }
    return str;
  }

  /**
   * Returns a new object; neither operand is modified. When aligning exponents, the operand that
   * cannot grow further loses low digits instead.
   */
  public final Decimal add(Decimal decimal) {
    if (decimal.isEqualTo(Decimal.ZERO)) {
      return new Decimal(this);
    }
    long tempExponent = this.exponent;
    long originalExponent = decimal.exponent;
    long tempMantissa = this.mantissa;
    long originalMantissa = decimal.mantissa;
    // Ends because each step moves one exponent one place closer to the other.
    while (tempExponent != originalExponent) {
      // Bring exponents equal by scaling up the mantissa of larger exponent
      // and scaling down the mantissa of smaller exponents.
      if (tempExponent > originalExponent) {
        if (Math.abs(tempMantissa) < Decimal.SCALE_LIMIT) {
          tempMantissa *= (long) 10;
          tempExponent -= (long) 1;
        } else {
          originalMantissa /= (long) 10;
          originalExponent += (long) 1;
        }
      } else {
        if (tempExponent < originalExponent) {
          if (Math.abs(originalMantissa) < Decimal.SCALE_LIMIT) {
            originalMantissa *= (long) 10;
            originalExponent -= (long) 1;
          } else {
            tempMantissa /= (long) 10;
            tempExponent += (long) 1;
          }
        }
      }
    }
    // Add, taking overflow into account.
    if (tempMantissa > 0 && originalMantissa > Long.MAX_VALUE - tempMantissa
        || tempMantissa < 0 && originalMantissa < Long.MIN_VALUE - tempMantissa) {
      tempMantissa /= (long) 10;
      tempExponent += (long) 1;
      originalMantissa /= (long) 10;
    }
    if (tempMantissa > 0 && originalMantissa > Long.MAX_VALUE - tempMantissa) {
      return new Decimal(Decimal.NAN);
    }
    if (tempMantissa < 0 && originalMantissa < Long.MIN_VALUE - tempMantissa) {
      return new Decimal(Decimal.NAN);
    }
    return new Decimal((tempMantissa + originalMantissa), tempExponent);
  }

  /**
   * Negating Long.MIN_VALUE gives Long.MIN_VALUE again, so that mantissa subtracts wrongly.
   */
  public final Decimal subtract(Decimal decimal) {
    if (decimal.isEqualTo(Decimal.ZERO)) {
      return new Decimal(this.mantissa, this.exponent);
    }
    return this.add(new Decimal(-decimal.mantissa, decimal.exponent));
  }
  
  public final Decimal multiply(long decimal) {
    return this.multiply(new Decimal(decimal, (long) 0));
  }
  
  /**
   * Returns a new object; the scaling works on copies, so neither operand loses digits.
   */
  public final Decimal multiply(Decimal decimal) {
    if (decimal.isEqualTo(Decimal.ZERO) || this.isEqualTo(Decimal.ZERO)) {
      return new Decimal(Decimal.ZERO);
    }
    if (decimal.isEqualTo(Decimal.ONE)) {
      return new Decimal(this);
    }
    Decimal left = new Decimal(this);
    decimal = new Decimal(decimal);
    boolean mantissaNegative = false;
    boolean thisMantissaNegative = false;
    if (left.mantissa < (long) 0) {
      mantissaNegative = true;
      left.mantissa = -left.mantissa;
    }
    if (decimal.mantissa < (long) 0) {
      thisMantissaNegative = true;
      decimal.mantissa = -decimal.mantissa;
    }
    
    // Scale down the larger mantissa until the product fits in a long.
    while (true) {
      // Whichever mantissa is larger is cut by a digit until Long.MAX_VALUE / smaller >= larger,
      // so the product fits.
      if (decimal.mantissa > left.mantissa) {
        if ((Long.MAX_VALUE / left.mantissa) < decimal.mantissa) {
          decimal.mantissa /= (long) 10;
          decimal.exponent++;
          continue;
        }
      } else if ((Long.MAX_VALUE / decimal.mantissa) < left.mantissa) {
        left.mantissa /= (long) 10;
        left.exponent++;
        continue;
      }
      break;
    }
    if (mantissaNegative) {
      left.mantissa = -left.mantissa;
    }
    if (thisMantissaNegative) {
      decimal.mantissa = -decimal.mantissa;
    }
    
    long resultExponent = left.exponent + decimal.exponent;
    long tempMantissa = (left.mantissa * decimal.mantissa);
    return new Decimal(tempMantissa, resultExponent);
  }
    
  public final Decimal divide(long decimal) {
    return this.divide(new Decimal(decimal, 0L));
  }
  
  /**
   * A zero divisor returns the shared NAN, and a zero dividend the shared ZERO, rather than
   * copies.
   */
  public final Decimal divide(Decimal decimal) {
    if (decimal.isEqualTo(Decimal.ONE)) {
      return new Decimal(this);
    }
    long tempExponent = this.exponent;
    long originalExponent = decimal.exponent;
    long divisor = decimal.mantissa;
    if (divisor == 0) {
      return Decimal.NAN;
    }
    long dividend = this.mantissa;
    if (dividend == 0) {
      return Decimal.ZERO;
    }
    long quotient = 0;
    long result = 0;
    // Use the built in integer division.
    result = (quotient + (dividend / divisor));
    dividend %= divisor;
    // Long division one decimal digit per pass, stopping when the remainder is zero or result * 10
    // could overflow. For 1/3 this yields many threes with a falling exponent.
    while (dividend != 0 && Math.abs(result) <= 922337203685477580L) {
      // When the remainder is too large to multiply by ten, the divisor is cut instead, giving up
      // one digit of it.
      if (Math.abs(dividend) > 922337203685477580L) {
        // dividend * 10 would overflow.
        divisor /= (long) 10;
        originalExponent += (long) 1;
      } else {
        dividend *= (long) 10;
        tempExponent -= (long) 1;
      }
      quotient = result * 10;
      // Add the next digit.
      result = (quotient + (dividend / divisor));
      dividend %= divisor;
    }
    // Dividend digits lower tempExponent and divisor cuts raise originalExponent, so their
    // difference is the result exponent.
    Decimal Quotientient = new Decimal(result, tempExponent - originalExponent);
    Quotientient.normalize();
    return Quotientient;
  }

  /**
   *
   * Removes trailing zeros from the mantissa, raising the exponent accordingly.
   *
   */
  private void normalize() {
    if (this.mantissa == 0) {
      return;
    }
    while (this.mantissa % (long) 10 == 0) {
      this.mantissa /= (long) 10;
      this.exponent += (long) 1;
    }
  }

  //
  // Returns true if (this > decimal).
  //
  private boolean isGreaterThan(Decimal decimal) {
    long tempExponent = this.exponent;
    long originalExponent = decimal.exponent;
    long tempMantissa = this.mantissa;
    long originalMantissa = decimal.mantissa;
    // Same exponent alignment as add, so very different magnitudes are compared after low digits
    // are dropped.
    while (tempExponent != originalExponent) {
      // Bring exponents equal by scaling up the mantissa of larger exponent
      // and scaling down the mantissa of smaller exponents.
      if (tempExponent > originalExponent) {
        if (Math.abs(tempMantissa) < Decimal.SCALE_LIMIT) {
          tempMantissa *= (long) 10;
          tempExponent -= (long) 1;
        } else {
          originalMantissa /= (long) 10;
          originalExponent += (long) 1;
        }
      } else {
        if (tempExponent < originalExponent) {
          if (Math.abs(originalMantissa) < Decimal.SCALE_LIMIT) {
            originalMantissa *= (long) 10;
            originalExponent -= (long) 1;
          } else {
            tempMantissa /= (long) 10;
            tempExponent += (long) 1;
          }
        }
      }
    }
    if (tempMantissa > originalMantissa) {
      return true;
    }
    return false;
  }
  //
  // Returns true if (this < decimal).
  //

  private boolean isLessThan(Decimal decimal) {
    long tempExponent = this.exponent;
    long originalExponent = decimal.exponent;
    long tempMantissa = this.mantissa;
    long originalMantissa = decimal.mantissa;
    while (tempExponent != originalExponent) {
      // Bring exponents equal by scaling up the mantissa of larger exponent
      // and scaling down the mantissa of smaller exponents.
      if (tempExponent > originalExponent) {
        if (Math.abs(tempMantissa) < Decimal.SCALE_LIMIT) {
          tempMantissa *= (long) 10;
          tempExponent -= (long) 1;
        } else {
          originalMantissa /= (long) 10;
          originalExponent += (long) 1;
        }
      } else {
        if (tempExponent < originalExponent) {
          if (Math.abs(originalMantissa) < Decimal.SCALE_LIMIT) {
            originalMantissa *= (long) 10;
            originalExponent -= (long) 1;
          } else {
            tempMantissa /= (long) 10;
            tempExponent += (long) 1;
          }
        }
      }
    }
    if (tempMantissa < originalMantissa) {
      return true;
    }
    return false;
  }

  //
  // Returns true if (this == decimal).
  //
  private boolean isEqualTo(Decimal decimal) {
    if (this == decimal) {
      return true;
    }
    long tempExponent = this.exponent;
    long originalExponent = decimal.exponent;
    long tempMantissa = this.mantissa;
    long originalMantissa = decimal.mantissa;
    if (tempMantissa == 0 && originalMantissa == 0) {
      return true;
    }
    if (tempMantissa == originalMantissa && tempExponent == originalExponent) {
      return true;
    }
    long expDelta = tempExponent - originalExponent;
    // Values whose exponents differ by more than twenty places are treated as unequal without
    // scaling.
    if (expDelta < -20 || expDelta > 20) {
      // The number of decimal places required to represent one of the
      // numbers would exceed the limits of a long integer.
      // It's safe to assume they cannot be equal.
      return false;
    }
    while (tempExponent != originalExponent) {
      // Bring exponents equal by scaling up the mantissa of larger exponent
      // and scaling down the mantissa of smaller exponents.
      if (tempExponent > originalExponent) {
        if (Math.abs(tempMantissa) < Decimal.SCALE_LIMIT) {
          tempMantissa *= (long) 10;
          tempExponent -= (long) 1;
        } else {
          originalMantissa /= (long) 10;
          originalExponent += (long) 1;
        }
      } else {
        if (tempExponent < originalExponent) {
          if (Math.abs(originalMantissa) < Decimal.SCALE_LIMIT) {
            originalMantissa *= (long) 10;
            originalExponent -= (long) 1;
          } else {
            tempMantissa /= (long) 10;
            tempExponent += (long) 1;
          }
        }
      }
    }
    if (tempMantissa == originalMantissa) {
      return true;
    }
    return false;
  }
  //
  // Returns a negated Decimal.

  private Decimal negate() {
    return new Decimal(-this.mantissa, this.exponent);
  }
  
  //
  // Returns the value rounded down to an integer.
  //
  public final Decimal truncate() {
    long tempMantissa = this.mantissa;
    // Only negative exponents carry fractional digits; a value with exponent >= 0 is already
    // whole.
    if (this.exponent < (long) 0) {
      // From 19 places on, 10^-exponent no longer fits in a long. Rounding is toward negative
      // infinity, e.g. -2.5 gives -3.
      if (this.exponent <= (long) -19) {
        // Magnitude is below 1: round down to -1 or 0.
        if (tempMantissa < 0) {
          return Decimal.ONE.negate();
        } else {
          return Decimal.ZERO;
        }
      }
      long i = (long) 0;
      long power = 1;
      while (i < -this.exponent) {
        power *= 10;
        i += (long) 1;
      }
      tempMantissa /= power;
      // A negative value that lost a fraction is pushed one step further down, making this a
      // floor. The whole part is kept with exponent 0, as scaling it back could overflow.
      if (this.mantissa % power < (long) 0) {
        tempMantissa -= (long) 1;
      }
      return new Decimal(tempMantissa, (long) 0);
    }
    return new Decimal(tempMantissa, this.exponent);
  }
  //
  // Returns sine of angle X.
  // Angle is in radians.
  // Taylor series expansion
  //

  public static Decimal sin(Decimal x) {
    Decimal originalX = x;
    // Move X within the range -pi to pi, for greatest precision. Each pass takes off the largest
    // power-of-ten multiple of two pi that fits, so a large angle needs a few passes a digit.
    while (x.isGreaterThan(Decimal.PI)) {
      Decimal turns = Decimal.TWO_PI;
      while (originalX.isGreaterThan(turns.multiply(10))) {
        turns = turns.multiply(10);
      }
      originalX = originalX.subtract(turns);
      x = originalX;
    }
    while (x.isLessThan(PI.negate())) {
      Decimal turns = Decimal.TWO_PI;
      while (originalX.isLessThan(turns.multiply(-10))) {
        turns = turns.multiply(10);
      }
      originalX = originalX.add(turns);
      x = originalX;
    }
    // factor 3, 5, 7, 9, 11
    // Return value is limited to -1..+1
    Decimal power3 = x.multiply(x.multiply(x));
    Decimal factor3 = power3.divide(6);
    Decimal power5 = x.multiply(x.multiply(power3));
    Decimal factor5 = power5.divide(120);
    Decimal power7 = x.multiply(x.multiply(power5));
    Decimal factor7 = power7.divide(5040);
    Decimal power9 = x.multiply(x.multiply(power7));
    Decimal factor9 = power9.divide(362880);
    Decimal power11 = x.multiply(x.multiply(power9));
    Decimal factor11 = power11.divide(39916800);
    Decimal value = originalX.subtract(factor3).add(factor5).subtract(factor7).add(factor9).subtract(factor11);
    // Results within 1e-6 of +-1 snap to +-1, and results within 5e-4 of zero snap to 0.
    if (value.isLessThan(new Decimal(-999999, -6))) {
      return new Decimal(-1);
    }
    if (value.isGreaterThan(new Decimal(999999, -6))) {
      return new Decimal(1);
    }
    if (value.isGreaterThan(new Decimal(-5, -4)) && value.isLessThan(new Decimal(5, -4))) {
      return new Decimal(0);
    }
    return value;
  }
  //
  // Returns a Decimal from a string of any length.
  //
  // Accepts a leading '-', a '.' radix point and an exponent in the
  // form EXX or eXX, e.g. '-2.151E7', '21510000', '0.0000002151'.
  // Digits beyond what fits in a long are dropped.

  private static Decimal parse(String decimal, int radix) {
    String toParse = decimal;
    boolean negative = false;
    if (toParse.charAt(0) == '-') {
      negative = true;
      toParse = toParse.substring(1);
    }
    int decimalPointPosition1 = toParse.indexOf(".");
    int expPosition = toParse.indexOf('E');
    if (expPosition == -1) {
      expPosition = toParse.indexOf('e');
    }
    long exponent2 = (long) 0;
    if (expPosition != -1) {
      exponent2 = Long.parseLong(new String(toParse.substring(expPosition + 1)));
      toParse = toParse.substring(0, expPosition);
    }
    if (decimalPointPosition1 != -1) {
      int start = decimalPointPosition1 + 1;
      // Each digit after the point lowers the exponent by one, e.g. "2.151E7" becomes 2151 with
      // exponent 4.
      while (start < toParse.length() && Character.isDigit(toParse.charAt(start))) {
        exponent2 -= (long) 1;
        start++;
      }
      toParse = new StringBuffer().append(toParse.substring(0, decimalPointPosition1)).append(toParse.substring(decimalPointPosition1 + 1)).toString();
      while (toParse.length() > 1 && toParse.charAt(0) == '0' && toParse.charAt(1) != '.') {
        toParse = toParse.substring(1);
      }
    }
    // Only digits may be left; any other character is a format error, not an overflow.
    for (int i = 0; i < toParse.length(); i++) {
      if (!Character.isDigit(toParse.charAt(i))) {
        throw new NumberFormatException(decimal);
      }
    }
    // Truncate the String so we don't overflow a long.
    int length = toParse.length();
    StringBuffer sb = new StringBuffer(toParse);
    boolean successful = false;
    long mantissa2 = 0;
    // Digits are dropped from the right; each drop raises the exponent, keeping the value roughly
    // the same.
    while (length > 20) {
      // Trim some length, and increase our exponent.
      sb = sb.deleteCharAt(length - 1);
      exponent2 += (long) 1;
      length--;
    }
    // Long.parseLong fails above Long.MAX_VALUE, so digits are cut until it parses.
    while (!successful) {
      try {
        // Make sure the exception occurs here if length too long for long.
        mantissa2 = Long.parseLong(sb.toString(), 10);
        if (negative) {
          mantissa2 = -mantissa2;
        }
        successful = true;
      } catch (Exception e) {
        // Problem with overflow - trim some more length.
        sb = sb.deleteCharAt(length - 1);
        exponent2 += (long) 1;
        length--;
      }
    }
    Decimal novel = new Decimal(mantissa2, exponent2);
    novel.normalize();
    return novel;
  }
}
