/*
 * Supplies the host activity's ViewModelStore, so a view model resolved through it is scoped to
 * the activity and can be shared with other fragments that look it up the same way.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.manual;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreSupplier extends Lambda implements Function0 {
    final Fragment fragment;

    @Override
    public final ViewModelStore invoke() {
        // Read lazily at invoke time; calling it before attach makes requireActivity() throw.
        return this.fragment.requireActivity().getViewModelStore();
    }

    public ActivityViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
