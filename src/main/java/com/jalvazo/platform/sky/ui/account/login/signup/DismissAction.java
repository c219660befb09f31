/*
 * Zero-argument callback that closes the activity hosting the given fragment. It wraps the
 * fragment's finish helper so it can be handed to the dialog presenter.
 */
package com.jalvazo.platform.sky.ui.account.login.signup;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DismissAction extends Lambda implements Function0 {
    final NewsAndUpdatesFragment fragment;

    DismissAction(NewsAndUpdatesFragment newsAndUpdatesFragment) {
        super(0);
        this.fragment = newsAndUpdatesFragment;
    }

    public final void dismiss() {
        NewsAndUpdatesFragment.finishFromFragment(this.fragment);
    }

    @Override
    public Object invoke() {
        dismiss();
        return Unit.INSTANCE;
    }
}
