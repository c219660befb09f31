/*
 * Shows a confirmation dialog before a device's Wi-Fi network is forgotten. The device name
 * travels in the arguments bundle, so it survives when the system rebuilds the fragment. The
 * confirm callback is held only in a field, so the host must supply it again with setListener
 * after a rebuild. Confirm runs that callback. Cancel only lets the dialog close. show uses a
 * fixed tag, so the host can find a rebuilt instance by that tag.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.wifi;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalvazo.platform.sky.R;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;

public final class ForgetNetworkDialog extends DialogFragment {

    /**
     * Not kept in the bundle, so it is null whenever the no-arg constructor was used; a dialog the
     * system rebuilds gets it again from its host through setListener.
     */
    private Function0 listener;

    public static final class Builder {
        private Function0 listener;
        private String deviceName;

        public final Builder listener(Function0 listener) {
            this.listener = listener;
            return this;
        }

        public final Builder deviceName(String name) {
            this.deviceName = name;
            return this;
        }

        /**
         * The listener goes into the constructor and the name goes into the bundle under
         * "deviceName", the key onCreateDialog reads back.
         */
        public final ForgetNetworkDialog build() {
            ForgetNetworkDialog dialog = new ForgetNetworkDialog(this.listener);
            dialog.setArguments(BundleKt.bundleOf(TuplesKt.to("deviceName", this.deviceName)));
            return dialog;
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();

    /**
     * Does nothing when no listener has been set, as with a rebuilt dialog that has not had
     * setListener called yet.
     */
    private final void onConfirmClicked(DialogInterface dialog, int which) {
        Function0 function0 = this.listener;
        if (function0 != null) {
            function0.invoke();
        }
    }

    /**
     * AlertDialog buttons dismiss the dialog by themselves, so an empty handler still closes it.
     */
    private final void onCancelClicked(DialogInterface dialog, int which) {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String deviceName;
        Bundle args = getArguments();
        // With no arguments or no "deviceName" entry, null is passed as the format argument of the
        // confirm message.
        if (args == null || (deviceName = args.getString("deviceName")) == null) {
            deviceName = null;
        }
        AlertDialog create = new MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.forget_network_confirm_message, deviceName))
            .setPositiveButton(getString(R.string.action_forget), this::onConfirmClicked)
            .setNegativeButton(getString(R.string.action_cancel), this::onCancelClicked)
            .create();
        return create;
    }

    /**
     * The tag must match the one WifiSettingsFragment.onCreate looks up to attach the listener
     * again.
     */
    public final void show(FragmentManager manager) {
        super.show(manager, "FORGET_NETWORK_DIALOG_FRAGMENT");
    }

    public ForgetNetworkDialog() {
        this(null);
    }

    public ForgetNetworkDialog(Function0 listener) {
        super();
        this.listener = listener;
    }

    public final void setListener(Function0 listener) {
        this.listener = listener;
    }
}
