/*
 * Drives the vertical featured feed, where each FeedItem becomes either a category header row or a
 * horizontal apps row. getItemViewType maps the item's ItemType to its number, onCreateViewHolder
 * inflates the matching layout and holder, and bindItem hands the item's category or app list to
 * that holder. The same AppClickListener is passed to every holder it creates.
 */
package app.market.featured;

import app.ui.list.GrayscaleViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class FeedAdapter extends RecyclerView.Adapter {
   private final AppClickListener clickListener;
   private ArrayList<FeedItem> items;

   public FeedAdapter(AppClickListener itemClickListener) {
      super();
      Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
      this.clickListener = itemClickListener;
      this.items = new ArrayList();
   }

   /**
    * Returns the live list; callers who change it must notify the adapter themselves.
    */
   public final ArrayList<FeedItem> getItems() {
      return this.items;
   }

   /**
    * Dispatches on the holder's class rather than the item's type, so each position must hold the
    * holder its type asked for; a CATEGORY item without a category, or an APPS item without apps,
    * fails the null checks below.
    */
   public void bindItem(GrayscaleViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      if (holder instanceof SectionHeaderViewHolder) {
         FeaturedCategory category = ((FeedItem)this.items.get(position)).getCategory();
         Intrinsics.checkNotNull(category);
         ((SectionHeaderViewHolder)holder).bindCategory(category);
      } else if (holder instanceof AppsSectionViewHolder) {
         List apps = ((FeedItem)this.items.get(position)).getApps();
         Intrinsics.checkNotNull(apps);
         ((AppsSectionViewHolder)holder).bindApps(apps);
      }

   }

   @Override
   public GrayscaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      try {
         Intrinsics.checkNotNullParameter(parent, "parent");
         // View types are the ItemType numbers, 0 for headers and 1 for app rows.
         if (viewType == ItemType.CATEGORY.getType()) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(2131558459, parent, false);
            Intrinsics.checkNotNullExpressionValue(headerView, "from(parent.context)\n   …_category, parent, false)");
            return new SectionHeaderViewHolder(headerView, this.clickListener);
         } else if (viewType == ItemType.APPS.getType()) {
            View appsView = LayoutInflater.from(parent.getContext()).inflate(2131558783, parent, false);
            Intrinsics.checkNotNullExpressionValue(appsView, "from(parent.context)\n   …ng_parent, parent, false)");
            return new AppsSectionViewHolder(appsView, this.clickListener);
         } else {
            // Any other view type ends in an exception with an empty message; rethrow passes it on
            // although the method declares no checked exceptions.
            throw new Exception("");
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Replaces the list and redraws the feed.
    */
   public final void setItems(ArrayList<FeedItem> items) {
      Intrinsics.checkNotNullParameter(items, "<set-?>");
      this.items = items;
      notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public int getItemViewType(int position) {
      ItemType type = ((FeedItem)this.items.get(position)).getType();
      int viewType;
      switch (type) {
         case CATEGORY:
            viewType = ItemType.CATEGORY.getType();
            break;
         case APPS:
            viewType = ItemType.APPS.getType();
            break;
         default:
            // Reached only if ItemType has a constant not handled above.
            throw new NoWhenBranchMatchedException();
      }

      return viewType;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // Every holder comes from onCreateViewHolder, so the cast to GrayscaleViewHolder holds.
      this.bindItem((GrayscaleViewHolder)viewHolder, position);
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Type erasure makes this cast do nothing at run time, so the original throwable propagates
      // unchanged, checked or not.
      throw (T) thrown;
   }
}
