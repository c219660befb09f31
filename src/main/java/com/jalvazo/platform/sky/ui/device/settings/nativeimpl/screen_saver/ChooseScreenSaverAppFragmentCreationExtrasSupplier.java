/*
 * Supplies CreationExtras for the view model lazy. It returns the producer's result when a
 * producer is set and yields non-null. Otherwise it uses the host activity's default creation
 * extras. ChooseScreenSaverAppFragment passes null as the producer, so it always gets the activity
 * defaults.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ChooseScreenSaverAppFragmentCreationExtrasSupplier extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Fragment fragment;

    public ChooseScreenSaverAppFragmentCreationExtrasSupplier(Function0 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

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
        extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        return extras;
    }
}
