/*
 * Hosts the firmware update dialog in a fragment. The version and device name travel in the
 * arguments bundle, which the fragment manager keeps across a restore, while the two callbacks sit
 * in plain fields. The builder collects both strings and the positive callback. onCreateDialog
 * reads all of them when the dialog is made, so a callback set after that point is not seen by the
 * dialog already shown.
 */
package app.ui2;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;

/**
 * Fragment wrapper that rebuilds FirmwareInfoDialog from its arguments when it is created. One the
 * system rebuilds (a turn of the phone, a process restore) comes without its callbacks, and its
 * host sets the positive one again.
 */
public final class FirmwareInfoDialogFragment extends DialogFragment {
    private Function0 onNegativeListener;
    private Function0 onPositiveListener;

    public static final class FirmwareInfoDialogFragmentBuilder {
        private String deviceName = "";
        private String firmwareVersion = "";
        private Function0 onNegativeListener;
        private Function0 onPositiveListener;

        /**
         * The argument order here is version, device, positive, negative, matching the
         * four-argument constructor.
         */
        public final DialogFragment build() {
            return new FirmwareInfoDialogFragment(this.firmwareVersion, this.deviceName, this.onPositiveListener, this.onNegativeListener);
        }

        public final FirmwareInfoDialogFragmentBuilder setDeviceName(String str) {
            Intrinsics.checkNotNullParameter(str, "name");
            this.deviceName = str;
            return this;
        }

        public final FirmwareInfoDialogFragmentBuilder setFirmwareVersion(String str) {
            Intrinsics.checkNotNullParameter(str, "version");
            this.firmwareVersion = str;
            return this;
        }

        public final FirmwareInfoDialogFragmentBuilder setOnPositiveListener(Function0 function0) {
            this.onPositiveListener = function0;
            return this;
        }
    }

    /**
     * The framework uses this constructor when it rebuilds the fragment; it leaves both callbacks
     * null and relies on the restored arguments.
     */
    public FirmwareInfoDialogFragment() {
    }

    public FirmwareInfoDialogFragment(String str, String str2, Function0 function0, Function0 function02) {
        this();
        Intrinsics.checkNotNullParameter(str, "firmwareVersion");
        Intrinsics.checkNotNullParameter(str2, "deviceName");
        // The keys "firmwareVersion" and "deviceName" must match the reads in onCreateDialog.
        setArguments(BundleKt.bundleOf(TuplesKt.to("firmwareVersion", str), TuplesKt.to("deviceName", str2)));
        this.onPositiveListener = function0;
        this.onNegativeListener = function02;
    }

    public final void setOnPositiveListener(Function0 function0) {
        this.onPositiveListener = function0;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Context context = requireContext();
        // requireArguments throws if no bundle was ever set, as with a fragment made only through
        // the no-argument constructor and never restored.
        String str = requireArguments().getString("firmwareVersion");
        String str2 = requireArguments().getString("deviceName");
        Function0 function0 = this.onPositiveListener;
        Function0 function02 = this.onNegativeListener;
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // FirmwareInfoDialog takes the negative callback before the positive one, the reverse of
        // this class's constructor, hence the swapped order.
        return new FirmwareInfoDialog(context, str, str2, function02, function0);
    }
}
