package com.galvorix.main;

import javax.microedition.lcdui.Graphics;

import unnamed.BitmapFontBase;
import unnamed.Dialog;
import unnamed.OptionList;
import unnamed.ThemedBar;

/**
 *
 * Màn hình nút mềm
 *
 */
public abstract class SoftkeyScreen extends Dialog {

    // Quản lý hai softkey đa cấp
    private OptionList leftSoftkey;
    private OptionList rightSoftkey;
    // Hộp văn bản
    private ThemedBar textBox;
    // Màn hình chủ nhà
    private BaseScreen screen;

    /**
     *
     * Khởi tạo
     * @param p_ver
     */
    public SoftkeyScreen(int p_ver, BaseScreen base) {
        super(p_ver);
        screen = base;
    }

    /**
     *
     * Được gọi khi một sự kiện phím VM được kích hoạt
     *
     * @param p_key Mã phím
     */
    final public void handleKey(int p_key) {
        // Nhấn Tab Phím
        if (leftSoftkey != null) {
            // Keys go in priority order: left softkey, then right softkey, then the text box. The
            // first handler to return true stops the chain.
            if (leftSoftkey.handleKeyPress(p_key)) {
                return;
            }
        }
        if (rightSoftkey != null) {
            if (rightSoftkey.handleKeyPress(p_key)) {
                return;
            }
        }
        // Xử lý các phím cuộn của hộp văn bản
        if (textBox != null) {
            if (textBox.handleKeyPress(p_key)) {
                return;
            }
        }
    }

    /**
     *
     * Được gọi khi một sự kiện VM không liên quan đến Phím Tab
     *
     * @param p_key Mã khóa
     */
    public abstract void handleKeyPress(int p_key);

    /**
     *
     * Được gọi khi chọn lệnh của một nút mềm
     *
     * @param p_id ID lệnh
     */
    public abstract void handleAction(int p_id);

    /**
     *
     * Cảnh vẽ
     *
     * @param p_g Bối cảnh đồ họa
     */
    public final void paint(Graphics p_g) {
        // Vẽ thanh dưới của màn hình chủ
        screen.paintBottomBar(p_g);
        // Khi vẽ một mục văn bản, hộp văn bản và các nút mềm trái phải, hãy cho nút mềm có mức độ ưu tiên cao hơn
        // Vẽ nội dung văn bản
        if (textBox != null) {
            textBox.paint(p_g);
        }
        // Vẽ nút mềm
        if (leftSoftkey != null) {
            leftSoftkey.paint(p_g);
        }
        if (rightSoftkey != null) {
            rightSoftkey.paint(p_g);
        }
    }

    /**
     *
     * Cài đặt Softkey
     *
     * @param p_id ID
     * @param p_label OptionList Nhãn
     * @param p_item Loại OptionList: true: Bên phải false: Bên trái
     */
    public final void setSoftkey(int p_id, String p_label, boolean p_item) {
        // p_item == true: rightSoftkey
        // p_item == false: leftSoftkey
        if (p_item == true) {
            if (rightSoftkey == null) {
                rightSoftkey = new SoftkeyItem(this, "right.softkey", 1);
                rightSoftkey.setRenderer(screen.getTheme().getLargeFont());
                rightSoftkey.setScreenContext(screen.getTheme());
                // These softkeys are not added as children; only this class's paint and handleKey
                // reach them.
                rightSoftkey.activate();
            }
            rightSoftkey.addItem(p_id, p_label);
        } else {
            if (leftSoftkey == null) {
                leftSoftkey = new SoftkeyItem(this, "left.softkey", 0);
                leftSoftkey.setRenderer(screen.getTheme().getLargeFont());
                leftSoftkey.setScreenContext(screen.getTheme());
                leftSoftkey.activate();
            }
            // Unlike BaseScreen, the left softkey gets plain items here, not submenu items.
            leftSoftkey.addItem(p_id, p_label);
        }
    }

    /**
     *
     * Thêm văn bản
     *
     * @param p_model Nội dung
     * @param p_renderer Hiển thị
     * @param p_marginTop Lề trên cùng
     * @param p_startLine Bắt đầu từ phần nào trên màn hình
     */
    public final void addText(String p_model, BitmapFontBase p_renderer, int p_marginTop, int p_startLine) {
        if (textBox == null) {
            textBox = new ThemedBar("text.box");
            textBox.setTheme(screen.getTheme());
            // Fixed box at y 200, 240 by 95, regardless of the real screen size.
            textBox.setBounds(0, 200, 240, 95);
            textBox.activate();
        }
        // p_marginTop and p_startLine are ignored; the start line is always 1.
        textBox.addText(p_model, p_renderer, 0, 1);
    }
}
