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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A GridView that shows header and footer views as full-width rows above and below its items, as
 * ListView does. The adapter is always wrapped, so headers and footers added after setAdapter show.
 */
public class GridViewWithHeaderAndFooter extends GridView {
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View v) {
        addHeaderView(v, null, false);
    }

    /** Header rows are never selectable; data and isSelectable are accepted as ListView takes them. */
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        headers.add(v);
        changed();
    }

    public boolean removeHeaderView(View v) {
        boolean removed = headers.remove(v);
        changed();
        return removed;
    }

    public void addFooterView(View v) {
        footers.add(v);
        changed();
    }

    public boolean removeFooterView(View v) {
        boolean removed = footers.remove(v);
        changed();
        return removed;
    }

    public int getFooterViewsCount() {
        return footers.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null || adapter instanceof HeaderViewGridAdapter
                ? adapter : new HeaderViewGridAdapter(this, adapter));
    }

    private void changed() {
        if (getAdapter() instanceof HeaderViewGridAdapter) {
            ((HeaderViewGridAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Cells of one grid row: a header or footer fills the row's first cell at the grid's full width
     * and the rest of the row with blanks of its height; the items' last row is filled up with
     * blanks of the items' height before the footers.
     */
    public static class HeaderViewGridAdapter extends BaseAdapter implements WrapperListAdapter {
        private final GridViewWithHeaderAndFooter grid;
        private final ListAdapter adapter;
        private final Map<View, FrameLayout> rows = new HashMap<>();
        private View lastItemView;

        HeaderViewGridAdapter(GridViewWithHeaderAndFooter grid, ListAdapter adapter) {
            this.grid = grid;
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int columns() {
            return Math.max(1, grid.getNumColumns());
        }

        private int itemCells() {
            int n = adapter.getCount();
            return grid.footers.isEmpty() ? n : (n + columns() - 1) / columns() * columns();
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public int getCount() {
            return (grid.headers.size() + grid.footers.size()) * columns() + itemCells();
        }

        private int itemIndex(int position) {
            int index = position - grid.headers.size() * columns();
            return index >= 0 && index < adapter.getCount() ? index : -1;
        }

        @Override
        public Object getItem(int position) {
            int index = itemIndex(position);
            return index < 0 ? null : adapter.getItem(index);
        }

        @Override
        public long getItemId(int position) {
            int index = itemIndex(position);
            return index < 0 ? -1 : adapter.getItemId(index);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int index = itemIndex(position);
            return index >= 0 && adapter.isEnabled(index);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int index = itemIndex(position);
            return index < 0 ? ITEM_VIEW_TYPE_IGNORE : adapter.getItemViewType(index);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = itemIndex(position);
            if (index >= 0) {
                lastItemView = adapter.getView(index, convertView, parent);
                return lastItemView;
            }
            int headerCells = grid.headers.size() * columns();
            int fixedCell = position < headerCells ? position : position - headerCells - itemCells();
            if (position >= headerCells && fixedCell < 0) {
                return blank(parent.getContext(), lastItemView);
            }
            View fixed = (position < headerCells ? grid.headers : grid.footers).get(fixedCell / columns());
            FrameLayout row = fullWidthRow(parent.getContext(), fixed);
            return fixedCell % columns() == 0 ? row : blank(parent.getContext(), row);
        }

        private FrameLayout fullWidthRow(Context context, View fixed) {
            FrameLayout row = rows.get(fixed);
            if (row == null) {
                row = new FrameLayout(context) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
                        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                    }
                };
                rows.put(fixed, row);
            }
            if (fixed.getParent() != row) {
                if (fixed.getParent() instanceof ViewGroup) ((ViewGroup) fixed.getParent()).removeView(fixed);
                row.addView(fixed);
            }
            return row;
        }

        /** An empty cell as tall as the cell before it in the row, so the next row starts below both. */
        private static View blank(Context context, final View sameRow) {
            View blank = new View(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                            sameRow == null ? 0 : sameRow.getMeasuredHeight());
                }
            };
            blank.setVisibility(INVISIBLE);
            return blank;
        }
    }
}
