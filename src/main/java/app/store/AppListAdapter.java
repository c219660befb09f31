/*
 * Shows store apps in a list, one row per wrapper that pairs a store app with its state on the
 * device. Each row shows the icon, title, vendor, like count, an optional plus label and a state
 * button that calls the install action. setDeviceStates stores a map from package name to device
 * state and writes each wrapper's state from it. setItems applies the stored map again to new
 * items, so states survive a refresh. Whether an app is queued, installing or updating decides the
 * divider, the text on the state button and whether likes are hidden.
 */
package app.store;

import com.jalvazo.platform.R;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvazo.platform.model.device.DeviceAppState;
import com.jalvazo.platform.model.store.StoreApp;
import com.jalvazo.platform.model.store.StoreLike;
import com.jalvazo.platform.sky.model.cloud.market.MarketPlus;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.StoreAppStateWrapper;
import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView;
import com.jalvazo.platform.ui.widget.StyledDeviceAppStateButton;
import com.jalvazo.platform.ui.widget.UriCachingAdapter;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

import java.util.List;
import java.util.Map;

import androidx.arch.core.util.Function;

import app.base2.LocaleUtils;

import app.image.FrescoManager;

import app.util2.Preconditions2;

import app.store.AppDisabledDialog;

public final class AppListAdapter extends UriCachingAdapter {

    /**
     * May be null; onItemClick checks it. installAction is called without a check, so it must not
     * be null.
     */
    private final Function clickAction;
    private final Function installAction;

    /**
     * The last map passed to setDeviceStates, kept so setItems can apply it again to new items.
     */
    private Map deviceStates;

    /**
     * Child views found once per inflated row and kept in the row's tag, so reused rows skip
     * findViewById.
     */
    private static final class ViewHolder {

        OverlayPixelatedDraweeView icon;
        TextView title;
        TextView vendor;
        TextView likes;
        View divider;
        FrameLayout iconContainer;
        FontTextView plusText;
        StyledDeviceAppStateButton stateButton;
    }

    public AppListAdapter(Context context, Function installAction, Function clickAction) {
        super(context);
        // Called here so Fresco is set up before any row loads its icon.
        FrescoManager.getInstance(context);
        this.installAction = installAction;
        this.clickAction = clickAction;
    }

    /**
     * Example: "queued" and "installing" share one text, "updating" has another, and any other
     * state or a null state gives null, so the button text is left as it is.
     */
    private CharSequence getStateText(DeviceAppState deviceAppState) {
        if (deviceAppState == null) {
            return null;
        }

        switch (deviceAppState.getState()) {
            case "queued":
            case "installing":
                return getContext().getText(2132017165);

            case "updating":
                return getContext().getText(2132017725);

            default:
                return null;
        }
    }

    /**
     * Treats the same three states as in progress as getStateText has texts for; null counts as
     * not in progress.
     */
    private boolean isInProgress(DeviceAppState deviceAppState) {
        if (deviceAppState == null) {
            return false;
        }

        switch (deviceAppState.getState()) {
            case "queued":
            case "installing":
            case "updating":
                return true;

            default:
                return false;
        }
    }

    /**
     * mutate() keeps the color filter from changing drawables shared with other views; MULTIPLY
     * tints each drawable with the view's default text color.
     */
    private void tintCompoundDrawables(TextView textView) {
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        for (Drawable drawable : compoundDrawables) {
            if (drawable != null) {
                final Drawable mutated = drawable.mutate();
                final int defaultTextColor = textView.getTextColors().getDefaultColor();
                mutated.setColorFilter(defaultTextColor, PorterDuff.Mode.MULTIPLY);
            }
        }
    }

    /**
     * Passes the row's wrapper, not the clicked view, to the click action.
     */
    private void onItemClick(StoreAppStateWrapper inner, View view) {
        if (clickAction != null) {
            clickAction.apply(inner);
        }
    }

    private void setIconBackground(String str, AppListAdapter.ViewHolder holder) {
        // Effects get their own background, every other app type the default one
        switch (str) {
            case "app":
                holder.iconContainer.setBackgroundResource(2131230998);
                break;
            case "effect":
                holder.iconContainer.setBackgroundResource(2131231059);
                break;
            default:
                holder.iconContainer.setBackgroundResource(2131230998);
                break;
        }

    }

