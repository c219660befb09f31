/*
 * Supplies the CreationExtras used for a view-model lookup. It returns the wrapped producer's
 * extras when a producer exists and gives a non-null value, and otherwise returns the host
 * activity's default extras.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.manual;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityCreationExtrasSupplier extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Fragment fragment;

    public ActivityCreationExtrasSupplier(Function0 function0, Fragment fragment) {
        super(0);
        this.extrasProducer = function0;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras invoke;
        Function0 function0 = this.extrasProducer;
        // A null producer and a producer that returns null both fall back to requireActivity(),
        // which throws if the fragment is not attached when this runs.
        return (function0 == null || (invoke = (CreationExtras) function0.invoke()) == null) ? this.fragment.requireActivity().getDefaultViewModelCreationExtras() : invoke;
    }
}
