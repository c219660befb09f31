/*
 * Handles the Unit events the fragment routes to it from the view model's generic-error stream. It
 * shows the fragment's presenter dialog with a DismissAction as the dialog's callback.
 */
package com.jalvazo.platform.sky.ui.account.login.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SuccessListener extends Lambda implements Function1 {
    final NewsAndUpdatesFragment fragment;

    SuccessListener(NewsAndUpdatesFragment newsAndUpdatesFragment) {
        super(1);
        this.fragment = newsAndUpdatesFragment;
    }

    public final void onSuccess(Unit it) {
        // A null payload throws here, before any dialog is shown.
        Intrinsics.checkNotNullParameter(it, "it");
        // Close the screen once the dialog is dismissed.
        NewsAndUpdatesFragment.loadingDialogOf(this.fragment).showDialog(new DismissAction(this.fragment));
    }

    @Override
    public Object invoke(Object obj) {
        onSuccess((Unit) obj);
        return Unit.INSTANCE;
    }
}
