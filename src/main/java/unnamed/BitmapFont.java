/*
 * Renders text from one image strip that holds every glyph side by side. The per-glyph char codes
 * and widths come from a binary data resource read in the constructor. The constructor works out
 * each glyph's x position in the strip. It then sorts the codes together with a parallel index
 * array, so findCharIndex can binary-search a char back to its glyph. Measuring and drawing both
 * go through findCharIndex. Drawing clips the Graphics to one glyph cell at a time, draws the
 * whole strip shifted so the wanted glyph lands in that cell, then restores the caller's clip.
 */
package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont extends BitmapFontBase {
    /**
     * Pixel width of each glyph, indexed in the order glyphs were read from the data resource, not
     * in sorted code order.
     */
    private int[] charWidths;
 
    /**
     * X position of each glyph inside glyphImage, indexed like charWidths.
     */
    private int[] charOffsets;

    /**
     * Width charWidth returns for chars the font lacks; it is the first glyph's width, which is
     * also how far drawing advances for such chars.
     */
    private int fallbackWidth;

    /**
     * Pixels added after each glyph when advancing the pen in stringWidth and the draw methods.
     */
    private int spacing;
  
    /**
     * Glyph height, equal to the whole strip image's height because every glyph spans the strip
     * vertically.
     */
    private int height;
  
    private Image glyphImage;
  
    private int charCount;
  
    /**
     * Char codes sorted ascending after construction; charIndices[k] is the read-order glyph index
     * belonging to charCodes[k].
     */
    private char[] charCodes;
  
    private int[] charIndices;
  
    private boolean shadowed = false;

    public BitmapFont(String imagePath, String dataPath, boolean applyShadow) {
        try {
            glyphImage = Image.createImage(imagePath);
            // Data layout: a short glyph count, then for each glyph a char code followed by a
            // short width.
            DataInputStream stream = new DataInputStream(getClass().getResourceAsStream(dataPath));
            charCount = stream.readShort();
            charWidths = new int[charCount];
            charCodes = new char[charCount];
            charOffsets = new int[charCount];
            charIndices = new int[charCount];
            charOffsets[0] = 0;
            for (int letter = 0; letter < charCount; letter++) {
                charIndices[letter] = letter;
                charCodes[letter] = stream.readChar();
                charWidths[letter] = stream.readShort();
                if (letter > 0) {
                    // Glyphs sit left to right with a 4-pixel gap before each one, so widths 5 and
                    // 6 give offsets 4 and 4 + 5 + 4 = 13.
                    charOffsets[letter] = charOffsets[letter - 1] + charWidths[letter - 1] + 4;
                } else {
                    charOffsets[letter] = 4;
                }
            }
            if (shadowed == true) {
                for (int k = 0; k < charCount; k++) {
                    charWidths[k] += 2;
                    charOffsets[k] -= 1;
                }
            }
            height = glyphImage.getHeight();
            fallbackWidth = charWidths[0];
            if (shadowed == true) {
                spacing = -1;
            } else {
                spacing = 0;
            }
            // Exchange sort of the codes into ascending order, swapping charIndices in step so
            // each code keeps its glyph; the binary search in findCharIndex depends on this order.
            for (int j = 0; j < charCount - 1; j++) {
                for (int m = j + 1; m < charCount; m++) {
                    if (charCodes[j] > charCodes[m]) {
                        char tmpCode = charCodes[j];
                        charCodes[j] = charCodes[m];
                        charCodes[m] = tmpCode;
                        int tmpIndex = charIndices[j];
                        charIndices[j] = charIndices[m];
                        charIndices[m] = tmpIndex;
                    }
                }
            }
            stream.close();
        } catch (Throwable e) {
            // Any failure while loading the image or reading the data is rethrown as the same
            // Throwable, not wrapped.
            throw sneakyThrow(e);
        }
    }

    public final int charWidth(char ch) { 
        int idx;
        // Unknown chars measure as fallbackWidth, matching the blank advance the draw methods use
        // for them.
        if ((idx = findCharIndex(ch)) == -1) {
            return fallbackWidth;
        } else {
            return charWidths[idx];
        }

    }

    public final int stringWidth(String str) {
        int width = 0;
        int length = str.length();
        for (int idx = 0; idx < length; idx++) 
            width += charWidth(str.charAt(idx)) + spacing;
        return width;
    }

    public final int substringWidth(String str, int offset, int len) {
        int width = 0;
        for (int i = offset; i < len; i++) 
            width += charWidth(str.charAt(i));
        return width;
    }

    public final int getLeading() { 
        return 0; 
    }

    public final int getHeight() { 
        return height; 
    }

    public final void drawString(Graphics g, String str, int x, int y, int anchor) {
        if (str == null) 
            return;
        int left = x;
        int top = y;
        // Anchor bits follow Graphics: HCENTER (1) and RIGHT (8) move the start left, VCENTER (2)
        // and BOTTOM (32) move it up, otherwise x,y is the top-left; a 40-pixel string with
        // HCENTER at x = 100 starts at 80.
        if ((anchor & 1) == 1) 
            left -= stringWidth(str) >> 1;
        else if ((anchor & 8) == 8) 
            left -= stringWidth(str);
        if ((anchor & 2) == 2) 
            top -= height >> 1;
        else if ((anchor & 32) == 32) 
            top -= height;
        // The caller's clip is saved so each glyph can narrow it, and it is restored once after
        // the loop.
        int clipXRestore = g.getClipX();
        int clipYRestore = g.getClipY();
        int clipWidthRestore = g.getClipWidth();
        int clipHeightRestore = g.getClipHeight();
        int clipRight = clipXRestore + clipWidthRestore;
        int clipBottom = clipYRestore + clipHeightRestore;
        int length = str.length();
        for (int i = 0; i < length; i++) {
            int idx;
            char ch = str.charAt(i);
            // A missing char becomes a blank of glyph 0's width: nothing is drawn, but the pen
            // still advances.
            if ((idx = findCharIndex(ch)) == -1) {
                ch = ' ';
                idx = 0;
            } 
          
            int charWidth = charWidths[idx];
            int indentX = charOffsets[idx];
            if (ch != ' ') {
                // Intersecting the saved clip with this glyph's cell keeps the neighbouring glyphs
                // in the strip hidden.
                int clipLeft = Math.max(clipXRestore, left);
                int clipTop = Math.max(clipYRestore, top);
                int clipRightBound = Math.min(left + charWidth, clipRight);
                int clipBottomBound = Math.min(top + height, clipBottom);
                g.setClip(clipLeft, clipTop, clipRightBound - clipLeft, clipBottomBound - clipTop);
                // Shifting the strip left by the glyph's offset puts that glyph's left edge
                // exactly at left.
                g.drawImage(glyphImage, left - indentX, top, 0);
            } 
            left += charWidth + spacing;
        } 
        g.setClip(clipXRestore, clipYRestore, clipWidthRestore, clipHeightRestore);
    }

    public final void drawStringClipped(Graphics g, String str, int offset, int len, int x, int y, int anchor) {
        // A null string, negative length or range past the end draws nothing.
        if (str == null || len < 0 || offset + len > str.length()) 
            return; 
        int left = x;
        int top = y;
        // Anchor is ignored here; the text always starts at x and is vertically centred on y.
        top -= height >> 1;
        int clipXRestore = g.getClipX();
        int clipYRestore = g.getClipY();
        int clipWidthRestore = g.getClipWidth();
        int clipHeightRestore = g.getClipHeight();
        int clipRight = clipXRestore + clipWidthRestore;
        int clipBottom = clipYRestore + clipHeightRestore;
        int end = len + offset;
        for (int i = offset; i < end; i++) { 
            int idx;
            char ch = str.charAt(i);
            if ((idx = findCharIndex(ch)) == -1) {
                ch = ' ';
                idx = 0;
            } 
            int charWidth = charWidths[idx];
            int indentX = charOffsets[idx];
            if (ch != ' ') {
                int clipLeft = Math.max(clipXRestore, left);
                int clipTop = Math.max(clipYRestore, top);
                int clipRightBound = Math.min(left + charWidth, clipRight);
                int clipBottomBound = Math.min(top + height, clipBottom);
                g.setClip(clipLeft, clipTop, clipRightBound - clipLeft, clipBottomBound - clipTop);
                g.drawImage(glyphImage, left - indentX, top, 0);
            } 
            left += charWidth + spacing;
        } 
        g.setClip(clipXRestore, clipYRestore, clipWidthRestore, clipHeightRestore);
    }

    /**
     * Binary search over sorted charCodes, narrowing [left, right) until one slot remains, then
     * checking it; it returns the read-order glyph index or -1. With codes A, B, C, searching 'C'
     * moves left to 1, then mid 2 matches; searching 'A' shrinks right to 1, and the final check
     * at left 0 matches.
     */
    private int findCharIndex(char charCode) {
        int left = 0;
        int right = charCount;
        while (left < right - 1) {
            int mid = (right + left) / 2;
            if (charCodes[mid] > charCode) {
                right = mid;
            } else if (charCodes[mid] >= charCode) {
                return charIndices[mid];
            } else {
                left = mid;
            }
        } 
        if (charCodes[left] == charCode) {
            return charIndices[left];
        }
        return -1;
    }
  
    public final void drawChar(Graphics g, char ch, int x, int y, int anchor) {
        int left = x;
        int top = y;
        // Like drawStringClipped, the anchor is ignored and the char is vertically centred on y;
        // there is no pen advance.
        top -= height >> 1;
        int clipXRestore = g.getClipX();
        int clipYRestore = g.getClipY();
        int clipWidthRestore = g.getClipWidth();
        int clipHeightRestore = g.getClipHeight();
        int clipRight = clipXRestore + clipWidthRestore;
        int clipBottom = clipYRestore + clipHeightRestore;
        int idx;
        if ((idx = findCharIndex(ch)) == -1) {
            ch = ' ';
            idx = 0;
        } 
        int charWidth = charWidths[idx];
        int indentX = charOffsets[idx];
        if (ch != ' ') {
            int clipLeft = Math.max(clipXRestore, left);
            int clipTop = Math.max(clipYRestore, top);
            int clipRightBound = Math.min(left + charWidth, clipRight);
            int clipBottomBound = Math.min(top + height, clipBottom);
            g.setClip(clipLeft, clipTop, clipRightBound - clipLeft, clipBottomBound - clipTop);
            g.drawImage(glyphImage, left - indentX, top, 0);
        }
        g.setClip(clipXRestore, clipYRestore, clipWidthRestore, clipHeightRestore);
    }  

    // Rethrows any exception unchecked so the constructor needs no throws clause
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original Throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
