/*
 * Acts as the application object. It keeps a static reference to itself for global access, and it
 * owns the palette object and the fonts that screens draw with. It tracks two palette indices: the
 * one the user picked and the one currently painted. On start it reads the saved palette from a
 * record store and opens the splash screen. The holiday and normal calls switch the painted
 * palette without touching the user's choice, which saveTheme persists. sendSms leaves the number
 * and text in static fields, then starts a thread on an SmsSender.
 */
package com.galvorix.main;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

import unnamed.AppBase;
import unnamed.BitmapFontBase;
import unnamed.ColorUtil;
import unnamed.FontRenderer;
import unnamed.RecordStoreHelper;

/**
 * Ứng dụng chính: bảng màu, phông chữ, màn hình và tin nhắn mời
 */
public final class AppMain extends AppBase {
    public static final int THEME_COUNT = 6;
    // Bảng màu đỏ của ngày nghỉ, ngày lễ
    private static final int HOLIDAY_THEME = 5;
    private static final String THEME_STORE = "theme";
    private static AppMain instance;

    public static String recipient;
    public static String messageText;

    public final ColorUtil theme;
    /**
     * Bảng màu đang vẽ
     */
    public int themeIndex;
    /**
     * Bảng màu người dùng chọn
     */
    int userThemeIndex;
    public AppContext screen;

    public final BitmapFontBase smallFont = new FontRenderer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    public final BitmapFontBase mediumFont = new FontRenderer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    public final BitmapFontBase largeFont = new FontRenderer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
    public final BitmapFontBase normalFont = new FontRenderer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
    public final BitmapFontBase holidayFont = new FontRenderer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_UNDERLINED, Font.SIZE_LARGE));
    public final BitmapFontBase headerFont = new FontRenderer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
    public final BitmapFontBase bodyFont = new FontRenderer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

    public AppMain(MIDlet midlet) {
        super(midlet);
        // The instance is set before ThemeColors is constructed, so any getInstance call made
        // during that construction already sees this object.
        instance = this;
        theme = new ThemeColors(this);
    }

    public static AppMain getInstance() {
        return instance;
    }

    public static Display getDisplay() {
        return Display.getDisplay(instance.midlet);
    }

    /**
     * Reads the saved palette (0 when none is saved), then runs the splash on the canvas.
     */
    public void startApp() {
        RecordStoreHelper store = new RecordStoreHelper();
        // If the store cannot be opened, userThemeIndex keeps its default of 0, so a first run
        // paints palette 0.
        if (store.open(THEME_STORE, 0)) {
            userThemeIndex = store.readInt();
            store.close();
        }
        themeIndex = userThemeIndex;
        setApp(new SplashScreen(), false);
        resume();
    }

    public void pauseApp() {
        release();
    }

    public void destroyApp() {
        dispose();
    }

    /**
     * Về màn hình lịch, xóa lịch sử
     */
    public void showHome() {
        // Looks the root screen up by its name among the registered screens and pushes it. The
        // root must therefore also have been registered with addScreen; otherwise find returns
        // null and nothing happens.
        screen.navigate(screen.root.getName());
    }

    public void saveTheme() {
        RecordStoreHelper store = new RecordStoreHelper();
        if (store.open(THEME_STORE, 1)) {
            store.writeInt(userThemeIndex);
            store.close();
        }
    }

    public void applyHolidayTheme() {
        // Only themeIndex changes, so applyNormalTheme can restore the user's palette, and
        // saveTheme, which writes userThemeIndex, never stores the holiday palette.
        themeIndex = HOLIDAY_THEME;
    }

    public void applyNormalTheme() {
        themeIndex = userThemeIndex;
    }

    /**
     * Gửi tin nhắn trên một luồng riêng
     */
    public static void sendSms(String number, String text) {
        // The number and text are left in the public static fields before the thread is started.
        recipient = number;
        messageText = text;
        new Thread(new SmsSender()).start();
    }
}
