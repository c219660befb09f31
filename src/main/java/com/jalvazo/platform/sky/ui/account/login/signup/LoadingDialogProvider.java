/*
 * Builds the error dialog presenter for the fragment's lazy, binding it to the activity the
 * fragment is attached to.
 */
package com.jalvazo.platform.sky.ui.account.login.signup;

import app.ui.dialog.ErrorDialogPresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.FragmentActivity;

final class LoadingDialogProvider extends Lambda implements Function0 {
    final NewsAndUpdatesFragment fragment;

    LoadingDialogProvider(NewsAndUpdatesFragment newsAndUpdatesFragment) {
        super(0);
        this.fragment = newsAndUpdatesFragment;
    }

    @Override
    public final ErrorDialogPresenter invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so the
        // lazy must first be read while attached. After that, the same presenter, tied to that
        // activity, is reused.
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        return new ErrorDialogPresenter(activity);
    }
}
