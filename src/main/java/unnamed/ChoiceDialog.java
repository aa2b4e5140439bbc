/*
 * Draws a centred square filled with two stacked gradients, with a rounded colour button on each
 * side. Key codes -4 and -3 become choices 1 and 2, which are passed to the abstract
 * onChoiceChanged. The gradients are static, so paint uses whatever the last refreshImages call on
 * any instance built. The setters change the button colours between paints.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import com.galvorix.main.AppMain;

public abstract class ChoiceDialog extends Widget {
    /**
     * Thirty-step gradients shared by all instances; each refreshImages call replaces both.
     */
    private static int[] topGradient;
    private static int[] bottomGradient;
    private ColorUtil theme;
    private int rowY = super.y;
    /**
     * Horizontal extent, read once from the theme, that the box and buttons are centred in.
     */
    private int areaWidth;
    private int choice;
    private int color1 = 7393007;
    private int color2 = 16252850;

    public ChoiceDialog(String label) {
        super(label, 104);
        this.theme = AppMain.getInstance().theme;
        this.areaWidth = this.theme.getContentWidth();
    }

    public final void refreshImages(int boxSize) {
        topGradient = ColorUtil.createGradient(this.theme.getAccentColor(), this.theme.getDisabledColor(), 30);
        bottomGradient = ColorUtil.createGradient(this.theme.getSelectionColor(), this.theme.getLinkColor(), 30);
    }

    public final void setPrimaryColor(int color) {
        this.color1 = color;
    }

    public final void setSecondaryColor(int color) {
        this.color2 = color;
    }

    public final synchronized void paint(Graphics g) {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        // Drawing is limited to the widget bounds; the caller's clip is saved above and restored
        // at the end.
        g.setClip(super.x, super.y, super.width, super.height);
        this.rowY = 100;

        final int boxSize = 60;

        g.setColor(0);
        // With areaWidth 240 the box starts at x 90 and is 60 pixels wide. Its top half runs from
        // y 100 to 130 and its bottom half from 130 to 160, and the outline sits 2 pixels outside
        // it.
        g.drawRoundRect((this.areaWidth - boxSize) / 2 - 2, this.rowY - 2, boxSize + 3, boxSize + 3, 5, 5);
        ColorUtil.fillGradient(g, (this.areaWidth - boxSize) / 2, this.rowY, boxSize, boxSize / 2, topGradient);
        ColorUtil.fillGradient(g, (this.areaWidth - boxSize) / 2, this.rowY + boxSize / 2, boxSize, boxSize / 2, bottomGradient);
        // Moving down a quarter box centres the 30-pixel buttons on the box, from y 115 to 145.
        this.rowY += boxSize / 4;

        // colour buttons to the left and right of the centre box
        int buttonSize = boxSize / 2;
        g.setColor(0);
        // The left button starts at box left minus button size minus a third of the box, so 90 −
        // 30 − 20 = 40. The right button starts at 90 + 60 + 20 = 170.
        g.drawRoundRect((this.areaWidth - boxSize) / 2 - buttonSize - boxSize / 3 - 2, this.rowY - 2, buttonSize + 3, buttonSize + 3, 5, 5);
        g.setColor(this.color1);
        g.fillRoundRect((this.areaWidth - boxSize) / 2 - buttonSize - boxSize / 3, this.rowY, buttonSize, buttonSize, 5, 5);
        g.setColor(0);
        g.drawRoundRect((this.areaWidth - boxSize) / 2 + boxSize + boxSize / 3 - 2, this.rowY - 2, buttonSize + 3, buttonSize + 3, 5, 5);
        g.setColor(this.color2);
        g.fillRoundRect((this.areaWidth - boxSize) / 2 + boxSize + boxSize / 3, this.rowY, buttonSize, buttonSize, 5, 5);
        g.setClip(clipX, clipY, clipW, clipH);
    }

    /**
     * Right (-4) sets choice 1 and left (-3) sets choice 2. Any other key is not handled.
     */
    public final boolean handleKeyPress(int code) {
        switch (code) {
            case -4:
                this.choice = 1;
                this.onChoiceChanged(this.choice);
                return true;
            default:
                return false;
            case -3:
                this.choice = 2;
                this.onChoiceChanged(this.choice);
                return true;
        }
    }

    public final void update(long delta) {
    }

    public abstract void onChoiceChanged(int choice);
}
