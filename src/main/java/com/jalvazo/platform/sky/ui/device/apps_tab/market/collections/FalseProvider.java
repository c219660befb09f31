/*
 * Supplies one shared no-argument function that always returns false; the collections fragment
 * wraps it as the toolbar's fallback navigate-up listener.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.collections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FalseProvider extends Lambda implements Function0 {
    public static final FalseProvider INSTANCE = new FalseProvider();

    @Override
    public final Boolean invoke() {
        return Boolean.FALSE;
    }

    public FalseProvider() {
        super(0);
    }
}
