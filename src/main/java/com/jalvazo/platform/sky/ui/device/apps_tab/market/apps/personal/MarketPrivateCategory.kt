package com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.personal

import com.jalvazo.platform.sky.R

/**
 * The two lists of the private market: apps the user created and apps other users shared with
 * the user. Each has an icon and a title (resource ids) for the category list.
 */
enum class MarketPrivateCategory(val image: Int, val title: Int) {
    CREATED_BY_ME(R.drawable.ic_market_created_by_me, R.string.market_private_created_by_me),
    SHARED_WITH_ME(R.drawable.ic_market_shared_with_me, R.string.market_private_shared_with_me)
}
