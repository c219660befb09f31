/*
 * Shows the analytics consent dialog for one device and turns its view model's one-shot events
 * into navigation, finishing or an error dialog. The device comes from the navigation arguments
 * and, together with the injected assisted factory, builds a DeviceConsentViewModel in the
 * activity's ViewModelStore. Whichever fragment first asks that store creates the model with its
 * own factory, and later requests, such as from ShareCrashReportsConsentFragment, get the stored
 * instance. The binding lives from onCreateView to onDestroyView.
 */
package com.jalvazo.platform.sky.ui.device.consent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.fragment.FragmentKt;

import app.consent.ShareAnalyticsConsentFragmentArgs;
import app.ui.binding.ConsentDialogBinding;
import app.ui.dialog.ErrorDialogPresenter;
import app.network.errors.CommunicationError;
import app.lifecycle2.EventObserver;

public final class ShareAnalyticsConsentFragment extends ConsentBaseFragment {

    /**
     * Assigned by ShareAnalyticsConsentInjector, and it must be set before the view model is first
     * created or getViewModelAssistedFactory throws.
     */
    public DeviceConsentViewModel.AssistedFactory viewModelAssistedFactory;

    /**
     * Parses the navigation arguments from getArguments on first use. A fragment without arguments
     * throws IllegalStateException, with the fragment's own description in the message.
     */
    private final androidx.navigation.NavArgsLazy consentViewModelDelegate = new androidx.navigation.NavArgsLazy(Reflection.getOrCreateKotlinClass(ShareAnalyticsConsentFragmentArgs.class), new kotlin.jvm.functions.Function0() {
        @Override
        public final Bundle invoke() {
            Bundle bundle = ShareAnalyticsConsentFragment.this.getArguments();
            if (bundle != null) {
                return bundle;
            }
            throw new IllegalStateException("Fragment " + ShareAnalyticsConsentFragment.this + " has null arguments");
        }
    });

    private final Lazy viewModelDelegate;
    private final Lazy errorDialogHelperDelegate;

    private ConsentDialogBinding binding;

