/*
 * Supplier that always returns the fragment given at construction; ContactSupportFragment passes
 * itself, which makes that fragment the view-model owner.
 */
package com.jalvazo.platform.sky.ui.devices.contact_support;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class ParentFragmentProvider extends Lambda implements Function0 {
    final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return fragment;
    }

    public ParentFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
