/*
 * Shows the crash-report consent screen for a device, reusing the DeviceConsentViewModel kept in
 * the activity's ViewModelStore. This fragment has no injection of its own: its factory is the
 * activity's default one, which takes effect only if the store holds no such model yet. So when
 * the analytics step ran first, its instance is returned. Events open a URL in the web-content
 * screen, finish the activity once saved, or show a communication error, and the binding lives
 * from onCreateView to onDestroyView.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.fragment.FragmentKt;

import app.consent.ShareCrashReportsConsentFragmentArgs;
import app.ui.binding.ConsentBinding;
import app.ui.dialog.ErrorDialogPresenter;
import app.network.errors.CommunicationError;
import app.lifecycle2.EventObserver;

public final class ShareCrashReportsConsentFragment extends Fragment {

    /**
     * Parses the navigation arguments on first use and throws IllegalStateException when the
     * fragment has no arguments. Only the device is read from them.
     */
    private final androidx.navigation.NavArgsLazy crashConsentViewModelDelegate = new androidx.navigation.NavArgsLazy(Reflection.getOrCreateKotlinClass(ShareCrashReportsConsentFragmentArgs.class), new kotlin.jvm.functions.Function0() {
        @Override
        public final Bundle invoke() {
            Bundle bundle = ShareCrashReportsConsentFragment.this.getArguments();
            if (bundle != null) {
                return bundle;
            }
            throw new IllegalStateException("Fragment " + ShareCrashReportsConsentFragment.this + " has null arguments");
        }
    });

    /**
     * Resolved on the first getViewModel, at the latest in onCreateView. It is keyed by class in
     * the activity's store, so a model the analytics step created earlier in this activity is
     * reused.
     */
    private final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DeviceConsentViewModel.class), new kotlin.jvm.functions.Function0() {
        @Override
        public final ViewModelStore invoke() {
            return ShareCrashReportsConsentFragment.this.requireActivity().getViewModelStore();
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
            // The activity's default creation extras are passed to the factory.
            creationExtras = ShareCrashReportsConsentFragment.this.requireActivity().getDefaultViewModelCreationExtras();
            return creationExtras;
        }
    }, new kotlin.jvm.functions.Function0() {
        @Override
        public final ViewModelProvider.Factory invoke() {
            // Used only when no DeviceConsentViewModel is stored yet, in which case the activity's
            // default factory must be able to build it.
            return ShareCrashReportsConsentFragment.this.requireActivity().getDefaultViewModelProviderFactory();
        }
    });

    private final Lazy errorDialogHelperDelegate;

    private ConsentBinding binding;

    public ShareCrashReportsConsentFragment() {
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

    private final ShareCrashReportsConsentFragmentArgs getCrashConsentViewModel() {
        return (ShareCrashReportsConsentFragmentArgs) crashConsentViewModelDelegate.getValue();
    }
    private final ErrorDialogPresenter getErrorDialogHelper() {
        return (ErrorDialogPresenter) errorDialogHelperDelegate.getValue();
    }

    private final DeviceConsentViewModel getViewModel() {
        return (DeviceConsentViewModel) viewModelDelegate.getValue();
    }

    /**
     * Throws NullPointerException when called outside the span from onCreateView to onDestroyView.
     */
    private final ConsentBinding requireBinding() {
        final ConsentBinding consentBinding = binding;
        Intrinsics.checkNotNull(consentBinding);
        return consentBinding;
    }

    /**
     * Registers against the view lifecycle owner, so the observers go away with each view. Unlike
     * the analytics step, there is no stats-accepted observer here.
     */
    private final void bindObservers() {
        getViewModel().getOpenUrlEvent().observe(getViewLifecycleOwner(), new EventObserver(new Function1() {

            public final void handleUrl(final String url) {
                Intrinsics.checkNotNullParameter(url, "url");

                // No title, and up navigates back (null, false).
                FragmentKt.findNavController(ShareCrashReportsConsentFragment.this).navigate(
                        ShareCrashReportsConsentFragmentDirections.Companion.actionToDeviceWebContent(getCrashConsentViewModel().getDevice(), url, null, false));
            }

            @Override
            public Object invoke(Object url) {
                handleUrl((String) url);
                return Unit.INSTANCE;
            }
        }));

        getViewModel().getSavedEvent().observe(getViewLifecycleOwner(), new EventObserver(new Function1() {

            public final void onFinish(Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Saving ends the whole activity, including any earlier consent destination in it.
                ShareCrashReportsConsentFragment.this.requireActivity().finish();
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
        // Bound after super, so the view lifecycle owner already exists.
        bindObservers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflated unattached, because the fragment attaches the returned root itself.
        binding = ConsentBinding.inflate(inflater, container, false);
        // If no earlier call has requested the view model, the first request happens here.
        requireBinding().setViewModel(getViewModel());
        // Lets LiveData bound in the layout update the views while this view is alive.
        requireBinding().setLifecycleOwner(getViewLifecycleOwner());
        final View root = requireBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references, because the fragment instance can outlive its view.
        binding = null;
    }
}
