/*
 * Value object for a feed category: a numeric id plus a non-null display name, compared by both
 * fields.
 */
package app.market.featured;

import kotlin.jvm.internal.Intrinsics;

public final class FeaturedCategory {
   private final long id;
   private final String name;

   public FeaturedCategory(long id, String name) {
      super();
      Intrinsics.checkNotNullParameter(name, "name");
      this.id = id;
      this.name = name;
   }

   public final long getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         if (!(other instanceof FeaturedCategory)) {
            return false;
         }

         FeaturedCategory that = (FeaturedCategory)other;
         if (this.id != that.id) {
            return false;
         }

         if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         }

         result = true;
      }

      return result;
   }

   @Override
   public int hashCode() {
      // For id 2 the result is 2 * 31 = 62 plus the name's hash; Integer.hashCode returns its
      // argument unchanged.
      return Integer.hashCode(Long.hashCode(this.id) * 31) + this.name.hashCode();
   }

   @Override
   public String toString() {
      return "DtoFeaturedCategory(id=" + this.id + ", name=" + this.name + ')';
   }
}
