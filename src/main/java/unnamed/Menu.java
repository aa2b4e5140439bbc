/*
 * Menu node with a label, an id, an optional widget and a list of child nodes. The selected child
 * is tracked by index and read through the selected-id and selected-label getters.
 */
package unnamed;

import java.util.Vector;

final class Menu {
   public String label;
   public int id;
   public MenuWidget widget;
   private Vector items;
   public int selectedIndex;
   private boolean selected;

   /**
    * Selecting the menu resets the child cursor to the first entry; deselecting leaves the cursor
    * where it was.
    */
   public final void setSelected(boolean selected) {
      this.selected = selected;
      if(this.selected) {
         this.selectedIndex = 0;
      }

   }

   public Menu(String label, int id) {
      this.label = label;
      this.id = id;
      this.widget = null;
      this.items = new Vector();
   }

   public Menu(String label, int id, MenuWidget widget) {
      this.label = label;
      this.id = id;
      this.widget = widget;
      this.items = new Vector();
   }

   public final int size() {
      return this.items.size();
   }

   public final String[] getLabels() {
      String[] labels = new String[this.items.size()];

      for(int i = 0; i < this.items.size(); ++i) {
         Menu item = (Menu)this.items.elementAt(i);
         labels[i] = item.label;
      }

      return labels;
   }

   public final int getSelectedId() {
      // selectedIndex must lie in 0..size()-1, since Vector.elementAt throws otherwise, including
      // on an empty menu.
      return ((Menu)this.items.elementAt(this.selectedIndex)).id;
   }

   public final String getSelectedLabel() {
      return ((Menu)this.items.elementAt(this.selectedIndex)).label;
   }
}
