/*
 * Zero-argument function that always returns false, shared through INSTANCE; MarketAppsTabFragment
 * passes it as the navigate-up fallback listener.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.apps;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FalseSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    public FalseSupplier() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return false;
    }
}
