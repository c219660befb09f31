/*
 * Zero-argument Kotlin function that returns the wrapped activity's intent extras. LoginActivity
 * uses it to build its navigation arguments lazily, and it never returns null.
 */
package com.jalvazo.platform.sky.ui.account;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class IntentExtrasProvider extends Lambda implements Function0 {
    final Activity $activity;

    public IntentExtrasProvider(Activity activity) {
        super(0);
        this.$activity = activity;
    }

    @Override
    public Bundle invoke() {
        Activity $this$getIntentExtras = this.$activity;
        Bundle result = null;
        Intent intent = $this$getIntentExtras.getIntent();
        // An intent with no extras throws here. A null intent leaves result null and throws below
        // with a different message.
        if (intent != null && (result = intent.getExtras()) == null) {
            throw new IllegalStateException("Activity " + $this$getIntentExtras + " has null extras in " + intent);
        }
        if (result == null) {
            throw new IllegalStateException("Activity " + $this$getIntentExtras + " has a null Intent");
        }
        return result;
    }
}
