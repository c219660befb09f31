/*
 * Maps a DialogAction to the matching ErrorDialog subclass, built with the given context and the
 * listener that the action carries. Callers go through the shared INSTANCE and pass one action
 * from DialogAction's closed set.
 */
package app.ui.dialog;

import app.ui.error.ContactSupportDialog;
import app.ui.error.CloseDialog;
import app.ui.error.DismissDialog;
import app.ui.error.ErrorDialog;
import app.ui.error.RetryDialog;
import app.ui.error.RetryWithListenerDialog;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;

public final class DialogActionFactory {
    public static final DialogActionFactory INSTANCE = new DialogActionFactory();

    private DialogActionFactory() {
    }

    /**
     * Variants are tested in a fixed order. They are distinct final classes, so at most one branch
     * matches and the order does not change the result.
     */
    public final ErrorDialog create(Context context, DialogAction forError) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(forError, "forError");
        if (forError instanceof DialogAction.ContactSupportAction) {
            return new ContactSupportDialog(context, ((DialogAction.ContactSupportAction) forError).getListener());
        }
        if (forError instanceof DialogAction.RetryWithListenerAction) {
            return new RetryWithListenerDialog(context, ((DialogAction.RetryWithListenerAction) forError).getListener());
        }
        if (forError instanceof DialogAction.DismissAction) {
            return new DismissDialog(context, ((DialogAction.DismissAction) forError).getListener());
        }
        if (forError instanceof DialogAction.RetryAction) {
            return new RetryDialog(context, ((DialogAction.RetryAction) forError).getListener());
        }
        if (forError instanceof DialogAction.CloseAction) {
            return new CloseDialog(context, ((DialogAction.CloseAction) forError).getListener());
        }
        // Thrown only for a DialogAction type not handled above; every variant declared in
        // DialogAction has a branch.
        throw new NoWhenBranchMatchedException();
    }
}
