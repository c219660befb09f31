/*
 * Produces view-model creation extras for a fragment. A non-null result from the optional producer
 * is used as is. Otherwise the host activity's default extras are returned.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.collections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class FragmentExtrasProvider extends Lambda implements Function0 {
    @Override
    public CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        CreationExtras result;
        // A null producer, or one that returns null, falls through to the activity. The
        // collections fragment passes null, so it always gets the activity's extras.
        if (producer != null) {
            CreationExtras extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                result = extras;

                return result;
            }
        }

        // requireActivity throws if the fragment is not attached when the lazy view model is first
        // read.
        result = fragment.requireActivity().getDefaultViewModelCreationExtras();
        return result;

    }

    public FragmentExtrasProvider(Function0 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    final Function0 extrasProducer;
    final Fragment fragment;

}
