/*
 * Shows search results in a RecyclerView as three kinds of rows: store apps, store categories and
 * saved search records. Each wrapper item's type code picks a layout and holder class in
 * onCreateViewHolder, and bindHolder then dispatches on the holder's class to call the matching
 * bind. The adapter owns two lists, the items and the device app states. App rows look up their
 * own state by package name in the shared state list, so setDeviceStates can refresh install
 * status without replacing the items. Every click is forwarded to one SearchListener, which may be
 * null.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.search;

import com.jalvazo.platform.R;
import store.AppOrCategoryWrapper;
import store.StoreItemType;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.store.DeviceAppStateUtils;
import app.store.AppDisabledDialog;
import app.util.PixelatedImageLoader;

import com.jalvazo.platform.model.device.DeviceAppState;
import com.jalvazo.platform.model.store.StoreApp;
import com.jalvazo.platform.model.store.StoreAppIcons;
import com.jalvazo.platform.model.store.StoreCategory;
import com.jalvazo.platform.model.store.StoreCategoryType;
import com.jalvazo.platform.sky.model.SearchRecord;
import com.jalvazo.platform.sky.model.cloud.market.MarketPlus;
import com.jalvazo.platform.sky.model.cloud.market.Strings;
import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView;
import com.jalvazo.platform.ui.widget.StyledDeviceAppStateButton;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Class to display store items in a list.
 */
public final class SearchResultsAdapter extends RecyclerView.Adapter {

  /**
   * Receives every row and button click; each holder checks it for null before calling, so the
   * adapter also works without one.
   */
  private final SearchListener listener;
  /**
   * Rows in display order; the adapter position indexes into this list for both the view type and
   * the binding. Only setItems changes it, and it does so in place.
   */
  private ArrayList<AppOrCategoryWrapper> items;
  /**
   * App states on the device, matched to app rows by package name; the same list reference is
   * handed to every app row bind.
   */
  private ArrayList<DeviceAppState> deviceStates;

  public SearchResultsAdapter(SearchListener listener) {
    this.listener = listener;
    items = new ArrayList<>();
    deviceStates = new ArrayList<>();
  }

  /**
   * The cast relies on onCreateViewHolder creating only BaseViewHolder subclasses.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    BaseViewHolder baseHolder = (BaseViewHolder) holder;
    bindHolder(baseHolder, position);
  }

  /**
   * Dispatches on the holder's class rather than on the view type. App and category rows require a
   * non-null payload and throw NullPointerException if the wrapper lacks it, while record rows
   * accept a null record.
   */
  public void bindHolder(BaseViewHolder holder, int position) {
    if (holder instanceof AppViewHolder) {
      ((AppViewHolder) holder).bind(Objects.requireNonNull(items.get(position).getApp()), deviceStates);
    } else if (holder instanceof CategoryViewHolder) {
      ((CategoryViewHolder) holder).bind(Objects.requireNonNull(items.get(position).getCategory()), null);
    } else if (holder instanceof RecordViewHolder){
      ((RecordViewHolder) holder).bind(items.get(position).getSearchRecord(), null);
    }
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseViewHolder holder;
    // View type codes come from getItemViewType; any code other than APP or CATEGORY falls through
    // to the search record layout.
    if (viewType == StoreItemType.APP.getCode()) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_all_item_app, parent, false);

