/*
 * Shows one horizontally scrolling row of store apps inside the feed. The outer holder wires its
 * RecyclerView to a nested AppsAdapter once, when it is built, and bindApps then swaps that
 * adapter's list, which redraws the row. Each cell is an AppItemViewHolder whose views
 * AppsAdapter.bindApp fills with title, vendor, like count, icon and a background chosen by app
 * type. Taps and long-presses on a cell go to the shared AppClickListener.
 */
package app.market.featured;

import app.ui.binding.OverlayCardBinding;
import app.ui.list.GrayscaleViewHolder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvazo.platform.R;
import com.jalvazo.platform.model.store.StoreApp;
import com.jalvazo.platform.model.store.StoreAppIcons;
import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView;
import com.jalvazo.platform.ui.widget.UriCachingWidget;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppsSectionViewHolder extends GrayscaleViewHolder {
   /**
    * Created once per holder and kept, so rebinding the row to another section only replaces the
    * adapter's list rather than building a new adapter.
    */
   private final AppsAdapter adapter;
   private final RecyclerView recyclerView;

   public AppsSectionViewHolder(View view, AppClickListener itemClickListener) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
      this.recyclerView = (RecyclerView)view.findViewById(R.id.app_section_recycler_view);
      Context adapterContext = view.getContext();
      Intrinsics.checkNotNullExpressionValue(adapterContext, "view.context");
      this.adapter = new AppsSectionViewHolder.AppsAdapter(adapterContext, itemClickListener);
      Context context = view.getContext();
      // Orientation 0 is horizontal and false keeps normal start-to-end order, so apps scroll
      // sideways within the vertical feed.
      this.recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
      this.recyclerView.setAdapter(this.adapter);
   }

   /**
    * Passes the list to the adapter without copying it, so later changes to the same list show
    * only after another setApps or notify call.
    */
   public void bindApps(List<StoreApp> item) {
      Intrinsics.checkNotNullParameter(item, "item");
      this.adapter.setApps(item);
   }

   public static final class AppItemViewHolder extends RecyclerView.ViewHolder {
      private final FrameLayout appTypeContainer;
      private final OverlayPixelatedDraweeView iconView;
      private final FontTextView likesView;
      private final FontTextView titleView;
      private final FontTextView vendorView;

      /**
       * Looks up each child view once, so binding never searches the view tree, and fails with a
       * null-check error if the inflated card lacks any of them.
       */
      public AppItemViewHolder(View itemView) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         View view = itemView.findViewById(R.id.app_title);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.app_title)");
         this.titleView = (FontTextView)view;
         view = itemView.findViewById(R.id.app_vendor);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.app_vendor)");
         this.vendorView = (FontTextView)view;
         view = itemView.findViewById(R.id.text_likes);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.text_likes)");
         this.likesView = (FontTextView)view;
         view = itemView.findViewById(16908294);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(android.R.id.icon)");
         this.iconView = (OverlayPixelatedDraweeView)view;
         view = itemView.findViewById(R.id.flAppType);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.flAppType)");
         this.appTypeContainer = (FrameLayout)view;
         // Tinting runs here, once per inflated card, because the compound drawables stay with the
         // view across rebinds.
         this.tintLikesDrawables(this.likesView);
      }

      /**
       * Recolors every non-null compound drawable of the text view (left, top, right, bottom) to
       * the text's default color, so the likes icon matches its number.
       */
      private final void tintLikesDrawables(TextView likes) {
         Drawable[] drawables = likes.getCompoundDrawables();
         Intrinsics.checkNotNullExpressionValue(drawables, "likes.compoundDrawables");
         // getDefaultColor is the color for the default state, so pressed or disabled text colors
         // play no part in the tint.
         int tint = likes.getTextColors().getDefaultColor();

         for (int index = 0; index < drawables.length; ++index) {
            Drawable drawable = drawables[index];
            if (drawable != null) {
               // mutate gives this drawable its own state, so the filter does not spread to other
               // views drawing the same drawable resource; MULTIPLY scales each pixel by the tint
               // color.
               drawable.mutate().setColorFilter(tint, PorterDuff.Mode.MULTIPLY);
            }
         }

      }

      public final FontTextView getLikesView() {
         return this.likesView;
      }

      public final FontTextView getTitleView() {
         return this.titleView;
      }

      public final FrameLayout getAppTypeContainer() {
         return this.appTypeContainer;
      }

      public final FontTextView getVendorView() {
         return this.vendorView;
      }

      public final OverlayPixelatedDraweeView getIconView() {
         return this.iconView;
      }
   }

   public static final class AppsAdapter extends UriCachingWidget {
      private final AppClickListener clickListener;
      /**
       * Replaced whole by setApps; getItemCount and bindApp read it by position, so it must not
       * change without a following notify.
       */
      private List<StoreApp> apps;

      public AppsAdapter(Context context, AppClickListener itemClickListener) {
         super(context);
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
         this.clickListener = itemClickListener;
         this.apps = CollectionsKt.emptyList();
      }

      /**
       * Returning true marks the long-press as handled, so Android does not also deliver a normal
       * click for the same touch.
       */
      private static final boolean bindApp$lambda$0(AppsAdapter this$0, StoreApp $app, View it) {
         this$0.clickListener.onAppLongClick($app);
         return true;
      }

      private static final void bindApp$lambda$2$lambda$1(AppsAdapter this$0, StoreApp $app, View it) {
         this$0.clickListener.onAppClick($app);
      }

      // Effects get their own background; apps and any other type use the default one.
      private final void setAppTypeBackground(String appType, AppsSectionViewHolder.AppItemViewHolder holder) {
         switch (appType) {
            case "effect":
               holder.getAppTypeContainer().setBackgroundResource(2131231059);
               return;
            case "app":
            case "unknown":
            default:
               holder.getAppTypeContainer().setBackgroundResource(2131230998);
         }
      }

      public void bindApp(AppsSectionViewHolder.AppItemViewHolder holder, int position) {
         Intrinsics.checkNotNullParameter(holder, "holder");
         // position comes from RecyclerView and stays below apps.size(), the count getItemCount
         // reports.
         StoreApp app = (StoreApp)this.apps.get(position);
         holder.getTitleView().setText(app.getTitle());
         holder.getVendorView().setText(app.getVendor());
         // Shows the raw total, so 1200 likes display as "1200" with no grouping or abbreviation.
         holder.getLikesView().setText(String.valueOf(app.getLikes().getTotal()));
         StoreAppIcons icons = app.getIcons();
         // An app with no icon set, or with a null icon inside it, yields null here.
         String icon = icons != null ? icons.getIcon() : null;
         // A null URI clears any icon left over from the app this holder showed before.
         holder.getIconView().setImageURI(icon != null ? this.parseUri(icon) : null, null);

         // Listeners are set again on every bind, so a recycled card reports the app now at this
         // position rather than the one it showed earlier.
         holder.itemView.setOnLongClickListener(view -> bindApp$lambda$0(this, app, view));
         holder.itemView.setOnClickListener(view -> bindApp$lambda$2$lambda$1(this, app, view));
         String appType = app.getAppType();
         // Fails with a null-check error before the switch if the app has no type, since a switch
         // on a String needs a non-null value.
         Intrinsics.checkNotNullExpressionValue(appType, "app.appType");
         this.setAppTypeBackground(appType, holder);
      }

      @Override
      public AppsSectionViewHolder.AppItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         Intrinsics.checkNotNullParameter(parent, "parent");
         // Inflates the card without attaching it (false), so RecyclerView adds it to the parent
         // itself.
         OverlayCardBinding binding = OverlayCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …rent, false\n            )");
         RelativeLayout root = binding.getRoot();
         Intrinsics.checkNotNullExpressionValue(root, "binding.root");
         return new AppsSectionViewHolder.AppItemViewHolder(root);
      }

      public final void setApps(List<StoreApp> data) {
         Intrinsics.checkNotNullParameter(data, "data");
         this.apps = data;
         // Redraws every cell, since no per-item change information is kept.
         this.notifyDataSetChanged();
      }

      @Override
      public int getItemCount() {
         return this.apps.size();
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
         // The cast holds because onCreateViewHolder only creates AppItemViewHolder.
         this.bindApp((AppsSectionViewHolder.AppItemViewHolder)viewHolder, i);
      }
   }
}
