/*
 * Shows a one-line strip of 28 symbols centred on the current choice; keys -4 and -3 move the
 * choice with wraparound. Key -5 closes the picker and passes the chosen char to onSymbolChosen,
 * while key 42 closes it with no choice. paint draws the selected cell highlighted in the middle,
 * then steps outward on each side. Each side stops once drawSymbol reports a cell outside the
 * picker.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import com.galvorix.main.AppMain;

public abstract class SymbolPicker extends Widget {
    private static final char[] SYMBOLS = new char[]{'.', ',', '\'', '?', '!', '"', '-', '(', ')', '@', '/', ':', '_', ';', '+', '&', '%', '*', '=', '<', '>', '[', ']', ' ', '\\', '#', '~', '|'};
    /**
     * Cells are sized from the medium font's 'W' width and line height, each plus 2 pixels, so
     * every symbol gets the same slot.
     */
    private int cellWidth = AppMain.getInstance().theme.getMediumFont().charWidth('W') + 2;
    private int cellHeight = AppMain.getInstance().theme.getMediumFont().getHeight() + 2;
    /**
     * Position in SYMBOLS, kept between 0 and 27 by the wraparound in handleKeyPress.
     */
    private int index;

    public SymbolPicker() {
        super("Symbol", 300);
    }

    public final boolean handleKeyPress(int keyCode) {
        switch (keyCode)
        {
            case -5:
                this.deactivate();
                this.onSymbolChosen(SYMBOLS[this.index]);
                return true;
            case -4:
                ++this.index;
                if ( this.index > SYMBOLS.length - 1 )
                    this.index = 0;
                return true;
            case -3:
                --this.index;
                if ( this.index < 0 )
                    this.index = SYMBOLS.length - 1;
                return true;
            // 42 is the character code of '*'; this key closes the picker without calling
            // onSymbolChosen.
            case 42:
                this.deactivate();
                return true;
            default:
                return false;
        }
    }

    public abstract void onSymbolChosen(char symbol);

    /**
     * Returns whether the cell overlaps the picker area, inset 6 pixels on the left and right, and
     * draws only cells that overlap. With cellWidth 12 and centerX 100 the cell spans 94 to 106.
     */
    private boolean drawSymbol(Graphics g, char character, int centerX, int centerY, boolean hilight) {
        int minX = centerX - (this.cellWidth >> 1);
        int minY = centerY - (this.cellHeight >> 1);
        int maxX = minX + this.cellWidth;
        int maxY = minY + this.cellHeight;
        int clipX = super.x + 6;
        int clipY = super.y;
        // the cell is drawn only if it overlaps the inner area of the picker
        boolean visible = (clipX + this.width - 12) > minX && (clipY + this.height) > minY && clipX < maxX && clipY < maxY;
        if (visible) {
            if (hilight) {
                g.setColor(AppMain.getInstance().theme.getHintColor());
                g.fillRect(centerX - (this.cellWidth >> 1), centerY - (this.cellHeight >> 1), this.cellWidth, this.cellHeight);
            }

            AppMain.getInstance().theme.getMediumFont().drawString(g, "" + character, centerX, centerY, 3);
        }

        return visible;
    }

    public final void paint(Graphics g) {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        // The clip is widened to the whole screen for the frame, and the caller's clip is restored
        // at the end.
        g.setClip(0, 0, AppMain.getInstance().theme.getScreenWidth(), AppMain.getInstance().theme.getScreenHeight());
        g.setColor(AppMain.getInstance().theme.getTextColor());
        g.fillRect(super.x, super.y, super.width, super.height);
        g.setColor(AppMain.getInstance().theme.getShadowColor());
        g.drawRect(super.x, super.y, super.width, super.height);
        this.drawSymbol(g, SYMBOLS[this.index], super.x + (this.width >> 1), super.y + (this.height >> 1), true);

        // symbols to the left of the selection, wrapping around, until one falls outside the area
        int posL = super.x + (this.width >> 1);
        // Each step moves one cell left and one index back, wrapping from 0 to 27. Because of the
        // wrap, a picker wider than 28 cells shows some symbols twice.
        int centerY = super.y + (this.height >> 1);
        int left = this.index;
        do {
            if (--left < 0) {
                left = SYMBOLS.length - 1;
            }
            posL -= this.cellWidth;
        } while (this.drawSymbol(g, SYMBOLS[left], posL, centerY, false));

        // symbols to the right of the selection, likewise
        int posR = super.x + (this.width >> 1);
        // The index wraps from 27 back to 0 as the walk moves right.
        int right = this.index;
        do {
            right++;
            if (right > SYMBOLS.length - 1) {
                right = 0;
            }
            posR += this.cellWidth;
        } while (this.drawSymbol(g, SYMBOLS[right], posR, centerY, false));

        g.setClip(clipX, clipY, clipW, clipH);
    }

    public final void update(long delta) {
    }
}
