/*
 * Shows a fixed help text as a list of lines, headed by a title widget. The close command goes
 * back by looking up a screen by name in the navigator. Left and right keys are consumed so they
 * don't reach the base screen.
 */
package com.galvorix.main;

import unnamed.Widget;

public final class GuideScreen extends BaseScreen {
    private Widget adView;

    public GuideScreen(AppContext parent) {
        super("Hướng dẫn", parent);
        this.setSoftkey(0, "Đóng", true);
        this.addText("Hướng dẫn", this.app.headerFont, 0, 1);
        this.addText("", this.app.bodyFont, 0, 1);
        this.addText("Chương trình chuyển đổi dương lịch - âm lịch của Việt Nam. Dữ liệu từ năm 900 đến năm 2199.", this.app.bodyFont, 0, 1);
        this.addText("", this.app.bodyFont, 0, 1);
        this.addText("Sử dụng phím trái, phải:", this.app.bodyFont, 0, 1);
        this.addText("để để tăng, giảm ngày cần xem", this.app.bodyFont, 0, 1);
        this.addText("", this.app.bodyFont, 0, 1);
        this.addText("Sử dụng phím lên, xuống:", this.app.bodyFont, 0, 1);
        this.addText("để tăng, giảm tuần cần xem", this.app.bodyFont, 0, 1);
        this.addText("", this.app.bodyFont, 0, 1);
        this.addText("Sử dụng các phím số:", this.app.bodyFont, 0, 1);
        this.addText("để nhập ngày cần xem", this.app.bodyFont, 0, 1);
        // The text area starts at y 43, below the title, and is 4 pixels narrower than the content
        // width.
        this.textBox.setBounds(2, 43, this.app.theme.getContentWidth() - 4, 246);
        this.adView = new HeaderItem(this, "adv", 10002);
        this.adView.activate();
        this.addChild(this.adView);
    }

    public final boolean handleKeyPress(int keyCode) {
        // Keys −3 and −4 return true without reaching BaseScreen; all other keys are passed on.
        if (keyCode != -3 && keyCode != -4) {
            return super.handleKeyPress(keyCode);
        } else {
            return true;
        }
    }

    public final void onFocus(boolean replaced, int transitionType) {
    }

    public final void onShow() {
    }

    public final void handleCommand(int commandId) {
        switch(commandId) {
        case 0:
            // Checks "Imuzik" first and "Top music" second and pushes the first one found; if
            // neither exists, nothing is pushed but returnTo still runs.
            if (this.navigator.find("Imuzik") != null) {
                this.navigator.push(this.navigator.find("Imuzik"));
            } else if (this.navigator.find("Top music") != null) {
                this.navigator.push(this.navigator.find("Top music"));
            }

            this.navigator.returnTo(this.navigator);
        default:
        }
    }

    public final void onHide() {
    }


}
