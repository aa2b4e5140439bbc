package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A softkey: its label sits on the screen's bottom bar (mode 0 left, 1 right, 2 centre), and an
 * opened list of commands stands on the bar at the left edge.
 */
public abstract class OptionList extends ListMenu {
    private static final String MENU_LABEL = "Tùy chọn";
    private BitmapFontBase renderer;
    private ColorUtil context;

    public OptionList(String name, int mode) {
        super(name, mode);
    }

    public final void setRenderer(BitmapFontBase renderer) {
        this.renderer = renderer;
    }

    public final void setScreenContext(ColorUtil context) {
        this.context = context;
    }

    /**
     * A single command shows its own label; several show the menu label.
     */
    protected final void paintBackground(Graphics g) {
        // With no commands nothing is drawn, not even the menu label.
        if (getItemCount() == 0) {
            return;
        }
        String label = getItemCount() == 1 ? getItemLabel(0) : MENU_LABEL;
        // Middle of the 25-pixel bar at the bottom of the screen.
        int y = context.getBarTop() + 13;
        g.setColor(0xFFFFFF);
        if (getMode() == 0) {
            renderer.drawString(g, label, 4, y, Graphics.LEFT | Graphics.VCENTER);
        } else if (getMode() == 1) {
            renderer.drawString(g, label, context.getBarWidth() - 4, y, Graphics.RIGHT | Graphics.VCENTER);
        } else {
            renderer.drawString(g, label, context.getBarWidth() >> 1, y, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    protected final void paintItems(Graphics g) {
        paintColumn(g, getItemLabels(), cursor, 0);
    }

    /**
     * The expanded item's entries stand to the right of the command list.
     */
    protected final void paintOverlay(Graphics g) {
        // The overlay's x is the command column's width, so the two columns touch.
        paintColumn(g, getSubLabels(), getSubIndex(), columnWidth(getItemLabels()));
    }

    private int columnWidth(String[] labels) {
        int width = 0;
        for (int i = 0; i < labels.length; i++) {
            width = Math.max(width, renderer.stringWidth(labels[i]));
        }
        // Widest label plus 16 pixels: text starts 8 pixels in, which leaves 8 on the right.
        // Example: a widest label of 60 gives 76.
        return width + 16;
    }

    // One row a label, standing on the bottom bar, with the marked row highlighted.
    private void paintColumn(Graphics g, String[] labels, int marked, int x) {
        // Each row is 4 pixels taller than the font, and text is drawn 2 pixels below the row top.
        int rowHeight = renderer.getHeight() + 4;
        int width = columnWidth(labels);
        // The column grows upward from the bar top. Example: 3 labels in a 12-pixel font give
        // 16-pixel rows, so the column starts 48 pixels above the bar.
        int top = context.getBarTop() - labels.length * rowHeight;
        g.setColor(context.getTextColor());
        g.fillRect(x, top, width, labels.length * rowHeight);
        g.setColor(context.getSelectionColor());
        g.drawRect(x, top, width - 1, labels.length * rowHeight - 1);
        for (int i = 0; i < labels.length; i++) {
            if (i == marked) {
                g.setColor(context.getSelectionColor());
                // The highlight is inset 1 pixel so the outline stays visible.
                g.fillRect(x + 1, top + i * rowHeight + 1, width - 2, rowHeight - 2);
                g.setColor(0xFFFFFF);
            } else {
                g.setColor(0);
            }
            renderer.drawString(g, labels[i], x + 8, top + i * rowHeight + 2, Graphics.TOP | Graphics.LEFT);
        }
    }
}
