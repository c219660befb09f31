/*
 * List adapter that shows widget items as checkable rows with an icon and a title. A row is
 * checked when its item id equals selectedId. setSelectedId changes that mark and redraws the
 * list, and row ids come from each item id's hash.
 */
package app.ui2;

import app.ui.binding.CheckableItemBinding;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.ui.device._common.dialogs.WidgetListItem;
import com.jalvazo.platform.ui.widget.CheckableLinearLayout;

public final class WidgetListAdapter extends ArrayAdapter<WidgetListItem> {
    /**
     * Compared with each item's id in getView.
     */
    private String selectedId;

    public WidgetListAdapter(Context context) {
        super(context, R.layout.checkable_item);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void setSelectedId(String str) {
        this.selectedId = str;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        WidgetListItem widgetListItem = (WidgetListItem) getItem(i);
        // A null item at this position throws here.
        Intrinsics.checkNotNull(widgetListItem);
        // Uses the string hash as the row id, so equal id strings always give equal row ids, which
        // hasStableIds promises.
        return (long) widgetListItem.getId().hashCode();
    }

    @Override
    public boolean hasStableIds() { return true; }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CheckableItemBinding checkableItemBinding;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // A recycled row is rebound instead of being inflated again; new rows are inflated without
        // a parent.
        if (view == null) {
            checkableItemBinding = CheckableItemBinding.inflate(LayoutInflater.from(getContext()));
        } else {
            checkableItemBinding = CheckableItemBinding.bind(view);
        }
        Intrinsics.checkNotNullExpressionValue(checkableItemBinding, "if (convertView == null)…nd(convertView)\n        }");
        WidgetListItem widgetListItem = (WidgetListItem) getItem(i);
        // an app may come without an icon
        checkableItemBinding.icon.loadImage(widgetListItem == null || widgetListItem.getIcon() == null ? null : Uri.parse(widgetListItem.getIcon()), getContext());
        checkableItemBinding.title.setText(widgetListItem != null ? widgetListItem.getTitle() : null);
        // areEqual is null-safe: a null selectedId checks only rows whose id is also null.
        checkableItemBinding.title.setChecked(Intrinsics.areEqual(this.selectedId, widgetListItem != null ? widgetListItem.getId() : null));
        CheckableLinearLayout root = checkableItemBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
}
