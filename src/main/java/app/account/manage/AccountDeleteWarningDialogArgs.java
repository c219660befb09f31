/*
 * Bundles two optional no-argument callbacks for the account-deletion warning dialog: one to run
 * on confirm and one to run on cancel. Equality, hashing and the text form all use both listeners.
 * Only the confirm listener can be replaced after construction, so an instance used as a hash key
 * changes its hash when it is set.
 */
package app.account.manage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccountDeleteWarningDialogArgs {
    private Function0 onConfirmListener;
    private Function0 onCancelListener;

    public AccountDeleteWarningDialogArgs(Function0 onConfirmListener, Function0 onCancelListener) {
        this.onConfirmListener = onConfirmListener;
        this.onCancelListener = onCancelListener;
    }

    public final Function0 getOnCancelListener() {
        return onCancelListener;
    }

    public final Function0 getOnConfirmListener() {
        return onConfirmListener;
    }

    public final void setOnConfirmListener(Function0 listener) {
        onConfirmListener = listener;
    }

    /**
     * Two instances are equal when both listeners are equal under their own equals, null-safe. Two
     * null listeners compare equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountDeleteWarningDialogArgs)) {
            return false;
        }
        AccountDeleteWarningDialogArgs thatAccountDeleteWarningDialogArgs = (AccountDeleteWarningDialogArgs) obj;
        if (!Intrinsics.areEqual(onConfirmListener, thatAccountDeleteWarningDialogArgs.onConfirmListener)) {
            return false;
        }
        if (!Intrinsics.areEqual(onCancelListener, thatAccountDeleteWarningDialogArgs.onCancelListener)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A null listener adds 0, so an instance with both listeners null hashes to 0. Otherwise
        // the result is 31 times the confirm hash plus the cancel hash.
        int result = onConfirmListener == null ? 0 : onConfirmListener.hashCode();
        result = 31 * result;
        Function0 cancelListener = onCancelListener;
        return result + (cancelListener != null ? cancelListener.hashCode() : 0);
    }

    public String toString() {
        Function0 confirmListener = onConfirmListener;
        Function0 cancelListener = onCancelListener;
        return "AccountDeleteWarningDialogArgs(onConfirmListener=" + confirmListener + ", onCancelListener=" + cancelListener + ")";
    }

    // Default-arguments constructor: a set bit in the mask replaces that argument with null.
    public AccountDeleteWarningDialogArgs(Function0 onConfirmListener, Function0 onCancelListener, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 keeps the given confirm listener and nulls the cancel one. Mask 3
        // nulls both.
        this((mask & 1) != 0 ? null : onConfirmListener, (mask & 2) != 0 ? null : onCancelListener);
    }
}
