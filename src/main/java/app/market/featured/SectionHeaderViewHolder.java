/*
 * Holds one category header row in the feed: bindCategory shows the category name and makes the
 * whole row report the category's id and name to the listener when tapped.
 */
package app.market.featured;

import app.ui.list.GrayscaleViewHolder;

import android.view.View;
import android.widget.TextView;

import com.jalvazo.platform.R;

import kotlin.jvm.internal.Intrinsics;

public final class SectionHeaderViewHolder extends GrayscaleViewHolder {
   /**
    * The same view passed to the superclass, used here for the header lookup and the row click.
    */
   private final View itemView;
   private final AppClickListener listener;
   private final TextView headerView;

   public SectionHeaderViewHolder(View view, AppClickListener listener) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.itemView = view;
      this.listener = listener;
      this.headerView = (TextView)this.itemView.findViewById(R.id.tvSectionHeader);
   }

   private static final void bindCategory$lambda$0(SectionHeaderViewHolder this$0, FeaturedCategory $device, View it) {
      this$0.listener.onCategoryClick($device.getId(), $device.getName());
   }

   public void bindCategory(FeaturedCategory device) {
      Intrinsics.checkNotNullParameter(device, "device");
      // Set on every bind, so a recycled header reports the category it now shows.
      this.itemView.setOnClickListener(view -> bindCategory$lambda$0(this, device, view));
      this.headerView.setText(device.getName());
   }
}
