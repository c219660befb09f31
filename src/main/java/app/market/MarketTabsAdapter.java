/*
 * Backs a ViewPager2 with one fragment per entry in a list of MarketTab values. The page count is
 * the list size, and each position builds a new fragment chosen by the tab stored there. So list
 * order, not the tab's index field, decides the order of pages.
 */
package app.market;

import app.market.ui.CategoriesFragment;

import app.nordenix.CategoryListFragment;

import app.shapes.ShapePickerFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public class MarketTabsAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {

    /**
     * Kept by reference, not copied, so later changes to the list change what createFragment and getItemCount return.
     */
    private final List tabs;

    public MarketTabsAdapter(FragmentActivity fragmentActivity, List tabs) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fa");
        Intrinsics.checkNotNullParameter(tabs, "tabs");
        this.tabs = tabs;
    }

    @Override
    public Fragment createFragment(int i) {
        // Throws if i is outside the list; an element that is not a MarketTab fails the cast below
        // with ClassCastException.
        Object tab = this.tabs.get(i);

        switch ((MarketTab) tab) {
            case CATEGORIES:
                return CategoriesFragment.FACTORY.newInstance(false);
            case SHAPES:
                return ShapePickerFragment.Companion.newInstance();
            case PRIVATE:
                return CategoryListFragment.COMPANION.newInstance();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public int getItemCount() {
        return this.tabs.size();
    }
}
