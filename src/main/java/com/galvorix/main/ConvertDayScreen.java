/*
 * Sets up the screen for converting an entered solar date: a title widget, a form holding three
 * numeric fields for day, month and year, and a menu of softkeys. Each menu entry passes an id
 * that handleCommand turns into navigation: the screen for that id is created, registered with the
 * navigator and pushed. onFocus and rebuildFields swap the softkey labels according to the focus
 * state. onShow empties the navigator's screen list.
 */
package com.galvorix.main;

import unnamed.BitmapFontBase;
import unnamed.Widget;

public final class ConvertDayScreen extends BaseScreen {
    private TextBox dayField;
    private TextBox monthField;
    private TextBox yearField;
    private LunarDateForm dateForm;
    private Widget adView;
    BitmapFontBase painter;

    public ConvertDayScreen(AppContext parent) {
        super("ConvertDay", parent);
        this.painter = this.app.headerFont;
        this.adView = new ConvertTitle(this, "adv", 10002);
        this.adView.activate();
        this.addChild(this.adView);
        // Each id passed here (6, 11, 12, 9, 8, 10, 1) has a matching case in handleCommand.
        this.setSoftkey(6, "Lịch ngày", false);
        this.setSoftkey(11, "Lịch tháng", false);
        this.setSoftkey(12, "Ngày lễ âm lịch", false);
        this.setSoftkey(9, "Đổi giao diện", false);
        this.setSoftkey(8, "Giới thiệu", false);
        this.setSoftkey(10, "Hướng dẫn", false);
        this.setSoftkey(1, "Thoát", false);
        this.dateForm = new LunarDateForm("date input", this);
        // Centers the 200-wide form; for example, (240 - 200) >> 1 = 20.
        this.dateForm.setBounds(this.theme.getScreenWidth() - 200 >> 1, 50, 200, 240);
        // The three fields get ids 1 to 3, all share input mode 3, and are added to the form in
        // the order day, month, year.
        this.dayField = new TextBox(1, "Ngày", 50);
        this.dayField.setInputMode(3);
        this.dateForm.addItem(this.dayField);
        this.monthField = new TextBox(2, "Tháng", 50);
        this.monthField.setInputMode(3);
        this.dateForm.addItem(this.monthField);
        this.yearField = new TextBox(3, "Năm", 50);
        this.yearField.setInputMode(3);
        this.dateForm.addItem(this.yearField);
        this.dateForm.activate();
        this.addChild(this.dateForm);
        // Sets the first center and right softkeys.
        this.rebuildFields();
    }

    /**
     * Clears the center and right softkeys first, so each call starts from empty slots before
     * setting commands 4 and 2.
     */
    private void rebuildFields() {
        if (this.centerSoftkey != null) {
            this.centerSoftkey.clear();
        }

        if (this.rightSoftkey != null) {
            this.rightSoftkey.clear();
        }

        this.setSoftkey(4, "Xóa", true);
        this.setSoftkey(2, "Đổi");
    }

    /**
     * Only transitionType 0 has an effect: when visible, the softkeys switch to commands 2 and 3;
     * otherwise rebuildFields restores the defaults.
     */
    public final void onFocus(boolean visible, int transitionType) {
        switch(transitionType) {
        case 0:
            if (visible) {
                if (this.centerSoftkey != null) {
                    this.centerSoftkey.clear();
                }

                if (this.rightSoftkey != null) {
                    this.rightSoftkey.clear();
                }

                this.setSoftkey(2, "Chọn", 2, null);
                this.setSoftkey(3, "Ẩn", 1, null);
            } else {
                this.rebuildFields();
            }
        default:
        }
    }

    public final void handleCommand(int commandId) {
        switch(commandId) {
        case 0:
            // Commands 0 and 4 are forwarded to BaseScreen as key codes −5 and −8.
            super.handleKeyPress(-5);
            break;
        case 1:
            // Opens the confirmation dialog with this screen as its return screen and action id 1.
            this.showDialog(new ExitDialog(this, 1, this, "Bạn có thực sự muốn thoát?", "Có", "Không"));
            break;
        case 2:
        case 5:
        default:
            break;
        case 3:
            this.leftSoftkey.setActive(false);
            break;
        case 4:
            super.handleKeyPress(-8);
            break;
        case 6:
            // Command 6 calls returnTo before pop, the reverse of the order DetailScreen uses.
            this.navigator.returnTo(this.navigator);
            this.navigator.pop();
            break;
        case 7:
            // Command 7 shows its screen through AppMain, not through the navigator.
            SendInfoForm sharedScreen = SendInfoForm.create();
            AppMain.getInstance().show(sharedScreen);
            break;
        case 8:
            // Commands 8 to 12 each create a screen, register it with addScreen and then push it;
            // commands 9 and 11 also call returnTo after the push.
            AboutScreen aboutForm = new AboutScreen(this.navigator);
            this.navigator.addScreen(aboutForm);
            this.navigator.push(aboutForm);
            break;
        case 9:
            SettingsScreen settingsForm = new SettingsScreen(this.navigator);
            this.navigator.addScreen(settingsForm);
            this.navigator.push(settingsForm);
            this.navigator.returnTo(this.navigator);
            break;
        case 10:
            GuideScreen guideForm = new GuideScreen(this.navigator);
            this.navigator.addScreen(guideForm);
            this.navigator.push(guideForm);
            break;
        case 11:
            MonthViewScreen monthViewScreen = new MonthViewScreen(this.navigator);
            this.navigator.addScreen(monthViewScreen);
            this.navigator.push(monthViewScreen);
            this.navigator.returnTo(this.navigator);
            break;
        case 12:
            HolidayListScreen yearList = new HolidayListScreen(this.navigator);
            this.navigator.addScreen(yearList);
            this.navigator.push(yearList);
        }

    }

    public final void onShow() {
        // Any screens registered earlier are dropped each time this screen is shown.
        this.navigator.screens.removeAllElements();
    }

    public final void onHide() {
        if (this.leftSoftkey != null) {
            this.leftSoftkey.setActive(false);
        }

    }

    public final boolean handleKeyPress(int keyCode) {
        return super.handleKeyPress(keyCode);
    }

    public final void update(long delta) {
        super.update(delta);
    }

}
