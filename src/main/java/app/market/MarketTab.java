/*
 * Lists the market tabs, each with a position index and a title string resource.
 */
package app.market;

import com.jalvazo.platform.sky.R;

public enum MarketTab {
    CATEGORIES(0, R.string.tab_market_apps),
    SHAPES(1, R.string.tab_market_shapes),
    PRIVATE(2, R.string.app_categories_private_apps_title);

    /**
     * Set explicitly rather than taken from ordinal(); here it matches declaration order: 0, 1, 2.
     */
    private final int index;
    private final int titleId;

    MarketTab(int index, int titleId) {
        this.index = index;
        this.titleId = titleId;
    }

    public final int getIndex() {
        return index;
    }

    public final int getTitleId() {
        return titleId;
    }
}
