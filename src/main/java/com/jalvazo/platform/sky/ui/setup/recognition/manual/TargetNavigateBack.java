package com.jalvazo.platform.sky.ui.setup.recognition.manual;

import Cb.u_2;

import Qb.a_2;

import Rb.n_2;

/**
 * Callback given to the ShowError dialog. Invoking it navigates back from the fragment.
 */
final class TargetNavigateBack extends n_2 implements a_2 {
    final ManualShapeConfigurationFragment fragment;

    public final void navigateBack() {
        androidx.navigation.fragment.a_2.a(fragment).W();
    }

    TargetNavigateBack(ManualShapeConfigurationFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        navigateBack();
        return u_2.a;
    }
}
