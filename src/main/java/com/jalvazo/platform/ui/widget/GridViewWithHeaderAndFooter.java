/*
 * Adds header and footer rows to a GridView by wrapping any adapter set on it in a
 * HeaderViewGridAdapter. The wrapper maps each grid position to a header, item, footer or empty
 * slot. A header or footer fills a whole row: its first slot shows the view in a FullWidthFrame
 * sized to the grid's inner width, and the other slots are invisible placeholders. The grid and
 * its wrapper share the header and footer lists, so adding or removing one notifies the current
 * wrapper. onMeasure notifies it again when the column count changes, and setting a new adapter
 * first unregisters the old wrapper.
 */
package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/** GridView with full-width header rows above its items and footer rows below them, as a ListView has. */
public class GridViewWithHeaderAndFooter extends GridView {

    /**
     * A header or footer: its view, the value getItem returns for it, and whether it can be
     * selected.
     */
    private static final class FixedView {
        final View view;
        final Object data;
        final boolean selectable;

        FixedView(View view, Object data, boolean selectable) {
            this.view = view;
            this.data = data;
            this.selectable = selectable;
        }
    }

    private final List<FixedView> headers = new ArrayList<>();
    private final List<FixedView> footers = new ArrayList<>();
    /**
     * The current wrapper, or null when no adapter is set; header and footer changes reach the
     * grid only through it.
     */
    private HeaderViewGridAdapter wrapper;

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View v) {
        addHeaderView(v, null, true);
    }

    /**
     * Headers can be added before or after setAdapter; with no wrapper yet, the new header is
     * simply kept for the next one.
     */
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        headers.add(new FixedView(v, data, isSelectable));
        changed();
    }

    public void addFooterView(View v) {
        addFooterView(v, null, true);
    }

    public void addFooterView(View v, Object data, boolean isSelectable) {
        footers.add(new FixedView(v, data, isSelectable));
        changed();
    }

    public boolean removeHeaderView(View v) {
        return remove(headers, v);
    }

    public boolean removeFooterView(View v) {
        return remove(footers, v);
    }

    public int getHeaderViewsCount() {
        return headers.size();
    }

    public int getFooterViewsCount() {
        return footers.size();
    }

    private boolean remove(List<FixedView> list, View v) {
        for (int i = 0; i < list.size(); i++) {
            // Views are matched by identity, and only the first match is removed.
            if (list.get(i).view == v) {
                list.remove(i);
                changed();
                return true;
            }
        }
        return false;
    }

    private void changed() {
        if (wrapper != null) wrapper.notifyDataSetChanged();
    }

    /** The items are wrapped so that each header and footer takes a whole row. */
    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old wrapper stops listening to its adapter, so a replaced adapter no longer drives
        // this grid.
        if (wrapper != null) wrapper.release();
        wrapper = adapter == null ? null : new HeaderViewGridAdapter(adapter);
        super.setAdapter(wrapper);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Slot counts depend on the column count, which may only be settled by measuring. When it
        // differs from the wrapper's, the wrapper recounts and the grid measures again. For
        // example, 2 headers and 5 items take 7 slots in 1 column but 11 in 3 columns. A count
        // below 1 is treated as 1.
        if (wrapper != null && wrapper.columns != Math.max(1, getNumColumns())) {
            wrapper.notifyDataSetChanged();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Holds a header or footer and measures it across the grid's whole inner width. */
    private final class FullWidthFrame extends FrameLayout {
        FullWidthFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width is the grid's measured width minus its list padding; before the grid has a
            // width, the grid's own spec is used unchanged.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - getListPaddingLeft() - getListPaddingRight();
            super.onMeasure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** The grid's adapter: header rows, then the wrapped items, then footer rows; a row is as many slots as there are columns. */
    public final class HeaderViewGridAdapter extends BaseAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;
        /**
         * Changes in the wrapped adapter are passed on as changes of the wrapper, which also
         * refreshes columns.
         */
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };
        /**
         * Starts at 1 and is refreshed on each notifyDataSetChanged, never below 1, so the slot
         * divisions never divide by zero.
         */
        int columns = 1;

        HeaderViewGridAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(observer);
        }

        void release() {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public void notifyDataSetChanged() {
            // Caching the column count keeps the slot arithmetic fixed between notifications;
            // onMeasure compares the grid against this value.
            columns = Math.max(1, getNumColumns());
            super.notifyDataSetChanged();
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        private int headerSlots() {
            return headers.size() * columns;
        }

        /** Items fill their last row up with empty slots so the footers start on a row of their own. */
        private int itemSlots() {
            int n = adapter.getCount();
            // Rounding up to whole rows happens only when footers follow. For example, 7 items in
            // 3 columns take 9 slots, 2 of them empty; with no footers they take just 7.
            return footers.isEmpty() ? n : (n + columns - 1) / columns * columns;
        }

        @Override
        public int getCount() {
            // Each header and footer counts as a full row; 1 header, 7 items and 1 footer in 3
            // columns give 3 + 9 + 3 = 15.
            return headerSlots() + itemSlots() + footers.size() * columns;
        }

        /** The header or footer at this position, or null for an item or an empty slot. */
        private FixedView fixedAt(int position) {
            // position / columns picks the row: with 3 columns, positions 0 to 2 belong to header
            // 0 and positions 3 to 5 to header 1.
            if (position < headerSlots()) return headers.get(position / columns);
            // A negative offset means an item or a padding slot. With 1 header, 7 items and 3
            // columns, position 12 gives 12 - 3 - 9 = 0, which is footer 0.
            int footer = position - headerSlots() - itemSlots();
            return footer >= 0 ? footers.get(footer / columns) : null;
        }

        private int itemAt(int position) {
            int item = position - headerSlots();
            // Padding slots past the last item map to -1, like header and footer slots; in the
            // example above, positions 10 and 11 give items 7 and 8 of 7, so -1.
            return item >= 0 && item < adapter.getCount() ? item : -1;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False because fixed and empty slots may be disabled, which makes the grid ask
            // isEnabled for each position.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            FixedView fixed = fixedAt(position);
            // Only the first slot of a header or footer row can be enabled, and only if that view
            // was added as selectable.
            if (fixed != null) return fixed.selectable && position % columns == 0;
            int item = itemAt(position);
            return item >= 0 && adapter.isEnabled(item);
        }

        @Override
        public Object getItem(int position) {
            FixedView fixed = fixedAt(position);
            // The first slot of a fixed row returns its data; the rest of the row returns null.
            if (fixed != null) return position % columns == 0 ? fixed.data : null;
            int item = itemAt(position);
            return item >= 0 ? adapter.getItem(item) : null;
        }

        @Override
        public long getItemId(int position) {
            int item = itemAt(position);
            // Headers, footers and empty slots get id -1.
            return item >= 0 ? adapter.getItemId(item) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            // The extra type accounts for fixed and empty slots, which report
            // IGNORE_ITEM_VIEW_TYPE so the grid never recycles them.
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int item = itemAt(position);
            return item >= 0 ? adapter.getItemViewType(item) : IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int item = itemAt(position);
            // Item slots hand the grid's convertView to the wrapped adapter to reuse as it sees
            // fit.
            if (item >= 0) return adapter.getView(item, convertView, parent);
            FixedView fixed = fixedAt(position);
            if (fixed == null || position % columns != 0) {
                // The other slots of a header or footer row, and those after the last item, stand empty.
                View empty = new View(parent.getContext());
                empty.setVisibility(View.INVISIBLE);
                return empty;
            }
            FrameLayout frame = new FullWidthFrame(parent.getContext());
            // The same header or footer view goes into a new frame on each call, so it is first
            // detached from its old frame, since a view can have only one parent.
            if (fixed.view.getParent() instanceof ViewGroup) ((ViewGroup) fixed.view.getParent()).removeView(fixed.view);
            frame.addView(fixed.view);
            return frame;
        }
    }
}
