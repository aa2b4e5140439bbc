/*
 * Labelled, numbered entry tied to a font. As a Range, its start is the font's height and its end
 * is the font's leading. The kind argument is not stored.
 */
package unnamed;

final class MenuItem implements Range {
   private String label;
   private int id;
   private BitmapFontBase owner;

   public MenuItem(int kind, String label, int id, BitmapFontBase owner) {
      this.label = label;
      this.id = id;
      this.owner = owner;
   }

   public final int getStart() {
      return this.owner.getHeight();
   }

   public final int getEnd() {
      return this.owner.getLeading();
   }

   public final int getId() {
      return this.id;
   }

   public final String getLabel() {
      return this.label;
   }

   public final BitmapFontBase getOwner() {
      return this.owner;
   }
}
