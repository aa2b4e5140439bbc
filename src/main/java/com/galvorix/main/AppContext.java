package com.galvorix.main;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Bộ điều hướng màn hình: giữ các màn hình đã đăng ký, màn hình hiện tại và ngăn xếp quay lại,
 * và chuyển phím, cập nhật và vẽ của AppBase tới màn hình hiện tại.
 */
public class AppContext {
    /**
     * Ngăn xếp quay lại, màn hình mới nhất ở cuối
     */
    protected Vector screens = new Vector();
    /**
     * Screens are looked up here by name. find returns the first screen whose name matches, or
     * null when none does.
     */
    private Vector registered = new Vector();
    BaseScreen root;
    BaseScreen current;

    public final void addScreen(BaseScreen screen) {
        registered.addElement(screen);
    }

    public final BaseScreen find(String name) {
        for (int i = 0; i < registered.size(); i++) {
            BaseScreen screen = (BaseScreen) registered.elementAt(i);
            if (screen.getName().equals(name)) {
                return screen;
            }
        }
        return null;
    }

    /**
     * The root is where pop ends when the stack is empty; it is current until another is shown.
     */
    public final void setRootScreen(BaseScreen screen) {
        root = screen;
        current = screen;
    }

    /**
     * current must already be set, normally through setRootScreen. The outgoing screen is hidden
     * and saved before the new one is shown, so pop can return to it.
     */
    public final void push(BaseScreen screen) {
        current.hide();
        screens.addElement(current);
        show(screen);
    }

    public final void show(BaseScreen screen) {
        current = screen;
        current.show();
    }

    public final void show() {
        current.show();
    }

    /**
     * With an empty stack this falls back to root, so current never becomes null. A pop while root
     * is showing hides it and shows it again.
     */
    public final void pop() {
        current.hide();
        if (screens.isEmpty()) {
            show(root);
        } else {
            BaseScreen last = (BaseScreen) screens.lastElement();
            screens.removeElementAt(screens.size() - 1);
            show(last);
        }
    }

    /**
     * A name with no registered screen does nothing, and the stack is left unchanged.
     */
    public void navigate(String name) {
        BaseScreen screen = find(name);
        if (screen != null) {
            push(screen);
        }
    }

    public final void returnTo(AppContext context) {
        AppMain.getInstance().setApp(context, false);
    }

    public final void keyPressed(int keyCode) {
        if (current != null) {
            current.handleKeyPress(keyCode);
        }
    }

    public final void keyReleased(int keyCode) {
        if (current != null) {
            current.handleKeyRelease(keyCode);
        }
    }

    /**
     * Unlike the key handlers, update and paint do not check current for null, so a root must be
     * set before the first frame.
     */
    public void update(long delta) {
        current.update(delta);
    }

    /**
     * The whole canvas is filled with the palette first; the screen's background image covers it
     * below the header.
     */
    public void paint(Graphics g) {
        g.setColor(AppMain.getInstance().theme.getBackgroundColor());
        g.fillRect(0, 0, AppMain.getInstance().theme.getScreenWidth(), AppMain.getInstance().theme.getScreenHeight());
        current.paintTree(g);
    }

    public final void start() {
        if (current != null) {
            current.show();
        }
    }

    public final void stop() {
        if (current != null) {
            current.hide();
        }
    }
}
