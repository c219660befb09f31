/*
 * Produces the creation extras used when building the view model lazily. A non-null result from
 * the optional producer comes first, and the hosting activity's default extras are used otherwise.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.manual;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class ViewModelExtrasProvider extends Lambda implements Function0 {
    /**
     * May be null; ManualShapeConfigurationFragment passes null, so there the activity's extras
     * are always used.
     */
    final Function0 extrasProducer;
    final Fragment fragment;

    // Falls back to the activity's default extras when no producer is given or it yields none.
    @Override
    public final androidx.lifecycle.viewmodel.CreationExtras invoke() {
        Function0 function0 = this.extrasProducer;
        androidx.lifecycle.viewmodel.CreationExtras creationExtras;
        if (function0 != null) {
            creationExtras = (androidx.lifecycle.viewmodel.CreationExtras) function0.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }
        // Requires the fragment to be attached, because requireActivity throws otherwise.
        creationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        return creationExtras;
    }

    public ViewModelExtrasProvider(Function0 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }
}
