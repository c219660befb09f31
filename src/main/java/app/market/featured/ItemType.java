/*
 * Feed row kinds; each constant's number is the adapter view-type id.
 */
package app.market.featured;

public enum ItemType {
   CATEGORY(0),
   APPS(1);
   private final int type;

   private ItemType(int type) {
      this.type = type;
   }

   public final int getType() {
      return this.type;
   }
}
