package com.galvorix.main;

import javax.microedition.lcdui.Graphics;

import unnamed.BitmapFontBase;
import unnamed.ChoiceDialog;
import unnamed.Widget;

/**
 *
 * Màn hình đặt lại màu
 *
 */
public final class SettingsScreen extends BaseScreen {

    private Widget infoItem;
    ChoiceDialog changeColorList;

    /**
     * Khởi tạo
     */
    public SettingsScreen(AppContext p_navigator) {
        super("Thiết lập", p_navigator);
        infoItem = new HeaderItem(this, "adv", 10002);
        infoItem.activate();
        addChild(infoItem);

        changeColorList = new ColorChoiceDialog(this, "Change_color");

        changeColorList.refreshImages(app.theme.getBackgroundColor());
        changeColorList.setPrimaryColor(app.theme.getTitleColor());
        changeColorList.setSecondaryColor(app.theme.getSubtitleColor());
        // Spans the full canvas width, starting 53 pixels down, 246 pixels tall.
        changeColorList.setBounds(0, 53, app.theme.getContentWidth(), 246);

        changeColorList.activate();
        addChild(changeColorList);

        // Thiết lập lựa chọn Softkey bên trái và bên phải
        setSoftkey(2, "Chọn", false);
        setSoftkey(1, "Hủy", true);
    }

    public final void paintHeader(Graphics g) {
        // vẽ tiêu đề chính
        BitmapFontBase baseFont = getTheme().getSmallFont();
        // The clip is saved first so the font drawing cannot leave a narrowed clip behind for
        // later painting.
        int clipX = g.getClipX(), clipY = g.getClipY(), clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();

        baseFont.drawString(g, "Lịch vạn niên", theme.getScreenWidth() >> 1, 16, Graphics.HCENTER | Graphics.VCENTER);

        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    /**
     *
     * Được gọi khi OptionList kích hoạt / vô hiệu hóa
     *
     * @param p_active Đúng: Kích hoạt
     * @param index
     */
    public final void onFocus(boolean p_active, int index) {
    }

    /**
     *
     * Được gọi khi một màn hình OptionList
     *
     * @param p_command id OptionList
     */
    public final void handleCommand(int p_command) {
        switch (p_command) {
            case 2:
                // Chọn
                navigator.navigate(name);
                navigator.show();
                app.showHome();
                break;
            case 1:
                // Quay lại
                navigator.navigate(name);
                navigator.show();

                app.saveTheme();
                break;
        }
    }

    /**
     * Khi chuyển sang màn hình này, xóa tất cả các màn hình lịch sử theo cấu
     * trúc Ngăn xếp
     */
    public final void onShow() {
        // Clears the navigator's history stack, so Back cannot return to earlier screens.
        navigator.screens.removeAllElements();
    }

    /**
     * Khi rời khỏi màn hình này, vô hiệu hóa softkey bên trái
     */
    public final void onHide() {
        if (leftSoftkey != null) {
            leftSoftkey.setActive(false);
        }
    }

    public final boolean handleKeyPress(int p_key) {
        boolean result = super.handleKeyPress(p_key);

        switch (p_key) {
            // -5 is taken as the centre or select key and acts like Chọn, after the superclass has
            // already handled the key.
            case -5:
                handleCommand(2);
                result = true;
                break;
            default:
                break;
        }
        return result;
    }
}
