/*
 * Renders a flat list of settings models as a RecyclerView with two row kinds: title rows and
 * clickable link rows with a leading icon. getItemViewType maps each model's type to 0 or 1,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills its text. Link-row
 * clicks pass the row view and adapter position to one optional listener. The list is held by
 * reference, so its owner changes it in place and must notify the adapter itself.
 */
package app.integration.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvazo.platform.R.id;
import com.jalvazo.platform.R.layout;

import com.jalvazo.platform.model.hardcoded.HardcodedWidgetSettingsModel;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HardcodedSettingsAdapter extends RecyclerView.Adapter {
  private OnItemClickListener listener;
  /**
   * Same list object the caller passed in, not copied, so outside changes show up once the adapter
   * is notified.
   */
  private final List items;

  public HardcodedSettingsAdapter(List mHardcodedWidgetSettingsModelList) {
    super();
    Intrinsics.checkNotNullParameter(mHardcodedWidgetSettingsModelList, "mHardcodedWidgetSettingsModelList");
    items = mHardcodedWidgetSettingsModelList;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // Type 0 casts to a title holder and 1 to a link holder; this relies on onCreateViewHolder
    // having built the matching holder for each type.
    switch (holder.getItemViewType()) {
      case 0:
        TitleViewHolder titleViewHolder =
            (TitleViewHolder) holder;
        bindTitleView(titleViewHolder, position);
        break;
      case 1:
        ItemViewHolder itemViewHolder =
            (ItemViewHolder) holder;
        bindItemView(itemViewHolder, position);
        break;
    }
  }

  private void bindTitleView(TitleViewHolder titleViewHolder, int position) {
    HardcodedWidgetSettingsModel title = ((HardcodedWidgetSettingsModel) items.get(position));

    titleViewHolder.getTitleText().setText(title.getName());
  }

  private void bindItemView(ItemViewHolder itemViewHolder, int position) {
    HardcodedWidgetSettingsModel item = ((HardcodedWidgetSettingsModel) items.get(position));

    itemViewHolder.getItemText().setText(item.getName());
    // The icon is a drawable resource id placed on the left edge; 0 means no drawable.
    itemViewHolder.getItemText()
        .setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View viewTitle;
    View viewItem;
    // Any type other than 0, including -1, inflates a link row.
    if (viewType == 0) {
      viewTitle = inflater.inflate(layout.hardcoded_widget_settings_title,
          parent, false);
      Intrinsics.checkNotNullExpressionValue(viewTitle, "viewTitle");
      return new TitleViewHolder(viewTitle);
    } else {
      viewItem = inflater.inflate(layout.hardcoded_widget_settings_item, parent,
          false);
      Intrinsics.checkNotNullExpressionValue(viewItem, "viewItem");
      return new ItemViewHolder(viewItem);
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // -1 is kept when the model has no type or one that is neither TITLE nor ITEM.
    int value = -1;
    final var item = (HardcodedWidgetSettingsModel) items.get(position);
    if (item.getType() != null) {
      value = switch (item.getType()) {
        case TITLE -> 0;
        case ITEM -> 1;
        default -> value;
      };
    }
    return value;
  }

  /**
   * Replaces any earlier listener; null stops click forwarding.
   */
  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  public interface OnItemClickListener {
    void onItemClick(View itemView, int position);
  }

  public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }

  private final class ItemViewHolder extends RecyclerView.ViewHolder {
    private TextView itemText;

    private static final void handleClick(HardcodedSettingsAdapter this$0, ItemViewHolder this$1, View $itemView, View v) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter(this$1, "this$1");
      Intrinsics.checkNotNullParameter($itemView, "$itemView");
      // Clicks are ignored when no listener is set or the holder has no adapter position (-1, as
      // while it is being removed or not yet laid out).
      if (this$0.listener != null) {
        int position = this$1.getAdapterPosition();
        if (position != -1) {
          OnItemClickListener listener = this$0.listener;
          Intrinsics.checkNotNull(listener);
          listener.onItemClick($itemView, position);
        }
      }

    }

    public final TextView getItemText() {
      return this.itemText;
    }

    public ItemViewHolder(View itemView) {
      super(itemView);
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      View textView = itemView.findViewById(id.fontTextView);
      Intrinsics.checkNotNullExpressionValue(textView, "itemView.findViewById(R.id.fontTextView)");
      this.itemText = (TextView)textView;
      // 12 dp converted to pixels and truncated: density 2.0 gives 24 px, 1.5 gives 18.
      this.itemText.setCompoundDrawablePadding((int)(12 * itemView.getResources().getDisplayMetrics().density));
      // The position is read at click time, so a recycled holder reports the row it currently
      // shows.
      itemView.setOnClickListener((v) -> {
         handleClick(HardcodedSettingsAdapter.this, this, itemView, v);
      });
    }
  }

  private final class TitleViewHolder extends RecyclerView.ViewHolder {
    private TextView titleText;

    public final TextView getTitleText() {
      return this.titleText;
    }

    public TitleViewHolder(View itemView) {
      super(itemView);
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      // Title rows use the platform title id rather than an app id.
      View textView = itemView.findViewById(android.R.id.title);
      Intrinsics.checkNotNullExpressionValue(textView, "itemView.findViewById(android.R.id.title)");
      this.titleText = (TextView)textView;
    }
  }
}
