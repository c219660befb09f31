/*
 * Zero-argument Kotlin function that always returns false. LoginActivity passes it as its
 * navigate-up fallback condition.
 */
package com.jalvazo.platform.sky.ui.account;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AlwaysFalseProvider extends Lambda implements Function0 {
    public static final AlwaysFalseProvider INSTANCE = new AlwaysFalseProvider();

    public AlwaysFalseProvider() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        return false;
    }
}
