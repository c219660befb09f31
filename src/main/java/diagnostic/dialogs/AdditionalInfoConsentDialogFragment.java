/*
 * Shows a consent dialog that cannot be cancelled. It has a message and two buttons, and it
 * reports the user's choice through optional callbacks held in a
 * DiagnosticConsentDialogFragmentArgs. Callers set the callbacks on the nested builder, call
 * build, then call showDialog with a FragmentManager. The positive button runs the allow callback
 * and the negative button runs the disallow callback. Because a button press also closes the
 * dialog, onDismiss then runs the dismiss callback. A fragment that the system recreates through
 * the no-argument constructor holds no callbacks, so its buttons only close the dialog.
 */
package diagnostic.dialogs;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class AdditionalInfoConsentDialogFragment extends DialogFragment {
    /**
     * The builder passes in its own args instance, so setting a listener on the builder after
     * build still changes what this fragment calls.
     */
    private final DiagnosticConsentDialogFragmentArgs args;

    /**
     * Runs the allow callback for the positive button. When that callback is null, the click only
     * closes the dialog.
     */
    private static final void onPositiveClick(AdditionalInfoConsentDialogFragment this$0, DialogInterface d, int i) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function0 listener = this$0.args.getOnAllowListener();
        if (listener != null) {
            listener.invoke();
        }
    }

    /**
     * Follows the same pattern as onPositiveClick, for the negative button and the disallow
     * callback.
     */
    private static final void onNegativeClick(AdditionalInfoConsentDialogFragment this$0, DialogInterface d, int i) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function0 listener = this$0.args.getOnDisallowListener();
        if (listener != null) {
            listener.invoke();
        }

    }

    private AdditionalInfoConsentDialogFragment(DiagnosticConsentDialogFragmentArgs args) {
        this.args = args;
        // Back press cannot close the dialog, so it ends only through one of the two buttons or an
        // explicit dismiss.
        this.setCancelable(false);
    }

    /**
     * Used when the system recreates the fragment. Mask 7 applies every default, so the callbacks
     * from the original args are not present.
     */
    public AdditionalInfoConsentDialogFragment() {
        this(new DiagnosticConsentDialogFragmentArgs((Function0)null, (Function0)null, (Function0)null, 7, (DefaultConstructorMarker)null));
    }

    /**
     * Public entry used by the builder. The marker argument is ignored and only keeps this
     * signature apart from the private one.
     */
    public AdditionalInfoConsentDialogFragment(DiagnosticConsentDialogFragmentArgs args, DefaultConstructorMarker $constructor_marker) {
        this(args);
    }


        @Override
        public Dialog onCreateDialog(Bundle bundle) {
            // The button lambdas capture this fragment, so they read args when the click happens
            // rather than when the dialog is built.
            AlertDialog dialog = (new MaterialAlertDialogBuilder(this.requireContext())).setMessage(2132017763).setPositiveButton(2132017764, (d, i) -> onPositiveClick(this, d, i)).setNegativeButton(2132017489, (d, i) -> onNegativeClick(this, d, i)).create();
            Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild\u2026  }\n            .create()");
            return (Dialog)dialog;
        }

    public final void showDialog(FragmentManager manager) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        // The fixed tag lets a FragmentManager find this dialog later by name.
        super.show(manager, "DIALOG_ADDITIONAL_INFO_CONSENT");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The superclass runs first, so the fragment's own dismissal work is done before the
        // callback runs.
        super.onDismiss(dialog);
        Function0 listener = this.args.getOnDismissListener();
        if (listener != null) {
            listener.invoke();
        }

    }

    /**
     * Starts from args with all three callbacks null (mask 7) and hands that same object to every
     * fragment it builds.
     */
    public static final class AdditionalInfoConsentDialogBuilder {
        private final DiagnosticConsentDialogFragmentArgs args = new DiagnosticConsentDialogFragmentArgs((Function0)null, (Function0)null, (Function0)null, 7, (DefaultConstructorMarker)null);

        public final AdditionalInfoConsentDialogFragment.AdditionalInfoConsentDialogBuilder setOnAllowListener(Function0 listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.args.setOnAllowListener(listener);
            return this;
        }
        public final AdditionalInfoConsentDialogFragment.AdditionalInfoConsentDialogBuilder setOnDisallowListener(Function0 listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.args.setOnDisallowListener(listener);
            return this;
        }

        public final AdditionalInfoConsentDialogFragment.AdditionalInfoConsentDialogBuilder setOnDismissListener(Function0 listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.args.setOnDismissListener(listener);
            return this;
        }

        /**
         * Each call returns a new fragment, but every such fragment shares this builder's args.
         */
        public final AdditionalInfoConsentDialogFragment build() {
            return new AdditionalInfoConsentDialogFragment(this.args, null);
        }
    }

}
