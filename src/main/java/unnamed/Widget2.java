package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The width argument is not stored.
 */
public abstract class Widget2 {
    public Widget2(int width) {
    }

    public abstract void handleKey(int code);

    public abstract void paint(Graphics g);
}
