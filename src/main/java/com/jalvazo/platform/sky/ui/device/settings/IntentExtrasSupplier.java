/*
 * Supplies an activity's intent extras on demand and fails fast when they are absent.
 */
package com.jalvazo.platform.sky.ui.device.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A function0 implementation that provides the extras of an activity's Intent.
 */
public final class IntentExtrasSupplier extends Lambda<Bundle> implements Function0<Bundle> {
    final Activity activity;

    public IntentExtrasSupplier(Activity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Never returns null. A present intent without extras throws a null-extras error. A missing
     * intent leaves extras null, so the second check throws a null-Intent IllegalStateException.
     */
    @Override
    public final Bundle invoke() {
        final Intent intent = activity.getIntent();
        final Bundle extras;
        if (intent != null) {
            extras = intent.getExtras();
            if (extras == null) {
                throw new IllegalStateException(
                        "Activity " + activity + " has null extras in " + intent
                );
            }
        } else {
            extras = null;
        }
        if (extras == null) {
            throw new IllegalStateException(
                    "Activity " + activity + " has a null Intent"
            );
        }
        return extras;
    }
}
