/*
 * Base for two-button dialogs. The left softkey carries the accept text and the right one the
 * cancel text. Action 0 runs onSelect and any other id runs onBack, both supplied by the subclass.
 */
package com.galvorix.main;

/**
 * Hộp thoại xác nhận: nút trái đồng ý, nút phải hủy
 */
public abstract class ConfirmDialog extends SoftkeyScreen {
    public ConfirmDialog(int screenId, BaseScreen returnScreen, String title, String okText, String cancelText) {
        super(screenId, returnScreen);
        this.setSoftkey(0, okText, false);
        this.setSoftkey(1, cancelText, true);
        this.addText(title, AppMain.getInstance().theme.getMediumFont(), 0, 1);
    }

    public final void handleAction(int actionId) {
        if (actionId == 0) {
            this.onSelect();
        } else {
            this.onBack();
        }
    }

    public final void handleKeyPress(int key) {
    }

    public abstract void onSelect();

    public abstract void onBack();
}
