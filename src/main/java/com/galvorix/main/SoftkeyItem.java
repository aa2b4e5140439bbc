package com.galvorix.main;

import unnamed.OptionList;

/**
 * Softkey of a dialog: passes the chosen command to the dialog.
 */
final class SoftkeyItem extends OptionList {

    private final SoftkeyScreen screen;

    SoftkeyItem(SoftkeyScreen p_screen, String p_name, int p_type) {
        // Type 0 is used for the left softkey and type 1 for the right.
        super(p_name, p_type);
        screen = p_screen;
    }

    public final void onItemSelected(int p_id, String p_label) {
        // The id given to setSoftkey goes straight to handleAction; the label is not used.
        screen.handleAction(p_id);
    }

    public final void onStateChanged(boolean p_active, int index) {
    }
}
