/*
 * Supplies the CreationExtras that ViewModelLazy hands to the view-model factory, taking them from
 * an optional producer or from the activity. ClockFaceReportActivity passes null as the producer,
 * so there it always returns the activity's default extras.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.report;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.activity.ComponentActivity;

public final class CreationExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0<? extends CreationExtras> extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasSupplier(Function0<? extends CreationExtras> function0, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = function0;
        this.activity = componentActivity;
    }

    /** Uses the producer's extras when present, else the activity's default extras. */
    @Override
    public final CreationExtras invoke() {
        Function0<? extends CreationExtras> function0 = this.extrasProducer;
        // A producer that returns null also falls through to the defaults.
        CreationExtras creationExtrasInvoke = function0 != null ? function0.invoke() : null;
        return creationExtrasInvoke == null ? this.activity.getDefaultViewModelCreationExtras() : creationExtrasInvoke;
    }
}
