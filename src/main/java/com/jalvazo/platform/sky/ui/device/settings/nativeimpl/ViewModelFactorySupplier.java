/*
 * Supplies CreationExtras for creating a view model lazily. It uses the optional producer's result
 * when there is one, and otherwise the host activity's default creation extras.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

final class ViewModelFactorySupplier extends Lambda implements Function0 {
    final Function0 producer;
    final Fragment fragment;

    ViewModelFactorySupplier(Function0 producer, Fragment fragment) {
        super(0);
        this.producer = producer;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public final CreationExtras invoke() {
        CreationExtras defaultArgs;
        Function0 producer = this.producer;
        // Falls back to the activity's extras when producer is null or returns null. That fallback
        // needs an attached activity, or requireActivity throws.
        if (!(producer != null && (defaultArgs = (CreationExtras) producer.invoke()) != null)) {
            defaultArgs = (this.fragment.requireActivity().getDefaultViewModelCreationExtras());
        }

        return defaultArgs;
    }
}
