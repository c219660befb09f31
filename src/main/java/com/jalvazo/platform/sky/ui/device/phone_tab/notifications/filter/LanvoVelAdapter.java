/*
 * Feeds a RecyclerView with one switch row per supported notification app, showing its title,
 * enabled state and, when available, its icon fetched from the PackageManager. The list is
 * replaced wholesale through setApps, which rebinds every row. Row ids come from the app's
 * packages value because stable ids are turned on in the constructor. Clicks on a row are
 * forwarded to the optional listener with the view, the current adapter position and the app at
 * that position.
 */
package com.jalvazo.platform.sky.ui.device.phone_tab.notifications.filter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SwitchRowBinding;
import com.jalvazo.platform.sky.R;

import com.jalvazo.platform.model.notifications.LanvoVelConfig;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LanvoVelAdapter extends RecyclerView.Adapter {
   private final PackageManager packageManager;
   private OnAppClickListener listener;
   /**
    * Holds LanvoVelConfig.SupportedApp items; read by position in getItemId, onBindViewHolder and
    * the click handler.
    */
   private List apps;

   public final void setApps(@NotNull List apps) {
      Intrinsics.checkNotNullParameter(apps, "apps");
      this.apps = apps;
      // No per-item diff is computed, so every visible row is rebound after each replacement.
      this.notifyDataSetChanged();
   }

   public final void setListener(@Nullable OnAppClickListener listener) {
      this.listener = listener;
   }

   public int getItemCount() {
      return this.apps.size();
   }

   public long getItemId(int position) {
      LanvoVelConfig.SupportedApp app = (LanvoVelConfig.SupportedApp)this.apps.get(position);
      // Must stay the same for the same app across setApps calls, since stable ids let
      // RecyclerView match rows between data sets.
      return (long)app.getPackages().hashCode();
   }

   public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      ((LanvoVelAdapter.AppViewHolder)holder).bind((LanvoVelConfig.SupportedApp)this.apps.get(position));
   }

   @NotNull
   public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false because RecyclerView adds the row itself; inflating against parent
      // still applies its layout params.
      SwitchRowBinding binding = SwitchRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
      LinearLayout root = binding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return (RecyclerView.ViewHolder)(new LanvoVelAdapter.AppViewHolder((View)root));
   }

   public LanvoVelAdapter(@NotNull PackageManager packageManager, @NotNull List apps) {
      super();
      Intrinsics.checkNotNullParameter(packageManager, "packageManager");
      Intrinsics.checkNotNullParameter(apps, "apps");
      this.packageManager = packageManager;
      this.apps = apps;
      // With stable ids enabled, RecyclerView relies on getItemId to track rows.
      this.setHasStableIds(true);
   }

   public interface OnAppClickListener {
      void onAppClick(View view, int position, LanvoVelConfig.SupportedApp app);
   }

   private final class AppViewHolder extends RecyclerView.ViewHolder {
      private SwitchCompat toggle;
      private ImageView icon;

      public final void bind(@NotNull LanvoVelConfig.SupportedApp app) {
         Intrinsics.checkNotNullParameter(app, "app");
         this.toggle.setText((CharSequence)app.getTitle());
         this.toggle.setChecked(app.isEnabled());
         ApplicationInfo appInfo = app.getAppInfo();
         // The icon is set only when ApplicationInfo is present. Otherwise the image view is
         // cleared.
         if (appInfo != null) {
            this.icon.setImageDrawable(this.getAppIcon(appInfo));
         } else {
            this.icon.setImageDrawable(null);
         }

      }

      private Drawable getAppIcon(ApplicationInfo app) {
         // Resolved through the PackageManager on each bind, with no caching in the adapter.
         Drawable appIcon = LanvoVelAdapter.this.packageManager.getApplicationIcon(app);
         Intrinsics.checkNotNullExpressionValue(appIcon, "packageManager.getApplicationIcon(app)");
         return appIcon;
      }

      public AppViewHolder(@NotNull View itemView) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         View findViewById = itemView.findViewById(R.id.notification_filter_switch);
         Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026tification_filter_switch)");
         this.toggle = (SwitchCompat)findViewById;
         findViewById = itemView.findViewById(R.id.notification_filter_image);
         Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026otification_filter_image)");
         this.icon = (ImageView)findViewById;
         itemView.setOnClickListener((View.OnClickListener)(it) -> {
            // The listener field is read at click time, so a later setListener call takes effect
            // on existing rows and a null listener drops the click.
            OnAppClickListener listener = LanvoVelAdapter.this.listener;
            if (listener != null) {
               // -1 is RecyclerView.NO_POSITION, reported while the row is being removed or its
               // position is not yet known; such clicks are ignored.
               if (this.getAdapterPosition() != -1) {
                  listener.onAppClick(it, this.getAdapterPosition(), (LanvoVelConfig.SupportedApp)LanvoVelAdapter.this.apps.get(this.getAdapterPosition()));
                  return;
               }
            }

         });
      }
   }
}
