/*
 * Runs the submit-diagnostics flow by reacting to view model events. onViewCreated registers every
 * observer and then asks the view model to refresh devices. A device list event opens a chooser
 * dialog. A chosen device opens a consent dialog, and a mail request dismisses this fragment and
 * launches an email intent, while the loading flag shows or hides a progress dialog. The view
 * model is created lazily with this fragment as its owner through this package's provider classes,
 * and is cleaned up whenever the view is destroyed.
 */
package com.jalvazo.platform.sky.ui.support.diagnostics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.diagnostics2.DiagnosticDevice;
import app.diagnostics2.MailEntity;
import app.lifecycle2.EventObserver;
import app.ui.binding.ConstraintRootBinding;
import app.util.IntentLauncher;

import diagnostic.dialogs.AdditionalInfoConsentDialogFragment;
import diagnostic.dialogs.ChooseDeviceDialogFragment;

import java.util.List;

public final class SubmitDiagnosticsFragment extends DiagnosticsBaseFragment {
    private ConstraintRootBinding binding;

    /**
     * The current consent dialog, or null. Its dismiss listener resets this field to null.
     */
    private AdditionalInfoConsentDialogFragment confirmationDialog;

    /**
     * Replaced by a new dialog each time loading turns true, and dismissed when it turns false.
     */
    private ProgressDialog progressDialog;

    /**
     * The current device list dialog, or null. showDeviceList sets it and its dismiss listener
     * clears it, and observeState pushes device updates into it only while it is non-null.
     */
    private ChooseDeviceDialogFragment deviceListDialog;

    /**
     * Creates the view model on the first getValue, using the store, extras and factory providers
     * passed in the constructor.
     */
    private final Lazy viewModel;

