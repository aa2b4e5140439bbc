package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * BitmapFontBase over a device font. Text is drawn in the Graphics' current colour; anchors are
 * read as BitmapFont reads them, so HCENTER | VCENTER (3) centres on the point.
 */
public final class FontRenderer extends BitmapFontBase {
    private final Font font;

    public FontRenderer(Font font) {
        this.font = font;
    }

    public final int charWidth(char ch) {
        return font.charWidth(ch);
    }

    public final int stringWidth(String str) {
        return font.stringWidth(str);
    }

    public final int substringWidth(String str, int offset, int len) {
        return font.substringWidth(str, offset, len);
    }

    /**
     * The device font's height already holds the space between lines.
     */
    public final int getLeading() {
        return 0;
    }

    public final int getHeight() {
        return font.getHeight();
    }

    public final void drawString(Graphics g, String text, int x, int y, int anchor) {
        if (text == null)
            return;
        int left = x;
        int top = y;
        // RIGHT applies only when HCENTER is absent, and with neither the x offset stays 0. The >>
        // 1 rounds down, so a width of 7 moves left by 3.
        if ((anchor & Graphics.HCENTER) != 0)
            left -= font.stringWidth(text) >> 1;
        else if ((anchor & Graphics.RIGHT) != 0)
            left -= font.stringWidth(text);
        // Any vertical anchor other than VCENTER or BOTTOM is drawn as TOP.
        if ((anchor & Graphics.VCENTER) != 0)
            top -= font.getHeight() >> 1;
        else if ((anchor & Graphics.BOTTOM) != 0)
            top -= font.getHeight();
        // The font stays set on the Graphics after this call.
        g.setFont(font);
        g.drawString(text, left, top, Graphics.TOP | Graphics.LEFT);
    }

    public final void drawChar(Graphics g, char ch, int x, int y, int anchor) {
        drawString(g, String.valueOf(ch), x, y, anchor);
    }

    public final void drawStringClipped(Graphics g, String text, int offset, int len, int x, int y, int anchor) {
        // offset and len must lie within text, and a null text throws here instead of being
        // skipped.
        drawString(g, text.substring(offset, offset + len), x, y, anchor);
    }
}
