/*
 * Flattens a tree of preferences rooted at a GroupPreference into the rows of a ListView. rebuild
 * walks the tree depth-first, keeps only visible preferences, registers itself as each one's
 * listener and, until view types are first queried, records a SortKey for each available
 * preference's class and layout. Each row's view type is the position of its key in the sorted key
 * list, and one extra type is reserved for a highlighted row. Structure changes reach onDetached
 * and trigger a rebuild posted to a Handler, while value changes only call notifyDataSetChanged.
 */
package com.jalvazo.platform.devicewidget.config.preference;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;


public class PreferenceListAdapter extends BaseAdapter
        implements BaseWidgetPreference.PreferenceChangeListener {

    private boolean viewTypesQueried;
    private volatile boolean rebuilding;
    private SortKey lastKey;
    private GroupPreference root;
    private List visibleItems;
    private ArrayList sortedKeys;
    private Drawable background;
    private int highlightPosition;

    /**
     * Collections.binarySearch returns -(insertion point) - 1 when the key is absent, so a result
     * of -3 inserts at index 2; a key already present is skipped, keeping sortedKeys sorted and
     * unique.
     */
    private void insertSortedKey(BaseWidgetPreference pref) {
        final SortKey key = buildKey(pref, null);
        final int insertionPoint = Collections.binarySearch(sortedKeys, key);
        if (insertionPoint < 0) {
            sortedKeys.add((insertionPoint * -1) - 1, key);
        }
    }

    /**
     * Reuses holder when one is given, so getView and getItemViewType avoid allocating a key per
     * call. Priority and index both take the layout resource id, so two keys are equal when class
     * name and layout match.
     */
    private SortKey buildKey(BaseWidgetPreference pref, SortKey holder) {
        if (holder == null) {
            holder = new SortKey();
        }
        SortKey.setClassName(holder, pref.getClass().getName());
        SortKey.setPriority(holder, pref.getLayoutResId());
        SortKey.setIndex(holder, pref.getLayoutResId());
        return holder;
    }

    private void collectVisible(List collection, GroupPreference group) {
        for (int i = 0, count = group.getChildCount(); i < count; i++) {
            BaseWidgetPreference pref = (BaseWidgetPreference) group.getChild(i);
            // A hidden group is skipped along with all its children; a visible group is added
            // before its children, giving depth-first order.
            if ("visible".equals(pref.getVisibility())) {
                collection.add(pref);

                // Keys are added only before the first view type query, so the type count and
                // indexes stay fixed once the ListView has read them.
                if ((!viewTypesQueried) && pref.isAvailable()) {
                    insertSortedKey(pref);
                }

                if (pref instanceof GroupPreference) {
                    collectVisible(collection, (GroupPreference) pref);
                }

                pref.setListener(this);
            }
        }
    }

    private int lastViewType() {
        return getViewTypeCount() - 1;
    }

    private void rebuild() {
        synchronized (this) {
            // A call that arrives while another rebuild is running returns at once and leaves the
            // result to the running rebuild.
            if (rebuilding) {
                return;
            }

            rebuilding = true;
        }
        // The old size serves only as initial capacity; visibleItems is replaced in one assignment
        // after the walk completes.
        List newList = new ArrayList(visibleItems.size());
        collectVisible(newList, root);
        this.visibleItems = newList;
        notifyDataSetChanged();

        synchronized (this) {
            rebuilding = false;
            notifyAll();
        }
    }

    private final Handler handler = new Handler();
    private final Runnable rebuildTask = new Runnable() {
        @Override
        public void run() {
            rebuild();
        }
    };

    @Override
    public void onDetached(BaseWidgetPreference pref) {
        // Removing the pending task first merges several changes in one message-loop turn into a
        // single rebuild on the handler's looper thread.
        handler.removeCallbacks(rebuildTask);
        handler.post(rebuildTask);
    }

    @Override
    public void onChanged(BaseWidgetPreference pref) {
        notifyDataSetChanged();
    }

    public PreferenceListAdapter(GroupPreference root) {
        this.viewTypesQueried = false;
        this.rebuilding = false;
        this.lastKey = new SortKey();
        this.highlightPosition = -1;
        this.root = root;
        root.setListener(this);
        this.visibleItems = new ArrayList();
        this.sortedKeys = new ArrayList();
        // Builds the first list, and the first set of keys, during construction.
        rebuild();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public BaseWidgetPreference getItem(int position) {
        if ((position < 0) || (position >= getCount())) {
            String fmt = "position '%d' is not in range [0:%d)";
            throw new IndexOutOfBoundsException(String.format(Locale.US, fmt,
                    position, getCount()));
        }

        return (BaseWidgetPreference) visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        if ((position < 0) || (position >= getCount())) {
            // Out-of-range positions get Long.MIN_VALUE instead of the exception getItem would
            // throw.
            return Long.MIN_VALUE;
        }
        return getItem(position).getUniqueId();
    }

    @Override
    public int getItemViewType(int position) {

        int index;

        // last view type is reserved whenever we want
        // to override the default rendering logic of the pref
        if (position == highlightPosition) {
            // With three keys, getViewTypeCount is 4 and the reserved type is 3, one past the
            // highest key index, so it never collides with a real type.
            index = lastViewType();
        } else {
            // don't cache markers before this method is called
            // in case there are prefs that are created
            if (!viewTypesQueried) {
                viewTypesQueried = true;
            }

            BaseWidgetPreference pref = getItem(position);
            if (!pref.isAvailable()) {
                // -1 is the ListView value for a view type that is ignored, which keeps these rows
                // out of view recycling.
                return -1;
            }

            lastKey = buildKey(pref, lastKey);
            int idx = Collections.binarySearch(sortedKeys, lastKey);
            if (idx < 0) {
                index = -1;
            } else {
                index = idx;
            }
        }
        return index;
    }

    @Override
    public int getViewTypeCount() {
        if (!viewTypesQueried) {
            viewTypesQueried = true;
        }

        // At least one key slot is counted even when there are no keys, plus the reserved
        // highlight type, so the count is 2 when there are no keys.
        return Math.max(1, sortedKeys.size()) + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseWidgetPreference pref = getItem(position);

        lastKey = buildKey(pref, lastKey);

        int idx = Collections.binarySearch(sortedKeys, lastKey);
        // convertView is passed on only when the row has a known key and is not the highlighted
        // row; otherwise getView2 receives null.
        View view = pref.getView2(((idx < 0) || getItemViewType(position)
                == lastViewType()) ? null : convertView, parent);

        // A highlighted row is wrapped in a FrameLayout that carries the background, using full
        // width and content height.
        if ((position == highlightPosition) && (background != null)) {
            FrameLayout parentView = new FrameLayout(parent.getContext());
            parentView.setLayoutParams(layoutParams);
            parentView.setBackground(background);
            parentView.addView(view);
            view = parentView;
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        if ((position < 0) || (position >= getCount())) {
            // Out-of-range positions report enabled rather than throwing.
            return true;
        }
        return getItem(position).isClickable();
    }

    private static class SortKey implements Comparable {

        private String className;
        private int priority;
        private int index;

        static void setClassName(SortKey key, String className) {
            key.className = className;
        }

        static void setPriority(SortKey key, int priority) {
            key.priority = priority;
        }

        static void setIndex(SortKey key, int index) {
            key.index = index;
        }

        @SuppressWarnings("WeakerAccess")
        public int compareWith(SortKey other) {
            // Orders by class name first, then priority, then index; with equal class and
            // priority, index 3 against index 5 gives -2.
            int diff = className.compareTo(other.className);
            if (diff == 0) {
                if (priority == other.priority) {
                    if (index == other.index) {
                        diff = 0;
                    } else {
                        diff = index - other.index;
                    }
                } else {
                    diff = priority - other.priority;
                }
            }
            return diff;
        }

        @Override
        public int compareTo(Object o) {
            return compareWith((SortKey) o);
        }
    }

    private static ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
}
