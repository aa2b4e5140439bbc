package com.galvorix.main;

import unnamed.ChoiceDialog;

/**
 * Chọn bảng màu: phím phải sang bảng màu kế tiếp (nút bên phải), phím trái về bảng màu trước
 */
final class ColorChoiceDialog extends ChoiceDialog {

    ColorChoiceDialog(SettingsScreen screen, String label) {
        super(label);
    }

    public final void onChoiceChanged(int choice) {
        AppMain app = AppMain.getInstance();
        // Stepping back adds THEME_COUNT - 1 rather than subtracting 1, so the modulo never goes
        // negative; for example, with 4 themes index 0 goes to 3.
        int step = choice == 1 ? 1 : AppMain.THEME_COUNT - 1;
        app.userThemeIndex = (app.themeIndex + step) % AppMain.THEME_COUNT;
        app.themeIndex = app.userThemeIndex;
        refreshImages(app.theme.getBackgroundColor());
        setPrimaryColor(app.theme.getTitleColor());
        setSecondaryColor(app.theme.getSubtitleColor());
    }
}
