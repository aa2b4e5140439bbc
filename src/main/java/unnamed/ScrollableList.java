/*
 * Word-wraps text into one item per row and shows the rows from scrollOffset downward inside a
 * padded clip; up and down keys move scrollOffset one item at a time. An item's vertical extent is
 * getStart() + getEnd(). scroll and paint both sum these from scrollOffset to decide what fits in
 * height minus twice paddingY. Subclasses draw the frame and scroll bar, and paint gives the bar's
 * length and position as percentages of the item count.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class ScrollableList extends Widget {
    private Vector items = new Vector();

    private int paddingX = 4;

    private int paddingY = 10;

    private int scrollOffset;

    public ScrollableList(String title) {
        super(title, 3);
    }

    /**
     * Empty text adds one empty row. Otherwise words split on spaces each get a trailing space,
     * and a row is emitted when the next word would reach width - 2 * paddingX + 35 pixels, so
     * width 100 allows rows under 127 pixels. Runs of spaces produce no empty words.
     */
    public final void addText(String text, BitmapFontBase font, int color, int type) {
        if (text.length() == 0) {
            items.addElement(new MenuItem(color, text, type, font));
            return;
        }
        StringBuffer word = new StringBuffer();
        StringBuffer line = new StringBuffer();
        int lineWidth = 0;
        for (int pos = 0; pos < text.length(); pos++) {
            word.setLength(0);
            // Stops at a space or the end of the text; the outer loop's pos++ then steps over that
            // space.
            for (; pos < text.length() && text.charAt(pos) != ' ' && pos < text.length(); pos++) 
                word.append(text.charAt(pos));    
            if (word.length() > 0) {
                    word.append(" ");
                    // A word wider than the limit on an empty line still adds an empty line first.
                    if (lineWidth + font.stringWidth(word.toString()) < width - 2 * paddingX + 35) {
                        lineWidth += font.stringWidth(word.toString());
                        line.append(word.toString());
                    } else {
                        items.addElement(new MenuItem(color, line.toString(), type, font));
                        line.setLength(0);
                        line.append(word.toString());
                        lineWidth = 0;
                        lineWidth += font.stringWidth(word.toString());
                    }
            }
        }
        // Emits the last, partly filled row.
        if (line.length() > 0) {
            items.addElement(new MenuItem(color, line.toString(), type, font));
            line.setLength(0);
        }
        word.setLength(0);
    }

    protected abstract void drawFrame(Graphics g, int x, int y, int state);

    protected abstract void drawScrollBar(Graphics g, int x, int y, int state, int blockLength, int blockOffset);

    /**
     * Forward (up true) advances only while the items from scrollOffset onward are taller than the
     * visible area, so the last rows cannot scroll past the bottom; backward stops at 0.
     */
    private void scroll(boolean up) {
        if (up == true) {
            int offset = 0;
            for (int i = scrollOffset; i < items.size(); i++) {
                Range item = (Range) items.elementAt(i);
                offset += item.getStart() + item.getEnd();
            }
            if (offset > height - 2 * paddingY) {
                scrollOffset++;
            }
        } else {
            if (scrollOffset > 0) {
                scrollOffset--;
            }
        }
    }

    /**
     * Key -1 scrolls back and -2 forward; any other key returns false so the caller can handle it.
     */
    public final boolean handleKeyPress(int c) {
        switch (c) {
        case -1: 
            scroll(false);
            return true;
       case -2: 
            scroll(true);
            return true;
        }
        return false;
    }

    public final void paint(Graphics g) {
        // The frame is drawn even when there are no items.
        drawFrame(g, x, y, 0);
        if (items == null || items.size() == 0) 
            return;   
        int offset = 0;
        int posX = x + paddingX;
        int posY = y + paddingY;
        int clipRestoreX = g.getClipX();
        int clipRestoreY = g.getClipY();
        int clipRestoreWidth = g.getClipWidth();
        int clipRestoreHeight = g.getClipHeight();
        // Clipping to the padded interior keeps a partly fitting row from drawing over the frame.
        g.setClip(posX, posY, width - 2 * paddingX, height - 2 * paddingY);
        int endIndex = -1;
        for (int i = scrollOffset; i < items.size(); i++) {
            Range item = (Range) items.elementAt(i);
            offset += item.getStart() + item.getEnd();
            // Drawing stops at the first item that would overflow, and endIndex records the last
            // item that fit.
            if (offset > height - 2 * paddingY && (item instanceof NullImageSize) == false) {
                endIndex = i - 1;
                break;
            }
            if (item instanceof MenuItem) {
                MenuItem menuItem = (MenuItem) item;
                // Id bit 1 centres the row on the widget's middle (17 = HCENTER | TOP), bit 8
                // right-aligns it at the right padding (24 = RIGHT | TOP), otherwise it starts at
                // posX.
                if ((menuItem.getId() & 1) > 0) 
                    menuItem.getOwner().drawString(g, menuItem.getLabel(), x + (width >> 1), posY, 17);     
                else if ((menuItem.getId() & 8) > 0) 
                    menuItem.getOwner().drawString(g, menuItem.getLabel(), x + width - paddingX, posY, 24);       
                else 
                    menuItem.getOwner().drawString(g, menuItem.getLabel(), posX, posY, 0);                                  
                posY += menuItem.getStart() + menuItem.getEnd();             
            } else if (item instanceof NullImageSize) {
                NullImageSize img = (NullImageSize) item;        
                if ((0 & 1) > 0) 
                    g.drawImage(null, x + (width >> 1), posY, 17);     
                else if ((0 & 8) > 0) 
                    g.drawImage(null, x + width - paddingX, posY, 24);                            
                else 
                    g.drawImage(null, posX, posY, 0);         
                posY += img.getStart() + img.getEnd();                 
            }
        }
        if (endIndex == -1) 
            endIndex = items.size() - 1;    
        g.setClip(clipRestoreX, clipRestoreY, clipRestoreWidth, clipRestoreHeight);
        // With 20 items, scrollOffset 5 and items 5 to 14 visible, length is 50 and offset 25.
        // When the last item is visible, the offset is pinned so the bar ends at 100.
        int blockLength = (endIndex - scrollOffset + 1) * 100 / items.size();
        int blockOffset = scrollOffset * 100 / items.size();
        if (endIndex == items.size() - 1) 
            blockOffset = 100 - blockLength;    
        drawScrollBar(g, x, y, 0, blockLength, blockOffset);
    }    

    /**
     * Scrolling changes only on key presses, so there is nothing to advance per tick.
     */
    public final void update(long dt) {}
}
