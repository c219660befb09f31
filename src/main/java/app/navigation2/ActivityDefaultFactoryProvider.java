/*
 * Zero-argument function that returns the captured activity's ViewModelStore. The store is looked
 * up each time invoke runs, not when the function is built.
 */
package app.navigation2;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;

public final class ActivityDefaultFactoryProvider extends Lambda implements Function0 {
    final ComponentActivity activity;

    public ActivityDefaultFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }
}
