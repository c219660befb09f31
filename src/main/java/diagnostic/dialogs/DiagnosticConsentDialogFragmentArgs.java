/*
 * Holds three optional no-argument callbacks, for allow, disallow and dismiss, that
 * AdditionalInfoConsentDialogFragment reads when its buttons are pressed or the dialog closes. The
 * fields are mutable so that the builder can fill one instance step by step while the fragment
 * reads the same instance later. Equality, hashing and the text form cover all three callbacks.
 * The mask constructor can set any subset of them to null.
 */
package diagnostic.dialogs;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DiagnosticConsentDialogFragmentArgs {
    private Function0 onAllowListener;
    private Function0 onDisallowListener;
    private Function0 onDismissListener;

    public DiagnosticConsentDialogFragmentArgs(Function0 onAllowListener, Function0 onDisallowListener, Function0 onDismissListener) {
        super();
        this.onAllowListener = onAllowListener;
        this.onDisallowListener = onDisallowListener;
        this.onDismissListener = onDismissListener;
    }

    public final Function0 getOnAllowListener() {
        return this.onAllowListener;
    }

    public final void setOnAllowListener(Function0 listener) {
        this.onAllowListener = listener;
    }

    public final Function0 getOnDisallowListener() {
        return this.onDisallowListener;
    }

    public final void setOnDisallowListener(Function0 listener) {
        this.onDisallowListener = listener;
    }

    public final Function0 getOnDismissListener() {
        return this.onDismissListener;
    }

    public final void setOnDismissListener(Function0 listener) {
        this.onDismissListener = listener;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DiagnosticConsentDialogFragmentArgs)) {
            return false;
        } else {
            DiagnosticConsentDialogFragmentArgs that = (DiagnosticConsentDialogFragmentArgs)other;
            // Callbacks are compared with their own equals. Two args are equal only when each pair
            // of callbacks is equal or both are null.
            if (!Intrinsics.areEqual(this.onAllowListener, that.onAllowListener)) {
                return false;
            } else if (!Intrinsics.areEqual(this.onDisallowListener, that.onDisallowListener)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.onDismissListener, that.onDismissListener);
            }
        }
    }

    @Override
    public int hashCode() {
        Function0 onAllowListener = this.onAllowListener;
        // Example: with all three callbacks null the result is ((0*31 + 0)*31) + 0 = 0. Each
        // non-null callback adds its own hash before the next multiply by 31.
        int result = (onAllowListener == null ? 0 : onAllowListener.hashCode()) * 31;
        Function0 onDisallowListener = this.onDisallowListener;
        result = (result + (onDisallowListener == null ? 0 : onDisallowListener.hashCode())) * 31;
        Function0 onDismissListener = this.onDismissListener;
        return result + (onDismissListener != null ? onDismissListener.hashCode() : 0);
    }

    @Override
    public String toString() {
        Function0 onAllowListener = this.onAllowListener;
        Function0 onDisallowListener = this.onDisallowListener;
        Function0 onDismissListener = this.onDismissListener;
        StringBuilder builder = new StringBuilder();
        builder.append("DiagnosticConsentDialogFragmentArgs(onAllowListener=");
        builder.append(onAllowListener);
        builder.append(", onDisallowListener=");
        builder.append(onDisallowListener);
        builder.append(", onDismissListener=");
        builder.append(onDismissListener);
        builder.append(")");
        return builder.toString();
    }

    // Applies the default values for the arguments whose bit is set in mask.
    public DiagnosticConsentDialogFragmentArgs(Function0 onAllowListener, Function0 onDisallowListener, Function0 onDismissListener, int mask, DefaultConstructorMarker marker) {
        // Every listener defaults to null, so a set bit turns that argument into null. Mask 7
        // (bits 1, 2 and 4) clears all three, which is what the fragment's no-argument constructor
        // and the builder use.
        this((mask & 1) != 0 ? null : onAllowListener,
                (mask & 2) != 0 ? null : onDisallowListener,
                (mask & 4) != 0 ? null : onDismissListener);
    }

}
