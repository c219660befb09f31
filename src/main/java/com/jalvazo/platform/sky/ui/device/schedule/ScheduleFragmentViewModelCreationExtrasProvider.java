/*
 * Supplies creation extras for the schedule view model. It uses the given producer's extras when a
 * producer exists and returns non-null. Otherwise it falls back to the host activity's default
 * extras, which is always the case for the schedule fragment because it passes no producer.
 */
package com.jalvazo.platform.sky.ui.device.schedule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ScheduleFragmentViewModelCreationExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Fragment fragment;

    @Override
    public final CreationExtras invoke() {
        Function0 producer = extrasProducer;
        CreationExtras extras;
        if (producer != null) {
            extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        // requireActivity throws if the fragment is not attached when the view model is first
        // created.
        extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        return extras;
    }

    public ScheduleFragmentViewModelCreationExtrasProvider(Function0 extrasProducer, Fragment $fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = $fragment;
    }
}
