package com.galvorix.main;

import java.util.Calendar;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs MainMIDlet in MicroEmulator's headless host, as a 240x320 phone, and drives its canvas.
 * The canvas loop is stopped once the app is up, so that a test's keys and updates do not race
 * it; update() then stands for the time that passes.
 */
final class Phone {
    /**
     * This holds the running app. It is shared by all tests and replaced on every start.
     */
    static AppMain app;
    /** What the last shown() painted. */
    static Image screen;

    /** Starts the MIDlet in the headless host and returns as soon as its AppMain exists. */
    static AppMain boot() throws Exception {
        // 240x320 matches the image Shown paints into. The descriptor supplies the name, version
        // and vendor that AboutScreen shows.
        Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "240", "320",
                "--propertiesjad", "target/lich-van-nien.jad", "com.galvorix.main.MainMIDlet" });
        return awaitStart(null);
    }

    /**
     * Starts the MIDlet, or restarts it through pauseApp and startApp, and returns once the
     * splash has handed over to the calendar.
     */
    static AppMain start() throws Exception {
        // The instance outlives a test in the same JVM. Later tests restart through pauseApp and
        // startApp instead of booting a second host, and awaitStart then waits for a different
        // AppMain.
        AppMain old = AppMain.getInstance();
        if (old == null) {
            boot();
        } else {
            ((MainMIDlet) old.midlet).pauseApp();
            ((MainMIDlet) old.midlet).startApp();
            awaitStart(old);
        }
        // The loop is stopped, and the 300 ms sleep lets it finish a frame in progress.
        // update(3000) then stands for three seconds, enough for the splash to hand over.
        app.getCanvas().stop();
        Thread.sleep(300);
        app.update(3000);
        return app;
    }

    /**
     * Waits for a new AppMain whose canvas is shown, that is, whose loop has started. It asks the
     * host for the display, as Display.getDisplay may make a second one while the app makes its own.
     */
    private static AppMain awaitStart(AppMain old) throws Exception {
        // It gives up after 10 seconds, polling every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (AppMain.getInstance() == old || !shows(AppMain.getInstance())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the MIDlet did not start");
            }
            Thread.sleep(20);
        }
        // the loop starts right after the canvas is shown
        Thread.sleep(200);
        app = AppMain.getInstance();
        return app;
    }

    private static boolean shows(AppMain app) {
        DisplayAccess display = MIDletBridge.getMIDletAccess(app.midlet).getDisplayAccess();
        return display != null && display.getCurrent() == app.getCanvas();
    }

    /** Steps the daily calendar from today, where it must stand, to the given date, a key press a day. */
    static void goTo(int year, int month, int day) {
        Calendar target = Calendar.getInstance();
        target.set(year, month - 1, day, 12, 0, 0);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 12);
        // Both times are near noon, so rounding absorbs a lost or added hour and the minutes of
        // now. For example, 1.96 days rounds to 2 key presses.
        long days = Math.round((target.getTime().getTime() - today.getTime().getTime()) / 86400000.0);
        for (long i = 0; i < Math.abs(days); i++) {
            // -4 steps a day forward and -3 a day back.
            keys(days > 0 ? -4 : -3);
        }
    }

    static void keys(int... codes) {
        for (int i = 0; i < codes.length; i++) {
            // Keys go straight to the canvas on the test thread, since the loop is stopped.
            app.getCanvas().keyPressed(codes[i]);
        }
    }

    static BaseScreen current() {
        return app.screen.current;
    }

    /** Every string the canvas draws now, each on a line of its own between newlines. */
    static String shown() {
        // Each call paints a fresh frame. The text begins with "\n" so that every string, the
        // first included, sits between newlines.
        Shown g = new Shown();
        app.getCanvas().paint(g);
        screen = g.image;
        return g.text.toString();
    }

    /** Draws into an image and keeps the strings drawn. */
    private static final class Shown extends Graphics {
        final Image image = Image.createImage(240, 320);
        final Graphics real = image.getGraphics();
        final StringBuffer text = new StringBuffer("\n");

        public void drawString(String s, int x, int y, int anchor) {
            // The string is recorded before drawing, so tests can see it whatever the image shows.
            text.append(s).append('\n');
            real.drawString(s, x, y, anchor);
        }

        public void setFont(Font font) {
            real.setFont(font);
        }

        public void setColor(int color) {
            real.setColor(color);
        }

        public void fillRect(int x, int y, int w, int h) {
            real.fillRect(x, y, w, h);
        }

        public void drawRect(int x, int y, int w, int h) {
            real.drawRect(x, y, w, h);
        }

        public void drawLine(int x1, int y1, int x2, int y2) {
            real.drawLine(x1, y1, x2, y2);
        }

        public void drawRoundRect(int x, int y, int w, int h, int aw, int ah) {
            real.drawRoundRect(x, y, w, h, aw, ah);
        }

        public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) {
            real.fillRoundRect(x, y, w, h, aw, ah);
        }

        public void drawImage(Image image, int x, int y, int anchor) {
            real.drawImage(image, x, y, anchor);
        }

        public void translate(int x, int y) {
            real.translate(x, y);
        }

        public void setClip(int x, int y, int w, int h) {
            real.setClip(x, y, w, h);
        }

        public int getClipX() {
            return real.getClipX();
        }

        public int getClipY() {
            return real.getClipY();
        }

        public int getClipWidth() {
            return real.getClipWidth();
        }

        public int getClipHeight() {
            return real.getClipHeight();
        }
    }
}
