/*
 * Immutable value for one screen saver widget entry: a required title and widget UUID, plus an
 * optional icon string. Equality and hashing cover all three fields.
 */
package device.screensaver;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenSaverWidgetItem {
   private final String icon;
   private final String title;
   private final String widgetUuid;

   public ScreenSaverWidgetItem(String title, String widgetUuid, String icon) {
      // Both checks throw on null before any field is assigned.
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(widgetUuid, "widgetUuid");
      this.title = title;
      this.widgetUuid = widgetUuid;
      this.icon = icon;
   }

   public final String getIcon() {
      return this.icon;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getWidgetUuid() {
      return this.widgetUuid;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ScreenSaverWidgetItem)) {
         return false;
      } else {
         ScreenSaverWidgetItem item = (ScreenSaverWidgetItem)other;
         if (!Intrinsics.areEqual(this.title, item.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.widgetUuid, item.widgetUuid)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.icon, item.icon);
         }
      }
   }

   @Override
   public int hashCode() {
      // Example: with a null icon the result is (title hash times 31 plus UUID hash) times 31. Two
      // items with the same UUID but different titles are unequal here, yet the adapter gives them
      // the same row id.
      return (this.title.hashCode() * 31 + this.widgetUuid.hashCode()) * 31 + (this.icon == null ? 0 : this.icon.hashCode());
   }

   @Override
   public String toString() {
      return "ScreenSaverWidgetItem(title=" + this.title + ", widgetUuid=" + this.widgetUuid + ", icon=" + this.icon + ')';
   }
}
