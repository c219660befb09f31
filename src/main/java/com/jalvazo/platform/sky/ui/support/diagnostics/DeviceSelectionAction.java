/*
 * A no-argument callback that passes its captured device to the fragment's view model through
 * onSubmitDevice and returns Unit. SubmitDiagnosticsFragment gives it to the consent dialog as the
 * allow action.
 */
package com.jalvazo.platform.sky.ui.support.diagnostics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.diagnostics2.DiagnosticDevice;

final class DeviceSelectionAction extends Lambda implements Function0 {
    final DiagnosticDevice device;

    final SubmitDiagnosticsFragment fragment;

    DeviceSelectionAction(DiagnosticDevice device, SubmitDiagnosticsFragment fragment) {
        super(0);
        this.device = device;
        this.fragment = fragment;
    }

    public final void run() {
        DiagnosticDevice it = device;

        SubmitDiagnosticsFragment.viewModelOf(fragment).onSubmitDevice(it);
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
