/*
 * Declares the font operations the drawing code uses: char and string widths, height and leading,
 * and drawing a string, a substring range or one char at an anchored point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BitmapFontBase {
    public abstract int charWidth(char ch);

    public abstract int stringWidth(String str);

    public abstract int substringWidth(String str, int offset, int len);

    public abstract int getLeading();

    public abstract int getHeight();

    public abstract void drawString(Graphics g, String text, int x, int y, int anchor);

    public abstract void drawChar(Graphics g, char ch, int x, int y, int anchor);

    public abstract void drawStringClipped(Graphics g, String text, int offset, int len, int x, int y, int anchor);
}
