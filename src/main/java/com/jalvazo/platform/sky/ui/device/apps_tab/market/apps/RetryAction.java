/*
 * Zero-argument callback given to the error dialog in MarketAppsTabFragment; invoking it asks the
 * fragment's view model to load private apps again, reaching the private view model through the
 * static viewModelOf accessor.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.apps;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RetryAction extends Lambda<Unit> implements Function0<Unit> {
    final MarketAppsTabFragment fragment;

    RetryAction(MarketAppsTabFragment marketAppsTabFragment) {
        super(0);
        this.fragment = marketAppsTabFragment;
    }

    @Override
    public Unit invoke() {
        retry();
        return Unit.INSTANCE;
    }

    public final void retry() {
        MarketAppsTabFragment.viewModelOf(this.fragment).loadPrivateApps();
    }
}
