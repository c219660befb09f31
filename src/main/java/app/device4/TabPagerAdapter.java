/*
 * PagerAdapter whose pages are pre-built views, one per tab, kept in a visible list and a hidden
 * list. addTab appends to the visible list. setTabVisible moves a tab between the lists, and
 * re-sorts the visible list by id when a tab is shown. Each TabItem serves as its own page key:
 * instantiateItem adds its view, isViewFromObject matches by that view, and getItemPosition
 * reports hidden tabs as gone. setTabVisible does not call notifyDataSetChanged, so the pager only
 * sees the change once that is called.
 */
package app.device4;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class TabPagerAdapter extends PagerAdapter {
    /**
     * Tabs currently shown, in pager order; every position argument indexes into this list.
     */
    private final List<TabItem> tabItems = new ArrayList();
    /**
     * Tabs removed by setTabVisible(false), kept with their views so they can be shown again
     * unchanged.
     */
    private final List<TabItem> hiddenTabItems = new ArrayList();

    public static final class TabItem {
        private final int tabId;
        private final String title;

        private final View view;

        public TabItem(int id, String title2, View view) {
            Intrinsics.checkNotNullParameter(title2, "title");
            Intrinsics.checkNotNullParameter(view, "view");
            this.tabId = id;
            this.title = title2;
            this.view = view;
        }

        public final int getTabId() {
            return this.tabId;
        }

        public final String getTitle() {
            return this.title;
        }

        public final View getView() {
            return this.view;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TabItem)) {
                return false;
            }
            TabItem tabItem = (TabItem) obj;
            if (this.tabId != tabItem.tabId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, tabItem.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.view, tabItem.view)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Base-31 polynomial of id, title and view hashes, over the same fields equals
            // compares.
            return (((this.tabId * 31) + this.title.hashCode()) * 31) + this.view.hashCode();
        }

        public String toString() {
            int i = this.tabId;
            String str = this.title;
            View view = this.view;
            return "TabItem(id=" + i + ", title=" + str + ", view=" + view + ")";
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        // Hiding a tab shifts positions, so the page's own view is removed, not the one now at its position.
        container.removeView(((TabItem) object).getView());
    }

    @Override
    public int getCount() {
        // Only visible tabs count; hidden tabs add no pages.
        return this.tabItems.size();
    }

    @Override
    public int getItemPosition(Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        // -2 is POSITION_NONE, which makes the pager drop the page; a shown page is where it now is.
        if (CollectionsKt.indexOf(this.tabItems, object) == -1) {
            return -2;
        }
        return CollectionsKt.indexOf(this.tabItems, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position must lie within the visible list, or the list lookup throws
        // IndexOutOfBoundsException.
        return this.tabItems.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        // A View can have only one parent, so a tab's view must be removed by destroyItem before
        // that page is instantiated again.
        container.addView(this.tabItems.get(position).getView());
        // The TabItem is returned as the page key, and the pager later passes it back to
        // destroyItem, getItemPosition and isViewFromObject.
        return this.tabItems.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        // Matched by reference: a view belongs to a page only if it is the exact view stored in
        // that TabItem.
        if (view == ((TabItem) object).getView()) {
            return true;
        }
        return false;
    }

    public final void addTab(int tabId, View view, String title) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(title, "title");
        // Appended without sorting, so pager order follows the order of addTab calls until showing
        // a tab re-sorts the list.
        this.tabItems.add(new TabItem(tabId, title, view));
    }

    public final int getTabId(int position) {
        // Positions shift when tabs are hidden. For example, with ids 1, 2 and 3 where 2 is
        // hidden, position 1 gives id 3.
        return this.tabItems.get(position).getTabId();
    }

    public final void setTabVisible(int tabId, boolean visible) {
        Object tab = null;
        if (visible) {
            Iterator<TabItem> it = this.hiddenTabItems.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                // Linear search for the first hidden tab with this id. An unknown id, or a tab
                // that is already visible, leaves tab null, and nothing changes.
                if (((TabItem) next).getTabId() == tabId) {
                    tab = next;
                    break;
                }
            }
            TabItem tabItem = (TabItem) tab;
            if (tabItem != null) {
                this.hiddenTabItems.remove(tabItem);
                this.tabItems.add(tabItem);
                // The shown tab goes back into id order. For example, visible [1,3] plus 2 becomes
                // [1,2,3] rather than [1,3,2]; a single item needs no sort.
                if (this.tabItems.size() > 1) {
                    CollectionsKt.sortWith(this.tabItems, new TabIdComparator());
                }
            }
        } else {
            Iterator<TabItem> it2 = this.tabItems.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Object next2 = it2.next();
                // Only the first visible tab with this id is hidden. An id that is already hidden
                // finds nothing, and the call does nothing.
                if (((TabItem) next2).getTabId() == tabId) {
                    tab = next2;
                    break;
                }
            }
            TabItem tabItem2 = (TabItem) tab;
            if (tabItem2 != null) {
                this.tabItems.remove(tabItem2);
                // Added at the end of the hidden list; its order there does not matter, because
                // showing searches by id.
                this.hiddenTabItems.add(tabItem2);
            }
        }
    }

    /** Orders tab items by their tab id. */
    public static final class TabIdComparator implements Comparator {

        @Override
        public final int compare(Object o, Object o1) {
            // compareValues on the boxed ids gives ascending order. sortWith is stable, so tabs
            // with equal ids keep their relative order.
            return kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((TabItem) o).getTabId()), Integer.valueOf(((TabItem) o1).getTabId()));
        }
    }
}
