/*
 * Receives communication-error events from the view model and shows them through the fragment's
 * error dialog presenter, which is created lazily on first use.
 */
package com.jalvazo.platform.sky.ui.account.login.signup;

import app.network.errors.CommunicationError;
import app.ui.dialog.ErrorDialogPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ErrorListener extends Lambda implements Function1 {
    final NewsAndUpdatesFragment fragment;

    ErrorListener(NewsAndUpdatesFragment newsAndUpdatesFragment) {
        super(1);
        this.fragment = newsAndUpdatesFragment;
    }

    public final void onError(CommunicationError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The presenter comes from the fragment's lazy, so every error this screen shows goes
        // through one presenter instance per fragment.
        ErrorDialogPresenter.showError$default(NewsAndUpdatesFragment.loadingDialogOf(this.fragment), error, null, null, null, 14, null);
    }

    @Override
    public Object invoke(Object obj) {
        onError((CommunicationError) obj);
        return Unit.INSTANCE;
    }
}
