/*
 * Returns the fragment it was constructed with. The fragment passes itself, so the view model's
 * owner is that fragment, not a parent.
 */
package com.jalvazo.platform.sky.ui.account.login.signup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class ParentFragmentProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public ParentFragmentProvider(Fragment fragment2) {
        super(0);
        this.fragment = fragment2;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
