/*
 * Supplies the activity's ViewModelStore to ViewModelLazy, which asks for it on first read; the
 * store keeps the view model across configuration changes.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.report;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelStore;

import androidx.activity.ComponentActivity;

public final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final ComponentActivity activity;

    public ViewModelStoreSupplier(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }
}
