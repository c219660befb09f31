/*
 * Gives a navigation-argument reader the fragment's argument Bundle, and fails fast with
 * IllegalStateException when the fragment was created without arguments.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

final class ArgumentsSupplier extends Lambda implements Function0 {
    final Fragment fragment;

    @Override
    @NonNull
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        // A null Bundle means setArguments was never called, so there is nothing to parse.
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
        return arguments;
    }

    ArgumentsSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
