/*
 * Abstract theme whose subclasses supply colours, screen and box dimensions and three fonts, plus
 * static colour helpers. darken and lighten scale each 8-bit channel of a packed 24-bit colour.
 * createGradient interpolates between two ARGB colours in 8-bit fixed point, and fillGradient
 * paints such an array as horizontal 1-pixel rows.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class ColorUtil {
    private static String[] EMOTICONS = {
        ":)", ":/", ":o", ">:)", "o:-)", 
        ":-&", "(:|", "@-)", ":)]", "x_x", 
        ":(", ":x", "x-(", ":((", ":-b", 
        ":-$", "=p~", ":^o", ":-c", ":!!", 
        ";)", ":\">", ":->", ":))", 
        "=:", "[-(", ":-?", ":-w", "~x(", 
        "\\m/", ":d", ":p", "b-)", ":|", 
        "|-)", ":o)", "#-o", ":-<", ":-h", 
        ":-bd", ";;)", ":-*", ":-s", "/:)", 
        "8-|", "8-}", "=d>", ">:p", ":-t", 
        ":-q", ">:d<", "=((", "#:-s", "=))", 
        "l-)", "<:p", ":-ss", "<):)", "8->", 
        "^#(^"
    };

    public abstract int getBackgroundColor();
  
    public abstract int getBorderColor();

    public abstract int getTextColor();
   
    public abstract int getHighlightColor();
   
    public abstract int getShadowColor();
   
    public abstract int getAccentColor();
   
    public abstract int getSelectionColor();
    
    public abstract int getDisabledColor();
   
    public abstract int getLinkColor();
   
    public abstract int getWarningColor();
   
    public abstract int getErrorColor();
  
    public abstract int getContentWidth();
   
    public abstract int getBarTop();
   
    public abstract int getBarWidth();

    public abstract int getHintColor();

    public abstract  int getScreenWidth();

    public abstract int getScreenHeight();

    public abstract int getBoxWidth();

    public abstract int getBoxHeight();

    public abstract BitmapFontBase getSmallFont();
  
    public abstract BitmapFontBase getMediumFont();
  
    public abstract BitmapFontBase getLargeFont();

    public abstract  int getTitleColor();

    public abstract int getSubtitleColor();

    /**
     * Moves each channel toward 0 by percentage of its own value and drops the top byte. Shift
     * binds looser than subtraction, so each difference is shifted as a whole; 0x804020 at 50
     * gives 0x402010.
     */
    public static final int darken(int col, int percentage) {
        int b = col >> 16 & 0xFF;
        int g = col >> 8 & 0xFF;
        int r = col & 0xFF;
        return b - percentage * b / 100 << 16 | g - percentage * g / 100 << 8 | r - percentage * r / 100;
    }

    /**
     * Moves each channel toward 255 by percentage of the remaining gap, rounding down; 0x804020 at
     * 50 gives 0xBF9F8F.
     */
    public static final int lighten(int col, int percentage) {
        int b = col >> 16 & 0xFF;
        int g = col >> 8 & 0xFF;
        int r = col & 0xFF;
        return b + percentage * (255 - b) / 100 << 16 | g + percentage * (255 - g) / 100 << 8 | r + percentage * (255 - r) / 100;
    }

    /**
     * Returns gradientLength colours running from col1 to col2, with all four channels, alpha
     * included, stepped evenly.
     */
    public static int[] createGradient(int col1, int col2, int gradientLength) {
    if (gradientLength <= 2)
      throw new IllegalArgumentException("Length of the gradient must be greater than two.");    
    int[] gradient = new int[gradientLength];
    int a1 = col1 >>> 24;
    int r1 = col1 >>> 16 & 0xFF;
    int g1 = col1 >>> 8 & 0xFF;
    int b1 = col1 & 0xFF;
    int a2 = col2 >>> 24;
    int r2 = col2 >>> 16 & 0xFF;
    int g2 = col2 >>> 8 & 0xFF;
    int b2 = col2 & 0xFF;
    int a = a1;
    int r = r1;
    int g = g1;
    int b = b1;
    gradient[0] = col1;
    // Differences and steps keep 8 fractional bits so small per-entry changes survive integer
    // division. Blue 0 to 255 over 3 entries gives step 65280 / 2 = 32640, so entry 1 has blue
    // 32640 >>> 8 = 127 and entry 2 has 255.
    int aDiff = a2 - a << 8;
    int rDiff = r2 - r << 8;
    int gDiff = g2 - g << 8;
    int bDiff = b2 - b << 8;
    int lenght = gradientLength - 1;
    int aStep = aDiff / lenght;
    int rStep = rDiff / lenght;
    int gStep = gDiff / lenght;
    int bStep = bDiff / lenght;
    a = a1 << 8;
    r = r1 << 8;
    g = g1 << 8;
    b = b1 << 8;
    for (int i = 0; i < lenght; i++) {
      a += aStep;
      r += rStep;
      g += gStep;
      b += bStep;
      // The masks move the integer part of each fixed-point channel into its byte. Steps are
      // truncated, so the last entry can end just short of col2: blue 0 to 100 over 4 entries ends
      // at 99.
      gradient[i + 1] = a << 16 & 0xFF000000 | r << 8 & 0xFF0000 | g & 0xFF00 | b >>> 8;
    } 
    return gradient;
  }

  /**
   * Paints one 1-pixel row per entry from y downward; height must not exceed gradient.length.
   */
  public static final void fillGradient(Graphics g, int x, int y, int width, int height, int[] gradient) {
      for (int i = 0; i < height; i++) {
          g.setColor(gradient[i]);
          g.fillRect(x, y + i, width, 1);
      }
  }

  /**
   * Draws a black right-pointing triangle from columns 5, 3 and 1 pixels tall, with its tip at (x
   * + 1, y).
   */
  public static final void drawPointer(Graphics g, int x, int y, int size) {
        g.setColor(0);
        g.fillRect(x - 1, y - 2, 1, 5);
        g.fillRect(x, y - 1, 1, 3);
        g.fillRect(x + 1, y, 1, 1);
  }    
}