    public SubmitDiagnosticsFragment() {
        // One owner lazy is shared by the store, extras and factory producers.
        Lazy viewModelOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(new ParentFragmentProvider(this)));
        // CreationExtrasProvider gets no producer, so the extras always come from the owner's
        // defaults or Empty.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(SubmitDiagnosticViewModel.class),
                new ViewModelStoreProvider(viewModelOwner),
                new CreationExtrasProvider(null, viewModelOwner),
                new DefaultFactoryProvider(this, viewModelOwner)
        );
    }

    // Gives helper classes in this package access to the view model.
    public static final SubmitDiagnosticViewModel viewModelOf(SubmitDiagnosticsFragment fragment) {
        return fragment.getViewModel();
    }

    /**
     * The first call creates the view model, and later calls return the same instance.
     */
    private SubmitDiagnosticViewModel getViewModel() {
        return (SubmitDiagnosticViewModel) viewModel.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both observer groups are registered before refreshDevices starts loading the device
        // list.
        observeState();
        observeDevicesAndMail();
        getViewModel().refreshDevices();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = ConstraintRootBinding.inflate(inflater, container, false);
        ConstraintLayout root = (ConstraintLayout) binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cleanUp runs on every view teardown. The view model itself stays in this fragment's
        // store until the fragment is destroyed.
        getViewModel().cleanUp();
    }

    private void observeState() {
        // This observer is tied to the fragment's own lifecycle rather than the view lifecycle
        // used by the other observers. A new list goes only into a dialog that is already open;
        // with no dialog, the list is ignored here.
        getViewModel().getSupportedDevices().observe(this, new FunctionObserver(new Function1() {
            public final void accept(List it) {
                if (deviceListDialog != null) {
                    ChooseDeviceDialogFragment dialogFragment = deviceListDialog;

                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    dialogFragment.updateDevices(it);
                }
            }

            @Override
            public Object invoke(Object o) {
                List p = (List) o;
                accept(p);
                return Unit.INSTANCE;
            }
        }));
        // true shows a fresh progress dialog and false dismisses the current one.
        getViewModel().getLoading().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1() {
            public final void accept(boolean isBusy) {
                if (isBusy) {
                    showProgressDialog();
                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            public Object invoke(Object o) {
                // Unboxes the value, so a null Boolean would throw NullPointerException here.
                boolean p = ((Boolean) o).booleanValue();
                accept(p);
                return Unit.INSTANCE;
            }
        }));
    }

    private void observeDevicesAndMail() {
        // Each of the three observers hands its payload to one method: a device list to
        // showDeviceList, a chosen device to showAdditionalInfoConsent, and a mail request to
        // sendMailEntity.
        getViewModel().getDevicesFlow().observe(getViewLifecycleOwner(), new EventObserver(new Function1() {
            public final void accept(List devices) {
                Intrinsics.checkNotNullParameter(devices, "devices");
                showDeviceList(devices);
            }

            @Override
            public Object invoke(Object o) {
                List p = (List) o;
                accept(p);
                return Unit.INSTANCE;
            }
        }));

        getViewModel().getSelectedDeviceFlow().observe(getViewLifecycleOwner(), new EventObserver(new Function1() {
            public final void accept(DiagnosticDevice device) {
                Intrinsics.checkNotNullParameter(device, "device");
                showAdditionalInfoConsent(device);
            }

            @Override
            public Object invoke(Object o) {
                DiagnosticDevice p = (DiagnosticDevice) o;
                accept(p);
                return Unit.INSTANCE;
            }
        }));

        getViewModel().getEmailRequestsFlow().observe(getViewLifecycleOwner(), new EventObserver(new Function1() {
            public final void accept(MailEntity mailEntity) {
                Intrinsics.checkNotNullParameter(mailEntity, "mailEntity");
                sendMailEntity(mailEntity);
            }

            @Override
            public Object invoke(Object o) {
                MailEntity p = (MailEntity) o;
                accept(p);
                return Unit.INSTANCE;
            }
        }));
    }

    private void showDeviceList(List devices) {
        // A list dialog that is still added is dismissed first, so a new list replaces the old one
        // rather than stacking on it.
        if (deviceListDialog != null && deviceListDialog.isAdded()) {
            deviceListDialog.dismiss();
        }

        // Passed below as the non-device-issue listener.
        final class RefreshAction extends Lambda implements Function0 {
            RefreshAction() {
                super(0);
            }

            public final void run() {
                // The non-device-issue option sends the app's diagnostics alone, with no device.
                viewModelOf(SubmitDiagnosticsFragment.this).submitAppDiagnostics();
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }

        // Passed below as the device-selected listener; it forwards the chosen device to the view
        // model's selectDevice.
        final class DeviceChoiceAction extends Lambda implements Function1 {
            DeviceChoiceAction() {
                super(1);
            }

            public final void accept(DiagnosticDevice device) {
                Intrinsics.checkNotNullParameter(device, "device");
                viewModelOf(SubmitDiagnosticsFragment.this).selectDevice(device);
            }

            @Override
            public Object invoke(Object o) {
                DiagnosticDevice p = (DiagnosticDevice) o;
                accept(p);
                return Unit.INSTANCE;
            }
        }

        // Cancelling the list dismisses this whole fragment, not just the dialog.
        final class CancelAction extends Lambda implements Function0 {
            CancelAction() {
                super(0);
            }

            public final void run() {
                SubmitDiagnosticsFragment.this.dismiss();
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }

        // Runs on dismiss so the field stops pointing at a closed dialog, which also stops
        // observeState from pushing lists to it.
        final class ClearDeviceDialogAction extends Lambda implements Function0 {
            ClearDeviceDialogAction() {
                super(0);
            }

            public final void run() {
                deviceListDialog = null;
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }

        deviceListDialog = (new ChooseDeviceDialogFragment.ChooseDeviceDialogBuilder())
                .setDevices(devices)
                .setOnDismissListener(new ClearDeviceDialogAction())
                .setOnCancelListener(new CancelAction())
                .setOnDeviceSelectedListener(new DeviceChoiceAction())
                .setOnNonDeviceIssueClickedListener(new RefreshAction())
                .build();
        // The built dialog is shown through the parent fragment manager.
        if (deviceListDialog != null) {
            ChooseDeviceDialogFragment dialog = deviceListDialog;

            FragmentManager fragmentManager = getParentFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
            dialog.showIn(fragmentManager);
        }
    }

    private void showAdditionalInfoConsent(DiagnosticDevice device) {
        // A consent dialog still referenced here is dismissed before the new one replaces it.
        if (confirmationDialog != null) {
            confirmationDialog.dismiss();
        }

        final class ClearDialogAction extends Lambda implements Function0 {
            ClearDialogAction() {
                super(0);
            }

            public final void run() {
                confirmationDialog = null;
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }

        // Disallow path: calls submitAppLogs, which takes no argument, so the captured device is
        // not passed on.
        final class DismissAction extends Lambda implements Function0 {
            DismissAction() {
                super(0);
            }

            public final void run() {
                viewModelOf(SubmitDiagnosticsFragment.this).submitAppLogs();
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }


        // Allow passes the captured device to onSubmitDevice through DeviceSelectionAction,
        // disallow calls submitAppLogs, and dismiss clears the field.
        confirmationDialog = (new AdditionalInfoConsentDialogFragment.AdditionalInfoConsentDialogBuilder())
                .setOnDismissListener(new ClearDialogAction())
                .setOnAllowListener(new DeviceSelectionAction(device, SubmitDiagnosticsFragment.this))
                .setOnDisallowListener(new DismissAction())
                .build();

        if (confirmationDialog != null) {
            AdditionalInfoConsentDialogFragment dialog = confirmationDialog;

            FragmentManager fragmentManager = getParentFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
            dialog.showDialog(fragmentManager);
        }
    }

    private void showProgressDialog() {
        // A dialog still showing is dismissed before its replacement is created, so repeated true
        // values do not stack progress dialogs.
        if (progressDialog != null && progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        progressDialog = new ProgressDialog(this.requireContext());
        // Not cancelable, so the user cannot close it with back; it goes away when loading turns
        // false.
        progressDialog.setCancelable(false);
        if (progressDialog != null) {
            progressDialog.setMessage(getString(2132017341));
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void sendMailEntity(MailEntity mailEntity) {
        // The fragment dismisses itself first, then opens an email app with the request's address,
        // subject and attachments.
        this.dismiss();
        IntentLauncher launcher = IntentLauncher.INSTANCE;
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        launcher.sendEmail(activity, mailEntity.getEmail(), mailEntity.getSubject(), null, mailEntity.getAttachments());
    }
}