    public ShareAnalyticsConsentFragment() {
        // Builds the view model from the injected assisted factory and the device in the
        // navigation arguments. It runs only when the activity's store holds no
        // DeviceConsentViewModel yet.
        final kotlin.jvm.functions.Function0 factoryProducer = new kotlin.jvm.functions.Function0() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return new DeviceConsentViewModel.Factory(getViewModelAssistedFactory(), getConsentViewModel().getDevice());
            }
        };
        // The owner is the activity's ViewModelStore, so the instance outlives this fragment and
        // is shared with the crash-report step.
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DeviceConsentViewModel.class), new kotlin.jvm.functions.Function0() {
            @Override
            public final ViewModelStore invoke() {
                return ShareAnalyticsConsentFragment.this.requireActivity().getViewModelStore();
            }
        }, new kotlin.jvm.functions.Function0() {
            @Override
            public final androidx.lifecycle.viewmodel.CreationExtras invoke() {
                final kotlin.jvm.functions.Function0 function0 = null;
                androidx.lifecycle.viewmodel.CreationExtras creationExtras;
                if (function0 != null) {
                    creationExtras = (androidx.lifecycle.viewmodel.CreationExtras) function0.invoke();
                    if (creationExtras != null) {
                        return creationExtras;
                    }
                }
                // The creation extras are the activity's defaults.
                creationExtras = ShareAnalyticsConsentFragment.this.requireActivity().getDefaultViewModelCreationExtras();
                return creationExtras;
            }
        }, factoryProducer);

        // Built on the first error shown and bound to the host activity. requireActivity throws if
        // the fragment is detached by then.
        errorDialogHelperDelegate = LazyKt.lazy(new kotlin.jvm.functions.Function0() {
            @Override
            public final ErrorDialogPresenter invoke() {
                FragmentActivity requireActivity = requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                return new ErrorDialogPresenter(requireActivity);
            }
        });
    }

    private final ShareAnalyticsConsentFragmentArgs getConsentViewModel() {
        return (ShareAnalyticsConsentFragmentArgs) consentViewModelDelegate.getValue();
    }

    private final ErrorDialogPresenter getErrorDialogHelper() {
        return (ErrorDialogPresenter) errorDialogHelperDelegate.getValue();
    }

    private final DeviceConsentViewModel getViewModel() {
        return (DeviceConsentViewModel) viewModelDelegate.getValue();
    }

    /**
     * Valid only between onCreateView and onDestroyView; checkNotNull throws NullPointerException
     * outside that span.
     */
    private final ConsentDialogBinding requireBinding() {
        final ConsentDialogBinding consentDialogBinding = binding;
        Intrinsics.checkNotNull(consentDialogBinding);
        return consentDialogBinding;
    }

    /**
     * Each observer is tied to the view lifecycle owner, so this must run after the view exists,
     * and the observers stop when the view is destroyed.
     */
    private final void bindObservers() {
        getViewModel().getOpenUrlEvent().observe(getViewLifecycleOwner(), new EventObserver(new Function1() {

            public final void handleUrl(final String url) {
                Intrinsics.checkNotNullParameter(url, "url");

                // No title, and up navigates back (null, false).
                FragmentKt.findNavController(ShareAnalyticsConsentFragment.this).navigate(
                        ShareAnalyticsConsentFragmentDirections.Companion.actionToDeviceWebContent(getConsentViewModel().getDevice(), url, null, false));
            }

            @Override
            public Object invoke(Object url) {
                handleUrl((String) url);
                return Unit.INSTANCE;
            }
        }));

        getViewModel().getStatsAcceptedEvent().observe(getViewLifecycleOwner(), new EventObserver(new Function1() {

            // The stats-accepted event moves on to the crash-report consent destination for the
            // same device.
            public final void navigateBack(Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                FragmentKt.findNavController(ShareAnalyticsConsentFragment.this).navigate(
                        ShareAnalyticsConsentFragmentDirections.Companion.actionToShareCrashReports(getConsentViewModel().getDevice()));
            }

            @Override
            public Object invoke(Object unit) {
                navigateBack((Unit) unit);
                return Unit.INSTANCE;
            }
        }));

        getViewModel().getSavedEvent().observe(getViewLifecycleOwner(), new EventObserver(new Function1() {

            public final void onFinish(Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Saving ends the whole activity, not just this destination.
                ShareAnalyticsConsentFragment.this.requireActivity().finish();
            }

            @Override
            public Object invoke(Object unit) {
                onFinish((Unit) unit);
                return Unit.INSTANCE;
            }
        }));

        getViewModel().getErrorEvent().observe(getViewLifecycleOwner(), new EventObserver(new Function1() {

            public final void showError(final CommunicationError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                // No dismiss, retry or cancel callbacks.
                getErrorDialogHelper().showError(error, null, null, null);
            }

            @Override
            public Object invoke(Object error) {
                showError((CommunicationError) error);
                return Unit.INSTANCE;
            }
        }));
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);
        // Observers are bound here because the view lifecycle owner exists only once the view has
        // been created.
        bindObservers();
    }

    /**
     * throwUninitializedPropertyAccessException always throws, so the trailing null is never
     * returned.
     */
    public final DeviceConsentViewModel.AssistedFactory getViewModelAssistedFactory() {
        DeviceConsentViewModel.AssistedFactory assistedFactory = viewModelAssistedFactory;
        if (assistedFactory != null) {
            return assistedFactory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelAssistedFactory");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflated without attaching to the container, because the fragment adds the returned root
        // itself.
        binding = ConsentDialogBinding.inflate(inflater, container, false);
        // Asking for the view model here may create it, which reads the navigation arguments and
        // the factory injected during onAttach.
        requireBinding().setViewModel(getViewModel());
        // With a lifecycle owner set, LiveData in the layout updates the views only while this
        // view lifecycle is active.
        requireBinding().setLifecycleOwner(getViewLifecycleOwner());
        final View root = requireBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped to release the destroyed
        // views.
        binding = null;
    }
}
