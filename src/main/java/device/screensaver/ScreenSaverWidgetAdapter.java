/*
 * Adapts screen saver widget items to checkable list rows that show a title and an icon image,
 * rebinding recycled rows when given. Row ids come from the widget UUID and are reported as
 * stable.
 */
package device.screensaver;

import app.ui.binding.CheckableItemBinding;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jalvazo.platform.ui.widget.CheckableLinearLayout;
import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView;

public final class ScreenSaverWidgetAdapter extends ArrayAdapter<ScreenSaverWidgetItem> {
   public ScreenSaverWidgetAdapter(Context context) {
      // The resource id is 0 because getView inflates its own binding and never uses the base
      // class's layout.
      super(context, 0);
   }

   // Stable ids are derived from the widget UUID.
   @Override
   public long getItemId(int position) {
      int id;
      id = 0;
      ScreenSaverWidgetItem item = super.getItem(position);
      String widgetUuid;
      if (item != null) {
         widgetUuid = item.getWidgetUuid();
      } else {
         widgetUuid = null;
      }

      if (widgetUuid != null) {
         // Example: items with equal UUIDs get equal ids, and a null item gives id 0.
         id = widgetUuid.hashCode();
      }

      return (long)id;
   }

   @Override
   public boolean hasStableIds() {
      return true;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      ScreenSaverWidgetItem item = this.getItem(position);
      CheckableItemBinding binding;
      if (convertView == null) {
         // A recycled row is rebound instead of inflated, so convertView must come from this
         // adapter's own layout.
         binding = CheckableItemBinding.inflate(LayoutInflater.from(this.getContext()), parent, false);
      } else {
         binding = CheckableItemBinding.bind(convertView);
      }

      Intrinsics.checkNotNullExpressionValue(binding, "if (convertView == null)\u2026nd(convertView)\n        }");
      binding.title.setText(item != null ? item.getTitle() : null);
      OverlayPixelatedDraweeView view = binding.icon;
      // A null item throws here, so every position must hold an item; a null icon loads Uri.EMPTY
      // instead of being parsed.
      Intrinsics.checkNotNull(item);
      view.loadImage(item.getIcon() != null ? Uri.parse(item.getIcon()) : Uri.EMPTY, this.getContext());
      CheckableLinearLayout root = binding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }
}