    /**
     * Reuses convertView with its holder when given, and otherwise inflates a row. Every field is
     * then set again for this position, because a reused row still shows the values of its last
     * app.
     */
    @Override
    public View getView(int position, final View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view = convertView;
        if (view == null) {
            // attachToRoot is false because the list attaches the returned row itself.
            view = getInflater().inflate(2131558667, parent, false);
            holder = new ViewHolder();
            holder.icon = (OverlayPixelatedDraweeView) view.findViewById(android.R.id.icon);
            holder.title = (TextView) view.findViewById(android.R.id.title);
            holder.vendor = (TextView) view.findViewById(R.id.vendor);
            holder.likes = (TextView) view.findViewById(R.id.likes);
            holder.divider = view.findViewById(R.id.divider);
            holder.plusText = (FontTextView) view.findViewById(R.id.plus_text);
            holder.stateButton = (StyledDeviceAppStateButton) view.findViewById(R.id.state_icon);
            holder.iconContainer = (FrameLayout)view.findViewById(2131362370);
            // Done only at inflation, since the tinted drawables stay with this view when it is
            // reused.
            tintCompoundDrawables(holder.likes);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final StoreAppStateWrapper inner = (StoreAppStateWrapper) getItem(position);
        // Every wrapper must hold an app; the fields below read from it without checks.
        StoreApp storeApp = (StoreApp) Preconditions2.checkNotNull(inner.getApp());

        // Icon, Title, Vendor
        holder.icon.setImageUri(storeApp.getIcons() != null ? parseUri(storeApp.getIcons().getIcon()) : null, null);
        holder.title.setText(storeApp.getTitle());
        holder.vendor.setText(storeApp.getVendor());
        // Listeners are set again on each bind so a reused row acts on its current wrapper.
        view.setOnClickListener((View v) -> onItemClick(inner, v));

        // Likes
        StoreLike likes = storeApp.getLikes();
        // Missing likes show as 0; the number is formatted with the app's default locale.
        holder.likes.setText(String.format(LocaleUtils.getDefaultLocale(), "%d", likes == null ? 0 : likes.getTotal()));

        // State button
        holder.stateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                installAction.apply(inner);
            }
        });
        // The button takes its style from the device state, which may be null when no state is
        // known for the package.
        holder.stateButton.setState(inner.getState());
        holder.stateButton.setOnDisableClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AppDisabledDialog(view.getContext()).show();
            }
        });
        // Computed once and captured by the layout listener below, which may run after this method
        // has returned.
        final boolean inProgress = isInProgress(inner.getState());

        // Divider is shown while in progress
        holder.divider.setVisibility(inProgress ? View.VISIBLE : View.GONE);

        // Hide likes while in progress when the title takes two lines
        if (holder.title.getLineCount() == 0 && holder.title.getText().length() != 0) {
            // The line count is only known after layout
            holder.title.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    holder.title.removeOnLayoutChangeListener(this);
                    // INVISIBLE rather than GONE, so the likes still keep their space in the row.
                    holder.likes.setVisibility(inProgress && holder.title.getLineCount() == 2 ? View.INVISIBLE : View.VISIBLE);
                }
            });
        } else {
            holder.likes.setVisibility(inProgress && holder.title.getLineCount() == 2 ? View.INVISIBLE : View.VISIBLE);
        }

        // Plus
        MarketPlus plus = storeApp.getPlus();
        // A plus label is shown only when the app has plus data, and is hidden otherwise so a
        // reused row drops an old label.
        if (plus != null) {
            holder.plusText.setVisibility(View.VISIBLE);
            holder.plusText.setText(plus.component1().getLabel());
        } else {
            holder.plusText.setVisibility(View.GONE);
        }

        // Disable the button for unsupported apps
        if (storeApp.getSupported() != null && !storeApp.getSupported()) {
            holder.stateButton.setEnabled(false);
        } else {
            // Enabled again, except for an installed app, whose state style keeps it disabled.
            holder.stateButton.setEnabled(inner.getState() == null || !"installed".equals(inner.getState().getState()));
        }

        // Only progress states change the button text; for other states setTextInstalling is not
        // called.
        if (inProgress) {
            CharSequence installText = getStateText(inner.getState());
            if (installText != null) {
                holder.stateButton.setTextInstalling(installText);
            }
        }

        setIconBackground(storeApp.getAppType(),holder);
        return view;
    }

    /**
     * New wrappers start without a state, so the stored device states are applied again if any
     * were set.
     */
    @Override
    public void setItems(List items) {
        super.setItems(items);

        if (deviceStates != null) {
            setDeviceStates(deviceStates);
        }
    }

    /**
     * Same as getCount().
     */
    public int getItemCount() {
        return getCount();
    }

    /**
     * The app is replaced only when the wrapper at that position has the same package; otherwise
     * nothing changes and no refresh happens.
     */
    public void updateItem(int position, StoreApp item) {
        StoreAppStateWrapper wrapper = (StoreAppStateWrapper) getItem(position);
        if (wrapper.getApp().getPackage().equals(item.getPackage())) {
            wrapper.setApp(item);
            notifyDataSetChanged();
        }
    }

    /**
     * Each wrapper gets the state stored under its app's package, or null when none is found; a
     * null map clears every state. One refresh follows the whole loop.
     */
    public void setDeviceStates(Map<String, DeviceAppState> deviceStates) {
        this.deviceStates = deviceStates;

        List<StoreAppStateWrapper> items = getItems();
        for (int i = 0, count = items.size(); i < count; i++) {
            StoreAppStateWrapper wrapper = items.get(i);
            StoreApp app = wrapper.getApp();
            String appPackage = app.getPackage();
            wrapper.setState((deviceStates == null) ? null : deviceStates.get(appPackage));
        }

        notifyDataSetChanged();
    }

}