      holder = new AppViewHolder(v, listener);
    } else if (viewType == StoreItemType.CATEGORY.getCode()) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item_app_store, parent, false);

      holder = new CategoryViewHolder(v, listener);
    } else {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fstv_search_record, parent, false);

      holder = new RecordViewHolder(v, listener);
    }

    return holder;
  }

  /**
   * Updates the data in the list.<br>
   * Will call {@link RecyclerView.Adapter#notifyDataSetChanged()} on the adapter instance.<br>
   *
   * @param data - a list of {@link AppOrCategoryWrapper} instances.
   */
  public final void setItems(List<AppOrCategoryWrapper> data) {
    // Copies the entries into the adapter's own list, so later changes to the caller's list don't
    // reach the adapter until setItems is called again.
    items.clear();
    items.addAll(data);
    // Full refresh with no per-item diff, so every visible row rebinds.
    notifyDataSetChanged();
  }

  /**
   * Only the states change, but a full refresh is needed because any visible app row may match one
   * of the new states.
   */
  public final void setDeviceStates(List<DeviceAppState> data) {
    deviceStates.clear();
    deviceStates.addAll(data);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Returns the StoreItemType code, which onCreateViewHolder maps back to a layout.
    return items.get(position).getType().getCode();
  }

  /**
   * Row for one store app: title, vendor, like count, icon, install-state button with progress
   * bar, plus label and type background.
   */
  public static final class AppViewHolder extends BaseViewHolder {
    private final Handler handler;
    private final FontTextView titleView;
    private final OverlayPixelatedDraweeView iconView;
    private final FontTextView vendorView;
    private final FontTextView likesView;
    private final StyledDeviceAppStateButton stateButton;
    private final ProgressBar progressBar;
    private final TextView plusLabel;
    private final FrameLayout typeFrame;
    private final SearchListener listener;

    public AppViewHolder(View itemView, SearchListener listener) {
      super(itemView);
      this.listener = listener;
      // Handler on the main looper, handed to the image loader on each bind.
      handler = new Handler(itemView.getContext().getMainLooper());

      titleView = itemView.findViewById(android.R.id.title);
      iconView = itemView.findViewById(android.R.id.icon);
      vendorView = itemView.findViewById(R.id.text_vendor);
      likesView = itemView.findViewById(R.id.text_likes);
      stateButton = itemView.findViewById(R.id.btn_add);
      progressBar = itemView.findViewById(R.id.tv_item_store_app_progress);
      plusLabel = itemView.findViewById(R.id.tvPlusLabel);
      typeFrame = itemView.findViewById(R.id.flAppType);

      // tint the likes icon with the text color
      tintDrawables(likesView);
    }

    /**
     * Multiplies each compound drawable of the view by the view's default text colour; mutate
     * keeps the tint from spreading to other users of the same drawable.
     */
    private void tintDrawables(TextView textView) {
      Drawable[] compoundDrawables = textView.getCompoundDrawables();
      int textColor = textView.getTextColors().getDefaultColor();
      for (Drawable drawable : compoundDrawables) {
        if (drawable != null) {
          drawable.mutate().setColorFilter(textColor, PorterDuff.Mode.MULTIPLY);
        }
      }
    }

    /**
     * Sets every view and listener on each call because the holder is recycled across positions
     * and must not keep the previous app's values.
     */
    public void bind(final StoreApp item, List<DeviceAppState> deviceStates) {
      titleView.setText(item.getTitle());
      vendorView.setText(item.getVendor());
      likesView.setText(String.valueOf(item.getLikes().getTotal()));
      itemView.setOnClickListener(view -> {
        if (listener != null) {
          listener.onAppClick(item);
        }
      });

      StoreAppIcons icons = item.getIcons();
      // With no icons, no image load is started and the icon is cleared.
      if (icons != null) {
        PixelatedImageLoader.loadInto(iconView, icons.getOriginal(), handler);
      } else {
        iconView.setImageDrawable(null);
      }

      // Linear search over all device states on each bind. The first state whose package name
      // equals the app's package wins; a null list or no match leaves state null.
      DeviceAppState state = null;
      if (deviceStates != null) {
        state = deviceStates.stream()
                            .filter(deviceAppState -> Objects.equals(deviceAppState.getPackageName(), item.getPackage()))
                            .findFirst()
                            .orElse(null);
      }

      if (state != null) {
        bindState(state);
      } else {
        // With no matching state, the button shows a placeholder state built from the package, the
        // status "error" and 0, and the progress bar is hidden.
        DeviceAppState tempState = new DeviceAppState(item.getPackage(), "error", 0);
        stateButton.setState(tempState);
        progressBar.setVisibility(View.GONE);
      }

      bindPlusLabel(item);
      // A null supported flag counts as unsupported and leaves the button disabled; the
      // disabled-click listener set below then opens AppDisabledDialog.
      stateButton.setEnabled(item.getSupported() != null ? item.getSupported() : false);
      stateButton.setOnClickListener(view -> {
        if (listener != null) {
          listener.onAppButtonClick(item);
        }
      });
      stateButton.setOnDisableClickListener(view -> {
        new AppDisabledDialog(view.getContext()).show();
      });

      bindAppType(item.getAppType());
    }

    private void bindState(DeviceAppState state) {
      stateButton.setState(state);

      // The progress bar is shown only while the state utility reports the state as in progress.
      boolean isActive = DeviceAppStateUtils.Companion.isInProgress(state);
      progressBar.setVisibility(isActive ? View.VISIBLE : View.GONE);
    }

    /**
     * The label text comes from the plus offer's strings, or is null when there are none; rows
     * without a plus offer hide the label.
     */
    private void bindPlusLabel(StoreApp item) {
      if (item.getPlus() != null) {
        MarketPlus plus = item.getPlus();
        Strings strings = plus != null ? plus.getStrings() : null;
        plusLabel.setText(strings != null ? strings.getLabel() : null);
        plusLabel.setVisibility(View.VISIBLE);
      } else {
        plusLabel.setVisibility(View.GONE);
      }
    }

    /**
     * For example, "effect" selects the effect background, while "app", "unknown" and any other
     * value use the app background.
     */
    private void bindAppType(String appType) {
      int newBackground;
      switch (appType) {
        case "app":               { newBackground = R.drawable.background_app_type_app; break; }
        case "effect":            { newBackground = R.drawable.background_app_type_effect; break; }
        case "unknown":
        default:                  { newBackground = R.drawable.background_app_type_app; break; }
      }

      typeFrame.setBackgroundResource(newBackground);
    }
  }

  /**
   * Row for a store category or collection, with an icon, a name and a plus label.
   */
  public static final class CategoryViewHolder extends BaseViewHolder {
    private final Handler handler;
    private ImageView iconView;
    private FontTextView titleView;
    private TextView plusLabel;
    private final SearchListener listener;

    public CategoryViewHolder(View itemView, SearchListener listener) {
      super(itemView);
      this.listener = listener;
      handler = new Handler(itemView.getContext().getMainLooper());

      iconView = itemView.findViewById(R.id.ivCategoryIcon);
      titleView = itemView.findViewById(R.id.ftvCategoryTitle);
      plusLabel = itemView.findViewById(R.id.tvPlusLabel);
    }

    public void bind(final StoreCategory item, List list) {
      itemView.setOnClickListener(view -> {
        if (listener != null) {
          listener.onCategoryClick(item);
        }
      });

      // The icon is set only for the CATEGORY and COLLECTION types.
      if (item.getType() == StoreCategoryType.CATEGORY) {
        iconView.setImageResource(R.drawable.ic_category_white_24dp);
      }
      if (item.getType() == StoreCategoryType.COLLECTION) {
        iconView.setImageResource(R.drawable.ic_collections_white_24dp);
      }

      titleView.setText(item.getName());

      // bind plus label
      plusLabel.setVisibility(Boolean.TRUE.equals(item.isPlus()) ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Common base type, so onCreateViewHolder and bindHolder can handle all three row kinds through
   * one type.
   */
  public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * Click callbacks for the rows; app rows have separate callbacks for the whole row and for its
   * state button.
   */
  public interface SearchListener {
    void onAppButtonClick(StoreApp app);

    void onAppClick(StoreApp item);

    void onCategoryClick(StoreCategory item);

    void onRecordClick(String record);
  }

  /**
   * Row for a saved search query; clicking it passes the query text back to the listener.
   */
  public static final class RecordViewHolder extends BaseViewHolder {
    private final TextView recordText;
    private final SearchListener listener;

    public RecordViewHolder(View itemView, SearchListener listener) {
      super(itemView);

      this.listener = listener;
      recordText = itemView.findViewById(R.id.tvSearchRecord);
    }

    public void bind(SearchRecord record, List list) {
      recordText.setText(record == null ? null : record.getRecord());

      // The record is captured on each bind, so a recycled holder reports the record most recently
      // bound to it.
      itemView.setOnClickListener(view -> handleClick(this, record, view));
    }

    /**
     * A null record gives null text both on screen and in the callback.
     */
    private static void handleClick(RecordViewHolder holder, SearchRecord record, View view) {
      if (holder.listener != null) {
        holder.listener.onRecordClick(record == null ? null : record.getRecord());
      }
    }
  }
}
