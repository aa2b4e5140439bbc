package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ThemedBar extends ScrollableList {
    private ColorUtil theme;
    private static int[] gradient;

    public final void setTheme(ColorUtil theme) {
        this.theme = theme;
    }


    public ThemedBar(String title) {
        super(title);
    }

    /**
     * Bits 1 and 8 shift x left by half or all of width, and bits 2 and 32 shift y up by half or
     * all of height.
     */
    protected final void drawFrame(Graphics g, int x, int y, int style) {
        if ((style & 1) > 0) {
            x -= this.width >> 1;
        }

        if ((style & 8) > 0) {
            x -= this.width;
        }

        if ((style & 2) > 0) {
            y -= this.height >> 1;
        }

        if ((style & 32) > 0) {
            y -= this.height;
        }

        g.setColor(this.theme.getTextColor());
        g.fillRect(x, y, this.width, this.height);

        // outline
        g.setColor(this.theme.getHighlightColor());
        g.drawRect(x, y, this.width, this.height);

        // white inner edge
        g.setColor(0xffffff);
        g.drawRect(x + 1, y + 1, this.width - 2, this.height - 2);

        // The shared gradient is rebuilt on every paint and fills a 9-pixel strip above the bottom
        // edge.
        gradient = ColorUtil.createGradient(this.theme.getTextColor(), this.theme.getHighlightColor(), 10);
        ColorUtil.fillGradient(g, x + 2, y + this.getHeight() - 10, this.getWidth() - 4, 9, gradient);

        // the lines are written in black
        g.setColor(0);

    }

    /**
     * size and pos are percentages of the track, which is height minus 20. No bar is drawn at 100
     * or more. For example, with height 120 the track is 100 pixels; size 25 at pos 50 gives a
     * 25-pixel thumb 60 pixels below y.
     */
    protected final void drawScrollBar(Graphics g, int x, int y, int style, int size, int pos) {
        int sbHeight = this.height - 20;
        int sbY = y + 10;
        if (size < 100) {
            g.setColor(ColorUtil.lighten(this.theme.getSelectionColor(), 30));
            g.fillRect(x + this.width - 5, sbY, 3, sbHeight);
            int pixY = sbY;
            pixY += pos * sbHeight / 100;
            sbHeight = size * sbHeight / 100;
            g.setColor(ColorUtil.darken(this.theme.getSelectionColor(), 30));
            g.fillRect(x + this.width - 5, pixY, 3, sbHeight);
        }

    }
}
