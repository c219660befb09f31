/*
 * Shows a Wi-Fi setup error screen with two buttons and turns the results into navigation. The
 * constructor sets up a lazy SetupWifiErrorViewModel. Its store and creation extras come from this
 * fragment, and its factory is built from the injected assisted factory plus the id of the device
 * found in the arguments. onCreateView inflates the binding and wires both buttons to the view
 * model. onViewCreated subscribes to its online, offline and retry events and fills the texts from
 * the error in the arguments. Back presses and the toolbar home item both open the same exit
 * dialog.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup;

import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.OnBackPressedCallback;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.errors.DisconnectedFromDeviceSetupWifiError;
import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.errors.SetupWifiError;

import app.ui.binding.DualButtonBinding;

import app.lifecycle2.EventObserver;

public final class SetupWifiErrorFragment extends SetupWifiErrorFragmentBase implements MenuProvider {


    /**
     * SetupWifiErrorFragmentInjector sets this field. It is read through
     * getViewModelAssistedFactory only when the view model factory is first needed.
     */
    public SetupWifiErrorViewModel.AssistedFactory viewModelAssistedFactory;

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views while it
     * has none.
     */
    private DualButtonBinding binding;

    /**
     * Valid only between g2, which inflates the binding, and j2, which clears it. Calling it
     * outside that window hands null to Intrinsics.checkNotNull.
     */
    private final DualButtonBinding requireBinding() {
        DualButtonBinding dualButtonBinding = this.binding;
        Intrinsics.checkNotNull(dualButtonBinding);
        return dualButtonBinding;
    }

    /**
     * Nothing is created until getViewModel first reads this. That first read runs
     * ViewModelFactoryProvider, so the injected factory must already be set by then.
     */
    private final kotlin.Lazy viewModel;

    public SetupWifiErrorFragment() {
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider();
        ParentFragmentProvider fragmentProducer = new ParentFragmentProvider(this);
        // One owner lazy is shared by the store and the creation extras producers
        kotlin.Lazy owner = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(fragmentProducer));
        // The owner resolves to this fragment, which implements
        // HasDefaultViewModelProviderFactory. So passing null as the extras producer makes
        // CreationExtrasProvider fall back to this fragment's default creation extras.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(SetupWifiErrorViewModel.class),
                new ViewModelStoreProvider(owner),
                new CreationExtrasProvider(null, owner),
                factoryProducer
        );
    }

    /**
     * Builds the view model factory from the assisted factory and the device id found in the
     * arguments.
     */
    private final class ViewModelFactoryProvider extends Lambda implements kotlin.jvm.functions.Function0 {

        ViewModelFactoryProvider() {
            super(0);
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            Bundle bundle = SetupWifiErrorFragment.this.getArguments();
            DtoNetworkDevice dtoNetworkDevice = null;
            // Missing arguments, or a "device" entry that is absent or of the wrong type, give a
            // null id to the factory rather than an exception.
            if (bundle != null) {
                // The typed getParcelable overload is used on API 33 and up. Older releases use
                // the untyped call plus an instanceof check, which also yields null when the type
                // does not match.
                if (Build.VERSION.SDK_INT >= 33) {
                    dtoNetworkDevice = (DtoNetworkDevice) bundle.getParcelable("device", DtoNetworkDevice.class);
                } else {
                    Parcelable parcelable = bundle.getParcelable("device");
                    if (!(parcelable instanceof DtoNetworkDevice)) {
                        parcelable = null;
                    }
                    dtoNetworkDevice = (DtoNetworkDevice) parcelable;
                }
            }

            return new SetupWifiErrorViewModel.Factory(
                    SetupWifiErrorFragment.this.getViewModelAssistedFactory(),
                    dtoNetworkDevice != null ? dtoNetworkDevice.getId() : null
            );
        }

    }

    /**
     * Acts only when the arguments hold a device. It tries to pop back to one destination and, if
     * that fails, to a second one.
     */
    private final class OnlineEventObserver extends Lambda implements Function1 {

        OnlineEventObserver() {
            super(1);
        }

        public final void invoke(Unit unit) {
            Intrinsics.checkNotNullParameter(unit, "it");
            Bundle bundle = SetupWifiErrorFragment.this.getArguments();
            if (bundle != null) {
                DtoNetworkDevice device;
                if (Build.VERSION.SDK_INT >= 33) {
                    device = (DtoNetworkDevice) bundle.getParcelable("device", DtoNetworkDevice.class);
                } else {
                    Parcelable parcelable = bundle.getParcelable("device");
                    if (!(parcelable instanceof DtoNetworkDevice)) {
                        parcelable = null;
                    }
                    device = (DtoNetworkDevice) parcelable;
                }

                if (device != null) {
                    androidx.navigation.NavController navController =
                            androidx.navigation.fragment.NavHostFragment.findNavController(SetupWifiErrorFragment.this);
                    // popBackStack returns false when the destination is not on the back stack,
                    // and that triggers the fallback pop. If both pops fail, nothing happens.
                    if (!navController.popBackStack(2131363229, false)) {
                        navController.popBackStack(2131363230, false);
                    }
                }
            }

        }

        /**
         * Bridge for the raw Function1 interface. It casts the argument to Unit and returns
         * Unit.INSTANCE, so any other argument type throws ClassCastException.
         */
        @Override
        public Object invoke(Object o) {
            invoke((Unit) o);
            return Unit.INSTANCE;
        }

    }

    /**
     * Pops to the destination that the exit dialog's positive button also uses. If that
     * destination is not on the back stack, the whole activity is finished.
     */
    private final class RetryEventObserver extends Lambda implements Function1 {

        RetryEventObserver() {
            super(1);
        }

        public final void invoke(Unit unit) {
            Intrinsics.checkNotNullParameter(unit, "it");
            boolean navigated = androidx.navigation.fragment.NavHostFragment
                    .findNavController(SetupWifiErrorFragment.this)
                    .popBackStack(
                            2131362285, false
                    );
            if (!navigated) {
                SetupWifiErrorFragment.this.requireActivity().finish();
            }

        }

        @Override
        public Object invoke(Object o) {
            invoke((Unit) o);
            return Unit.INSTANCE;
        }

    }

    /**
     * Pops to the same fallback destination the online observer uses, and finishes the activity
     * when that pop fails.
     */
    private final class OfflineEventObserver extends Lambda implements Function1 {

        OfflineEventObserver() {
            super(1);
        }

        public final void invoke(Unit unit) {
            Intrinsics.checkNotNullParameter(unit, "it");
            boolean navigated = androidx.navigation.fragment.NavHostFragment
                    .findNavController(SetupWifiErrorFragment.this)
                    .popBackStack(
                            2131363230, false
                    );
            if (!navigated) {
                SetupWifiErrorFragment.this.requireActivity().finish();
            }

        }

        @Override
        public Object invoke(Object o) {
            invoke((Unit) o);
            return Unit.INSTANCE;
        }

    }

    /**
     * The first call creates the view model, or fetches the existing one from this fragment's
     * store, through the lazy set up in the constructor.
     */
    private final SetupWifiErrorViewModel getViewModel() {
        return (SetupWifiErrorViewModel) this.viewModel.getValue();
    }

    /**
     * Runs from B2 each time the view is created. The observers are registered with getViewLifecycleOwner() as
     * lifecycle owner.
     */
    private final void observeViewModel() {
        getViewModel().getOnlineEvent().observe(getViewLifecycleOwner(), new EventObserver(new OnlineEventObserver()));
        getViewModel().getOfflineEvent().observe(getViewLifecycleOwner(), new EventObserver(new OfflineEventObserver()));
        getViewModel().getRetryEvent().observe(getViewLifecycleOwner(), new EventObserver(new RetryEventObserver()));
    }

    /**
     * Needs a live binding and an attached context. The subtitle gets the plain description and
     * the title gets the styled one. LinkMovementMethod makes links in the styled text respond to
     * taps.
     */
    private final void showError(SetupWifiError error) {
        TextView textView = this.requireBinding().subtitleText;
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        textView.setText(error.getDescription(context));
        textView = this.requireBinding().titleText;
        context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        textView.setText(error.getStyledDescription(context));
        this.requireBinding().titleText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.observeViewModel();

        SetupWifiError error;
        // Labeled block: a usable error in the arguments breaks out early. Every other path falls
        // through to the default DisconnectedFromDeviceSetupWifiError: no arguments, a missing
        // entry or a wrong-typed entry.
        resolveError: {
            Bundle arguments = getArguments();
            if (arguments != null) {
                Object parcelable;
                if (Build.VERSION.SDK_INT >= 33) {
                    parcelable = (SetupWifiError) arguments.getParcelable("ARGUMENT_WIFI_ERROR", SetupWifiError.class);
                } else {
                    parcelable = arguments.getParcelable("ARGUMENT_WIFI_ERROR");
                    if (!(parcelable instanceof SetupWifiError)) {
                        parcelable = null;
                    }
                }

                error = (SetupWifiError) parcelable;
                if (error != null) {
                    break resolveError;
                }
            }

            error = new DisconnectedFromDeviceSetupWifiError();
        }

        this.showError(error);
    }

    /**
     * SetupWifiErrorFragmentInjector fills in this field. Reading it before that takes the Intrinsics.throwUninitializedPropertyAccessException
     * branch and never yields a usable factory.
     */
    public final SetupWifiErrorViewModel.AssistedFactory getViewModelAssistedFactory() {
        SetupWifiErrorViewModel.AssistedFactory factory = this.viewModelAssistedFactory;
        if (factory == null) {
            // This call throws, so the return below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("viewModelAssistedFactory");
            return null;
        } else {
            return factory;
        }
    }

    /**
     * Builds a new dialog on every call. The positive button leaves the flow. The negative button
     * only closes the dialog, because its handler is empty.
     */
    public final void showExitDialog() {
        (new com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext()))
                .setTitle(2132017184)
                .setMessage(2132017294)
                .setPositiveButton(2132017764,
                        (dialog,
                         which) -> onDialogPositiveClick(this, dialog, which)).setNegativeButton(2132017489,
                        (dialog,
                         which) -> onDialogNegativeClick(dialog, which)).create().show();
    }

    /**
     * Pops back to the same destination that retry uses. The activity is finished only when the
     * pop fails, and getActivity() is null-checked because it can be absent.
     */
    private static final void onDialogPositiveClick(SetupWifiErrorFragment this$0, DialogInterface _dialog, int _which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(this$0);
        if (navController.popBackStack(2131362285, false)) {
            return;
        } else {
            Activity activity = this$0.getActivity();
            if (activity != null) {
                activity.finish();
            }

        }
    }


    /**
     * Does nothing; the dialog closes itself when a button is pressed.
     */
    private static final void onDialogNegativeClick(DialogInterface _dialog, int _which) {

    }

    @Override
    public void onPrepareMenu(Menu menu) {
        MenuProvider.super.onPrepareMenu(menu);
    }

    /**
     * Adds no items. This provider only reacts to the home item in onMenuItemSelected.
     */
    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
    }

    /**
     * Everything registered here is undone in h2: the activity registration and the view model
     * added to getLifecycle().
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            activity.addMenuProvider(this);
        }

        // The view model receives this fragment's lifecycle events until onDestroy removes it.
        this.getLifecycle().addObserver(this.getViewModel());
        // Enabled from construction, this callback's handleOnBackPressed() sends back presses to the exit dialog.
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                SetupWifiErrorFragment.this.showExitDialog();
            }

        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = DualButtonBinding.inflate(inflater, container, false);
        this.requireBinding().titleText.setLinksClickable(true);
        // secondButton is wired to onPrimaryButtonClick, which emits the connection state.
        // firstButton is wired to onSecondaryButtonClick, which retries.
        this.requireBinding().secondButton.setOnClickListener((new View.OnClickListener() {

            public final void onClick(View it) {
                onPrimaryButtonClick(SetupWifiErrorFragment.this, it);
            }

        }));
        this.requireBinding().firstButton.setOnClickListener((new View.OnClickListener() {

            public final void onClick(View it) {
                onSecondaryButtonClick(SetupWifiErrorFragment.this, it);
            }

        }));
        ConstraintLayout root = this.requireBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");


        return root;
    }

    private static final void onPrimaryButtonClick(SetupWifiErrorFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Any navigation that follows happens in the event observers registered in
        // observeViewModel, not here.
        this$0.getViewModel().emitConnectionState();
    }

    private static final void onSecondaryButtonClick(SetupWifiErrorFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().retry();
    }

    /**
     * Undoes c2. The activity registration is dropped before super.onDestroy(), and the view model is
     * removed after it.
     */
    @Override
    public void onDestroy() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            activity.removeMenuProvider(this);
        }

        super.onDestroy();
        this.getLifecycle().removeObserver(this.getViewModel());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView(), so requireBinding fails fast until the next
        // onCreateView.
        this.binding = null;
    }

    @Override
    public void onMenuClosed(Menu menu) {
        MenuProvider.super.onMenuClosed(menu);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // android.R.id.home
        if (menuItem.getItemId() == 16908332) {
            this.showExitDialog();
            return true;
        } else {
            return false;
        }
    }
}
