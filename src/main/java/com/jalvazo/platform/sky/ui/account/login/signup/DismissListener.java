/*
 * One-argument event callback that checks its Unit payload only for null and then finishes the
 * fragment's activity. The fragment registers it for the view model's result events.
 */
package com.jalvazo.platform.sky.ui.account.login.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DismissListener extends Lambda implements Function1 {
    final NewsAndUpdatesFragment fragment;

    DismissListener(NewsAndUpdatesFragment newsAndUpdatesFragment) {
        super(1);
        this.fragment = newsAndUpdatesFragment;
    }

    public final void dismiss(Unit it) {
        // A null payload throws here, before the activity is finished.
        Intrinsics.checkNotNullParameter(it, "it");
        NewsAndUpdatesFragment.finishFromFragment(this.fragment);
    }

    @Override
    public Object invoke(Object obj) {
        dismiss((Unit) obj);
        return Unit.INSTANCE;
    }
}
