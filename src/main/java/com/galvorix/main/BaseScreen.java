package com.galvorix.main;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.BitmapFontBase;
import unnamed.ColorUtil;
import unnamed.Dialog;
import unnamed.MenuWidget;
import unnamed.OptionList;
import unnamed.Scene;
import unnamed.ThemedBar;

/**
 * Màn hình cơ bản - có giao diện thống nhất áp dụng cho toàn bộ ứng dụng
 */
public abstract class BaseScreen extends Scene {

    /**
     * Và dụ gốc ứng dụng chính
     */
    protected AppMain app = AppMain.getInstance();
    /**
     * Hàm màu chủ đề
     */
    protected ColorUtil theme;
    /**
     *
     * Lựa chọn bên trái
     */
    protected OptionList leftSoftkey;
    /**
     *
     * Lựa chọn bên phải
     */
    protected OptionList rightSoftkey;
    /**
     *
     * Lựa chọn trung tâm
     */
    protected OptionList centerSoftkey;
    /**
     * Hộp văn bản
     */
    protected ThemedBar textBox;
    /**
     *
     * Bộ điều khiển
     */
    protected AppContext navigator;
    // Bộ màu dùng để vẽ thanh dưới chung
    private static int[] topGradient;
    /**
     * These are static, so every screen shares one pair of gradients built from the theme of the
     * moment.
     */
    private static int[] bottomGradient;
    private static Image backgroundImage;

    // Khởi tạo
    public BaseScreen(String p_name, AppContext p_navigator) {
        name = p_name;
        try {
            // This is reloaded on every screen construction and overwrites the shared static
            // image. A load failure leaves the previous image, or null.
            backgroundImage = Image.createImage("/background.png");
        } catch (IOException e) {
        }

        theme = app.theme;

        // Only built once. paintBottomBar rebuilds both gradients anyway, so a theme change is picked
        // up at the next paint.
        if (topGradient == null) {
            topGradient = ColorUtil.createGradient(theme.getAccentColor(), theme.getDisabledColor(), 11);
        }
        if (bottomGradient == null) {
            bottomGradient = ColorUtil.createGradient(theme.getSelectionColor(), theme.getLinkColor(), 12);
        }

        navigator = p_navigator;
    }

    /**
     * getTheme
     *
     * @return Hàm màu chủ đề
     */
    public final ColorUtil getTheme() {
        return theme;
    }

    // Vẽ thanh dưới chung
    public final void paintBottomBar(Graphics g) {
        // Both gradients are rebuilt on every paint, one step a row.
        topGradient = ColorUtil.createGradient(theme.getAccentColor(), theme.getDisabledColor(), 11);
        bottomGradient = ColorUtil.createGradient(theme.getSelectionColor(), theme.getLinkColor(), 12);
        // Shifts the origin to the bar's row, then undoes the shift at the end so callers keep
        // their coordinates.
        g.translate(0, theme.getBarTop());
        g.setColor(theme.getErrorColor());
        g.fillRect(0, 0, theme.getBarWidth(), 1);
        g.setColor(theme.getWarningColor());
        g.fillRect(0, 1, theme.getBarWidth(), 1);
        ColorUtil.fillGradient(g, 0, 2, theme.getBarWidth(), 11, topGradient);
        ColorUtil.fillGradient(g, 0, 13, theme.getBarWidth(), 12, bottomGradient);
        g.translate(0, -theme.getBarTop());
    }

    /**
     * Cảnh vẽ
     */
    public final void paint(Graphics g) {
        // The background image is drawn 33 pixels down, leaving room for the header.
        g.translate(0, 33);
        g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.translate(0, -33);
        paintBottomBar(g);
    }

    /**
     * Softkey cài đặt
     */
    public final void setSoftkey(int id, String label, boolean right) {
        // right == true: rightSoftkey
        // right == false: leftSoftkey
        setSoftkey(id, label, right ? 1 : 0, null);
    }

    /**
     * Cài đặt softkey giữa
     */
    public final void setSoftkey(int id, String label) {
        setSoftkey(id, label, 2, null);
    }

    /**
     * Cài đặt Softkey
     */
    public final void setSoftkey(int id, String label, int where, MenuWidget group) {
        // Where values: 1 is right, 0 is left, and anything else is center. Each softkey is
        // created and added as a child only once; later calls just add items.
        if (where == 1) {
            if (rightSoftkey == null) {
                rightSoftkey = new RightSoftkey(this, "right.softkey", 1);
                rightSoftkey.setRenderer(theme.getLargeFont());
                rightSoftkey.setScreenContext(theme);
                rightSoftkey.activate();
                addChild(rightSoftkey);
            }
            rightSoftkey.addItem(id, label);
        } else if (where == 0) {
            if (leftSoftkey == null) {
                leftSoftkey = new LeftSoftkey(this, "left.softkey", 0);
                leftSoftkey.setRenderer(theme.getLargeFont());
                leftSoftkey.setScreenContext(theme);
                leftSoftkey.activate();
                addChild(leftSoftkey);
            }
            // The left softkey takes submenu items, while right and center take plain items.
            leftSoftkey.addSubmenuItem(id, label, null);
        } else {
            if (centerSoftkey == null) {
                centerSoftkey = new CenterSoftkey(this, "center.softkey", 2);
                centerSoftkey.setRenderer(theme.getLargeFont());
                centerSoftkey.setScreenContext(theme);
                centerSoftkey.activate();
                addChild(centerSoftkey);
            }
            centerSoftkey.addItem(id, label);
        }
    }

    /**
     * Vẽ tiêu đề màn hình; màn hình không có tiêu đề thì không vẽ gì
     */
    public void paintHeader(Graphics g) {
    }

    /**
     * Hiện hộp thoại: nó nhận mọi phím cho đến khi đóng
     */
    public final void showDialog(Dialog dialog) {
        addItem(dialog);
    }

    /**
     * Đóng hộp thoại đang hiện
     */
    public final void close() {
        popItem();
    }

    /**
     * Được gọi khi OptionList được kích hoạt/vô hiệu hóa
     *
     * @param p_active true: Kích hoạt
     */
    public abstract void onFocus(boolean p_active, int index);

    /**
     * Được gọi khi nhấp vào OptionList
     *
     * @param p_id id mục OptionList
     */
    public abstract void handleCommand(int p_id);

    /**
     * Thêm văn bản
     *
     * @param p_model Nội dung
     * @param p_renderer Hiển thị
     * @param p_marginTop Lề trên cùng
     * @param p_startLine Một mình bao nhiêu dòng trên màn hình
     */
    public final void addText(String p_model, BitmapFontBase p_renderer, int p_marginTop, int p_startLine) {
        if (textBox == null) {
            textBox = new ThemedBar("text.box");
            textBox.setTheme(theme);
            // Centres a box 80% of the screen size. For example, 240 wide gives a box 192 wide at
            // x = 24.
            int x = (theme.getScreenWidth() - theme.getBoxWidth()) >> 1;
            int y = (theme.getScreenHeight() - theme.getBoxHeight()) >> 1;
            int w = theme.getBoxWidth();
            int h = theme.getBoxHeight();
            textBox.setBounds(x, y, w, h);
            textBox.activate();
            addChild(textBox);
        }
        // p_marginTop is ignored; a margin of 0 is always passed.
        textBox.addText(p_model, p_renderer, 0, p_startLine);
    }
}
