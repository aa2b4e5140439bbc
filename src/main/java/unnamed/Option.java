/*
 * Holds a label, a selected flag and a code fixed at construction; tick does nothing here, and
 * subclasses may override it.
 */
package unnamed;

public abstract class Option {
    protected String label;
    private boolean selected;
    private int code;

    public Option(int code) {
        this.code = code;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public void tick(long delta) {
    }
}
