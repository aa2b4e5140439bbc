/*
 * Keeps a list of Menu entries and runs a key-driven state machine over it. The states are closed,
 * open with a cursor, open with one entry expanded into sub-entries, and handing keys to a
 * MenuWidget sub-screen. The mode picks which key opens and confirms the list. Choices are
 * reported through onItemSelected, and each setActive call reports to onStateChanged. paint
 * follows the same state through the abstract drawing hooks.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class ListMenu extends Widget {
    /**
     * Sub-screen currently taking keys; while set, handleKeyPress forwards to it and paint skips
     * the background.
     */
    private MenuWidget subScreen;
    /**
     * Picks the opening and confirming key: 0 uses -6, 1 uses -7, 2 uses -5.
     */
    private int mode;
    private Vector items;
    /**
     * True while the list is open and the cursor moves over it.
     */
    private boolean active2;
    /**
     * Index into items. It wraps around and is kept when the list closes, so the item at the
     * cursor can still be read after setActive(false).
     */
    protected int cursor;
    /**
     * Entry whose sub-entries are being browsed, or null; set only while the list is open.
     */
    private Menu expandedItem;

    public ListMenu(String title, int mode) {
        super(title, 1);
        this.mode = mode;
        this.items = new Vector();
        this.active2 = false;
    }

    public final int getMode() {
        return this.mode;
    }

    public final void addItem(int id, String label) {
        Menu m = new Menu(label, id);
        this.items.addElement(m);
    }

    public final void addSubmenuItem(int id, String label, MenuWidget subScreen) {
        Menu m = new Menu(label, id, subScreen);
        this.items.addElement(m);
    }

    public final void clear() {
        this.items.removeAllElements();
    }

    public final boolean isActive2() {
        return this.active2;
    }

    /**
     * Opening resets the cursor to the first item. Closing deselects every entry and drops the
     * expanded one, and either way onStateChanged is told.
     */
    public void setActive(boolean active2) {
        this.active2 = active2;
        if (this.active2) {
            this.cursor = 0;
        } else {
            for (int i = 0; i < this.items.size(); ++i) {
                ((Menu) this.items.elementAt(i)).setSelected(false);
            }

            this.expandedItem = null;
        }

        this.onStateChanged(active2, this.mode);
    }

    public abstract void onStateChanged(boolean active, int mode);

    public final int getItemCount() {
        return this.items.size();
    }

    private int getItemId(int index) {
        return ((Menu) this.items.elementAt(index)).id;
    }

    public final String getItemLabel(int index) {
        return ((Menu) this.items.elementAt(index)).label;
    }

    private MenuWidget getItemSubScreen(int index) {
        return ((Menu) this.items.elementAt(index)).widget;
    }

    public boolean handleKeyPress(int code) {
        // A sub-screen takes every key first. -7 dismisses it without forwarding, and -5 is
        // forwarded and then dismisses it whatever the result. Other keys return the sub-screen's
        // own answer.
        if (this.subScreen != null) {
            if (code == -7) {
                this.subScreen = null;
                return true;
            } else if (code == -5) {
                this.subScreen.handleKeyPress(code);
                this.subScreen = null;
                return true;
            } else {
                return this.subScreen.handleKeyPress(code);
            }
        } else if (!this.active2) {
            switch (code) {
                case -7:
                    if (this.mode == 1) {
                        if (this.items.size() > 1) {
                            this.setActive(true);
                        } else if (this.items.size() > 0) {
                            this.onItemSelected(this.getItemId(0), this.getItemLabel(0));
                        }

                        return true;
                    }

                    return false;
                case -6:
                    if (this.mode == 0) {
                        if (this.items.size() > 1) {
                            this.setActive(true);
                        } else if (this.items.size() > 0) {
                            this.onItemSelected(this.getItemId(0), this.getItemLabel(0));
                        }

                        return true;
                    }

                    return false;
                // When mode is not 2 this case falls through to default, and the key is reported
                // unhandled.
                case -5:
                    if (this.mode == 2) {
                        if (this.items.size() > 1) {
                            this.setActive(true);
                        } else if (this.items.size() > 0) {
                            this.onItemSelected(this.getItemId(0), this.getItemLabel(0));
                        }

                        return true;
                    }
                default:
                    return false;
            }
        } else if (this.expandedItem == null) {
            switch (code) {
                case -7:
                    if (this.mode == 1) {
                        // Closing first resets the list state but keeps the cursor, so the lookup
                        // below still reads the highlighted item. An item with a sub-screen opens
                        // it instead of reporting a selection.
                        this.setActive(false);
                        this.subScreen = this.getItemSubScreen(this.cursor);
                        if (this.subScreen != null) {
                            this.subScreen.activate();
                            this.subScreen.setActive(true);
                        } else {
                            this.onItemSelected(this.getItemId(this.cursor), this.getItemLabel(this.cursor));
                        }

                        return true;
                    }

                    return false;
                case -6:
                    if (this.mode == 0) {
                        this.setActive(false);
                        this.subScreen = this.getItemSubScreen(this.cursor);
                        if (this.subScreen != null) {
                            this.subScreen.activate();
                            this.subScreen.setActive(true);
                        } else {
                            this.onItemSelected(this.getItemId(this.cursor), this.getItemLabel(this.cursor));
                        }

                        return true;
                    }

                    return false;
                case -5:
                    // -5 expands an item that has sub-entries and otherwise confirms it like the
                    // soft key, whatever the mode.
                    if (((Menu) this.items.elementAt(this.cursor)).size() > 0) {
                        this.expandedItem = (Menu) this.items.elementAt(this.cursor);
                        this.expandedItem.setSelected(true);
                    } else {
                        this.setActive(false);
                        this.subScreen = this.getItemSubScreen(this.cursor);
                        if (this.subScreen != null) {
                            this.subScreen.activate();
                            this.subScreen.setActive(true);
                        } else {
                            this.onItemSelected(this.getItemId(this.cursor), this.getItemLabel(this.cursor));
                        }
                    }

                    return true;
                // -4 only expands; on an item without sub-entries the key is consumed and nothing
                // changes.
                case -4:
                    if (((Menu) this.items.elementAt(this.cursor)).size() > 0) {
                        this.expandedItem = (Menu) this.items.elementAt(this.cursor);
                        this.expandedItem.setSelected(true);
                        return true;
                    }

                    return true;
                case -3:
                    return true;
                case -2:
                    // Wraps forward: with 3 items, cursor 2 becomes 3, which equals the size and
                    // resets to 0.
                    ++this.cursor;
                    if (this.cursor == this.items.size()) {
                        this.cursor = 0;
                    }

                    return true;
                case -1:
                    // Wraps backward: cursor 0 becomes -1 and jumps to the last index.
                    --this.cursor;
                    if (this.cursor < 0) {
                        this.cursor = this.items.size() - 1;
                    }

                    return true;
                default:
                    return false;
            }
        } else {
            switch (code) {
                case -5:
                case -4:
                    this.onItemSelected(this.expandedItem.getSelectedId(), this.expandedItem.getSelectedLabel());
                    // Called after reporting, so setActive(false) clears expandedItem only once
                    // its selection has been read.
                    this.setActive(false);
                    return true;
                case -3:
                    this.expandedItem.setSelected(false);
                    this.expandedItem = null;
                    return true;
                case -2:
                    // With 4 sub-entries, index 3 goes to 4, which exceeds size − 1 = 3, and
                    // resets to 0.
                    ++this.expandedItem.selectedIndex;
                    if (this.expandedItem.selectedIndex > this.expandedItem.size() - 1) {
                        this.expandedItem.selectedIndex = 0;
                    }

                    return true;
                case -1:
                    --this.expandedItem.selectedIndex;
                    if (this.expandedItem.selectedIndex < 0) {
                        this.expandedItem.selectedIndex = this.expandedItem.size() - 1;
                    }

                    return true;
                default:
                    return false;
            }
        }
    }

    public abstract void onItemSelected(int id, String label);

    protected abstract void paintBackground(Graphics g);

    protected abstract void paintItems(Graphics g);

    protected abstract void paintOverlay(Graphics g);

    /**
     * The background is hidden behind an open sub-screen. Items and then the overlay are painted
     * only while the list is open, and the sub-screen is drawn last so it covers the rest.
     */
    public final void paint(Graphics g) {

        if (this.subScreen == null) {
            this.paintBackground(g);
        }

        if (this.active2) {
            this.paintItems(g);
            if (this.expandedItem != null) {
                this.paintOverlay(g);
            }
        }


        if (this.subScreen != null) {
            this.subScreen.paint(g);
        }

    }

    public final void update(long delta) {
    }

    public final String[] getItemLabels() {
        String[] s = new String[this.items.size()];

        for (int i = 0; i < this.items.size(); ++i) {
            s[i] = ((Menu) this.items.elementAt(i)).label;
        }

        return s;
    }

    /**
     * Valid only while an entry is expanded, since expandedItem is null otherwise; the same holds
     * for getSubIndex.
     */
    public final String[] getSubLabels() {
        return this.expandedItem.getLabels();
    }

    public final int getSubIndex() {
        return this.expandedItem.selectedIndex;
    }

    /**
     * The first item whose label is equal is used. If no label matches, the answer is false.
     */
    public boolean hasSubItems(String label) {
        // The linear search stops at the first equal label; reaching the end leaves found null.
        int i = 0;

        Menu found;
        while (true) {
            if (i < this.items.size()) {
                Menu item = (Menu) this.items.elementAt(i);
                if (!item.label.equals(label)) {
                    ++i;
                    continue;
                }

                found = item;
                break;
            }

            found = null;
            break;
        }

        return found != null && found.size() > 0;
    }
}
