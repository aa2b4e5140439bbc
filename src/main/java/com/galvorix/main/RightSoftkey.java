/*
 * Right softkey list. It passes the id of each chosen item to the owning screen's handleCommand,
 * and each activation change to its onFocus.
 */
package com.galvorix.main;

import unnamed.OptionList;

final class RightSoftkey extends OptionList {

    // OptionList bên phải
    private final BaseScreen screen;

    RightSoftkey(BaseScreen p_screen, String p_name, int p_type) {
        // Fixed type 1, the value BaseScreen.setSoftkey uses for the right slot.
        super(p_name, 1);
        screen = p_screen;
    }

    public final void onItemSelected(int p_id, String p_label) {
        screen.handleCommand(p_id);
    }

    public final void onStateChanged(boolean p_active, int index) {
        screen.onFocus(p_active, index);
    }
}
