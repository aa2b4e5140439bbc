/*
 * Abstract base whose subclasses supply key handling and painting.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Dialog {
    public Dialog(int width) {
    }

    public abstract void handleKey(int code);

    public abstract void paint(Graphics g);
}
