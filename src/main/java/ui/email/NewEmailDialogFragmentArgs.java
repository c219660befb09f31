/*
 * Holds three callbacks: an OK listener taking one argument, a cancel listener taking none, and an
 * e-mail validator taking one argument. Any of them may be null. equals, hashCode and toString
 * work by value over all three. The OK listener and the validator can be replaced after
 * construction; the cancel listener has no setter.
 */
package ui.email;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NewEmailDialogFragmentArgs {
    private Function1 onOkListener;

    private Function0 onCancelListener;

    private Function1 emailValidator;

    public NewEmailDialogFragmentArgs(final Function1 onOkListener, final Function0 onCancelListener, final Function1 emailValidator) {
        this.onOkListener = onOkListener;
        this.onCancelListener = onCancelListener;
        this.emailValidator = emailValidator;
    }

    public final Function1 getEmailValidator() {
        return emailValidator;
    }

    public final Function0 getOnCancelListener() {
        return onCancelListener;
    }

    public final Function1 getOnOkListener() {
        return onOkListener;
    }

    public final void setEmailValidator(Function1 emailValidator) {
        this.emailValidator = emailValidator;
    }

    public final void setOnOkListener(Function1 onOkListener) {
        this.onOkListener = onOkListener;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NewEmailDialogFragmentArgs)) {
            return false;
        }
        NewEmailDialogFragmentArgs other = (NewEmailDialogFragmentArgs) o;
        if (!Intrinsics.areEqual(onOkListener, other.onOkListener)) {
            return false;
        }
        if (!Intrinsics.areEqual(onCancelListener, other.onCancelListener)) {
            return false;
        }
        if (!Intrinsics.areEqual(emailValidator, other.emailValidator)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null callback counts as 0. For example, with only a validator whose hash is 5, the
        // result goes 0, then (0 + 0) * 31 = 0, and ends at 0 + 5 = 5.
        int result = (onOkListener == null ? 0 : onOkListener.hashCode()) * 31;
        result = (result + (onCancelListener == null ? 0 : onCancelListener.hashCode())) * 31;
        return result + (emailValidator != null ? emailValidator.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "NewEmailDialogFragmentArgs(onOkListener=" + onOkListener + ", onCancelListener=" + onCancelListener
                + ", emailValidator=" + emailValidator + ")";
    }

    // Arguments whose bit is set in the mask are replaced by null
    public NewEmailDialogFragmentArgs(Function1 onOkListener, Function0 onCancelListener, Function1 emailValidator, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 (2 | 4) keeps onOkListener and nulls the cancel listener and the
        // validator. The marker is never read; it only sets this signature apart.
        this((mask & 1) != 0 ? null : onOkListener, (mask & 2) != 0 ? null : onCancelListener, (mask & 4) != 0 ? null : emailValidator);
    }
}
