/*
 * Lists device apps as cards in a RecyclerView. setApps swaps in a new list and rebinds
 * everything, and onCreateViewHolder inflates a DeviceCardBinding for each card. Each
 * AppViewHolder fills its card from a DeviceAppListItem and sends button and card taps to the
 * AppActionListener supplied by the owner. Item ids come from package names, so RecyclerView can
 * keep views stable across refreshes.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.device;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DeviceCardBinding;
import app.elravia.DeviceAppListItem;
import app.store.AppDisabledDialog;
import app.image.FrescoManager;

import com.google.android.material.textview.MaterialTextView;
import com.jalvazo.platform.R;
import com.jalvazo.platform.model.device.DeviceAppState;
import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView;
import com.jalvazo.platform.ui.widget.StyledDeviceAppStateButton;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

import java.util.List;

public final class ElraViaAdapter extends RecyclerView.Adapter {

    private final Context context;

    /**
     * The list is held by reference, not copied. A caller that changes it must call setApps or
     * another notify method to refresh the cards.
     */
    private List apps;

    private final AppActionListener listener;

    public void bindHolder(final AppViewHolder holder, final int position) {
        holder.bind((DeviceAppListItem) this.apps.get(position));
    }

    @Override
    public AppViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        AppViewHolder viewHolder = new AppViewHolder(DeviceCardBinding.inflate(LayoutInflater.from(this.context), parent, false),
                this.listener);
        return viewHolder;
    }

    public final void setApps(final List apps) {
        this.apps = apps;
        // notifyDataSetChanged rebinds every visible card because no per-item difference is
        // computed.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    @Override
    public long getItemId(int position) {
        // The same package name in two lists gives the same id, so its card view can be kept
        // across a setApps call.
        return (long)((DeviceAppListItem)this.apps.get(position)).getPackageName().hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((AppViewHolder) holder, position);
    }

    public ElraViaAdapter(final Context context, final List list,
            final AppActionListener listener) {
        super();
        this.context = context;
        this.apps = list;
        this.listener = listener;
        // The returned instance is not kept, and the call happens before any holder loads an icon.
        FrescoManager.getInstance(context);
        // Stable ids must be enabled before the adapter is attached to a RecyclerView, which is
        // why this happens in the constructor.
        this.setHasStableIds(true);
    }

    public interface AppActionListener {
        void onInstall(DeviceAppListItem item);

        void onOpen(DeviceAppListItem item);
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        private final AppActionListener listener;
        private final OverlayPixelatedDraweeView icon;
        private final TextView titleView;
        private final TextView descriptionView;
        private final StyledDeviceAppStateButton installButton;
        private final FrameLayout appTypeContainer;

        /**
         * For example, "effect" maps to background_type_effect, while "info", null or any other
         * value maps to background_type_info.
         */
        private int getBackgroundRes(final String type) {
            if (!"info".equals(type)) {
                if ("effect".equals(type)) {
                    return R.drawable.background_type_effect;
                }
            }
            return R.drawable.background_type_info;
        }

        private static void onInstallClicked(AppViewHolder holder, DeviceAppListItem item,
                View view) {
            holder.listener.onInstall(item);
            if (item.isSupported()) {
                // The listener is called on every tap. The button switches to the "installing"
                // state, with 0 as its third value, only for supported apps; unsupported apps keep
                // the state already shown.
                holder.installButton.setState(new DeviceAppState(item.getPackageName(), "installing", 0));
            }
        }

        private static void onItemClicked(AppViewHolder holder, DeviceAppListItem item,
                View view) {
            holder.listener.onOpen(item);
        }

        private static void onDisabledClicked(View view) {
            Context context = view.getContext();
            (new AppDisabledDialog(context)).show();
        }

        public final void bind(final DeviceAppListItem item) {
            this.titleView.setText(item.getTitle());
            this.icon.setImageURI(item.getIcon() == null ? null : Uri.parse(item.getIcon()), null); // an app may come without an icon
            this.descriptionView.setText(item.getDeveloper());
            this.appTypeContainer.setBackgroundResource(this.getBackgroundRes(item.getType()));
            // A null state hides the install button entirely; any other state is shown on the
            // button.
            if (item.getState() != null) {
                this.installButton.setState(item.getState());
                this.installButton.setVisibility(View.VISIBLE);
            } else {
                this.installButton.setVisibility(View.GONE);
            }

            // Unsupported apps are shown dimmed
            if (!item.isSupported()) {
                this.installButton.setAlpha(0.5F);
            } else {
                this.installButton.setAlpha(1.0F);
            }

            // Listeners are replaced on every bind because holders are recycled. Each lambda
            // captures the item bound now, so a tap reports the current row's item rather than an
            // earlier one.
            this.installButton.setOnClickListener((v) -> {
                onInstallClicked(this, item, v);
            });
            this.itemView.setOnClickListener((v) -> {
                onItemClicked(this, item, v);
            });
            // The disable-click listener shows an AppDisabledDialog in the tapped view's context.
            this.installButton.setOnDisableClickListener(AppViewHolder::onDisabledClicked);
        }

        public AppViewHolder(final DeviceCardBinding itemBinding,
                final AppActionListener listener) {
            // View references are read from the binding once here, so bind does no lookups.
            super(itemBinding.getRoot());
            this.listener = listener;
            OverlayPixelatedDraweeView iconView = itemBinding.icon;
            this.icon = iconView;
            MaterialTextView textTitle = itemBinding.textTitle;
            this.titleView = textTitle;
            FontTextView tvDescription = itemBinding.tvDescription;
            this.descriptionView = tvDescription;
            StyledDeviceAppStateButton bInstallApp = itemBinding.bInstallApp;
            this.installButton = bInstallApp;
            FrameLayout flAppType = itemBinding.flAppType;
            this.appTypeContainer = flAppType;
        }
    }
}
