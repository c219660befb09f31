/*
 * Callback for the device-error dialog that, when invoked, moves the fragment's navigation
 * controller one level up and returns Unit.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.manual;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class TargetNavigateBack extends Lambda implements Function0 {
    final ManualShapeConfigurationFragment fragment;

    public final void navigateBack() {
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp();
    }

    TargetNavigateBack(ManualShapeConfigurationFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * The controller is found at call time, so the fragment must still sit inside a navigation
     * host.
     */
    @Override
    public Object invoke() {
        navigateBack();
        return Unit.INSTANCE;
    }
}
