/*
 * Shows the device software status screen: an automatic-update switch, a progress bar and a title
 * that follows the update-check state. The view model lives in this fragment's own store and is
 * built from the injected assisted factory plus the device in the navigation arguments, so
 * injection during onAttach must precede its first use. onCreateView inflates the binding and
 * wires the switch to the view model. onViewCreated registers view-lifecycle observers for the
 * enabled flag, check state, upgrade events, errors and cloud errors. An upgrade event navigates
 * to the recovery destination with the product, firmware URL and version.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.software_update;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavDirections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.navigation.fragment.FragmentKt;

import app.firmware4.FirmwareUpgradeInfo;
import app.firmware4.SoftwareUpToDateFragmentArgs;
import app.firmware4.UpdateCheckState;
import app.lifecycle2.EventObserver;
import app.network.errors.CommunicationError;
import app.ui.binding.ItemStatusBinding2;
import app.ui.dialog.ErrorDialogPresenter;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.model.device.Product;

import app.util2.AppLogger;

public final class SoftwareUpToDateFragment extends InjectedFragment {
    private static final String TAG;

    static {
        // Kotlin reflection supplies the class's simple name for log tags; a null name would fail
        // checkNotNull during class initialization.
        String simpleName = Reflection.getOrCreateKotlinClass(SoftwareUpToDateFragment.class).getSimpleName();
        Intrinsics.checkNotNull(simpleName);
        TAG = simpleName;
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Filled by member injection during onAttach (FragmentFactoryInjector assigns it too); read
     * through getViewModelAssistedFactory, which throws while it is unset.
     */
    public SoftwareUpToDateViewModel.AssistedFactory viewModelAssistedFactory;

    /**
     * Parses SoftwareUpToDateFragmentArgs from the fragment's arguments on first getValue;
     * ArgumentsSupplier throws IllegalStateException when the fragment has no arguments bundle.
     */
    private final NavArgsLazy viewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(SoftwareUpToDateFragmentArgs.class), new ArgumentsSupplier(this));

    /**
     * Null until onCreateView assigns it; every reader runs the uninitialized-property check,
     * which throws if the view has not been created.
     */
    private ItemStatusBinding2 binding;
    /**
     * Built on first use with requireActivity, so the first error dialog must be requested while
     * the fragment is attached.
     */
    private final Lazy dialogHelper = LazyKt.lazy(new DialogPresenterInitializer());
    /**
     * Assigned once in the constructor; the view model itself is only created on the first
     * getValue.
     */
    private final Lazy assistedViewModel;

    /**
     * Static bridges let the local observer classes and inner producers reach private members of
     * this fragment.
     */
    public static final SoftwareUpToDateFragmentArgs viewModelOf(SoftwareUpToDateFragment $this) {
        return $this.getViewModel();
    }

    public static final ItemStatusBinding2 bindingOf(SoftwareUpToDateFragment $this) {
        return $this.binding;
    }

    public static final ErrorDialogPresenter dialogHelperOf(SoftwareUpToDateFragment $this) {
        return $this.getDialogHelper();
    }

    public static final NavDirections buildUpdateAction(SoftwareUpToDateFragment $this, Product product, String firmwareUrl, String firmwareVersion) {
        return $this.createUpdateAction(product, firmwareUrl, firmwareVersion);
    }

    private final SoftwareUpToDateFragmentArgs getViewModel() {
        return (SoftwareUpToDateFragmentArgs)this.viewModel.getValue();
    }

    /**
     * Logs the new switch state and forwards it to the view model, creating the view model first
     * if nothing has requested it yet.
     */
    private static final void onAutoUpdateChanged(SoftwareUpToDateFragment this$0, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AppLogger.verbose(TAG, "Automatic updates enabled changed: " + isChecked);
        this$0.getAssistedViewModel().setAutoUpdateEnabled(isChecked);
    }

    private final SoftwareUpToDateViewModel getAssistedViewModel() {
        return (SoftwareUpToDateViewModel)this.assistedViewModel.getValue();
    }

    private final ErrorDialogPresenter getDialogHelper() {
        return (ErrorDialogPresenter)this.dialogHelper.getValue();
    }

    /**
     * Must run after onCreateView assigns the binding; called earlier, the check below throws
     * UninitializedPropertyAccessException.
     */
    private final void bindListeners() {
        ItemStatusBinding2 itemStatusBinding2 = binding;
        if (itemStatusBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemStatusBinding2 = null;
        }

        // CompoundButton fires this listener on user taps and also when setChecked changes the
        // state, so an observer-driven change of the switch is written back to the view model with
        // the same value.
        itemStatusBinding2.toggle.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (buttonView, isChecked) -> {
            SoftwareUpToDateFragment.onAutoUpdateChanged(this, buttonView, isChecked);
        });
    }

    /**
     * Reads the device from the navigation arguments and passes false as the second argument,
     * which this code leaves unexplained.
     */
    private final NavDirections createUpdateAction(Product product, String firmwareUrl, String firmwareVersion) {
        return SoftwareUpdateDirections.Companion.toRecovery(
                getViewModel().getDevice(),
                false,
                product,
                firmwareUrl,
                firmwareVersion
        );
    }

    public SoftwareUpToDateFragment() {
        // Supplies the view-model factory; the extras producer below is left null so extras come
        // from the store owner instead.
        SoftwareUpToDateFragment.ViewModelFactoryProducer viewModelFactoryProducer = new ViewModelFactoryProducer();
        Function0 viewModelFactoryProducer2 = null;
        // The host provider returns this fragment, so the view model is scoped to this fragment's
        // own ViewModelStore, not the activity's.
        SoftwareUpToDateFragment.HostFragmentProvider hostFragmentProvider = new HostFragmentProvider(this);
        // LazyThreadSafetyMode.NONE does no synchronization, so the owner must be resolved from a
        // single thread such as the main thread.
        Lazy viewModelStoreOwnerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(hostFragmentProvider));

        // Nothing is resolved here; the store, extras and factory producers run on the first
        // getAssistedViewModel call, after injection has set the assisted factory.
        this.assistedViewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(SoftwareUpToDateViewModel.class),
                new ViewModelStoreProvider(viewModelStoreOwnerLazy),
                new CreationExtrasProvider(viewModelFactoryProducer2, viewModelStoreOwnerLazy),
                viewModelFactoryProducer
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        ItemStatusBinding2 itemStatusBinding2 = ItemStatusBinding2.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(itemStatusBinding2, "inflate(inflater, container, false)");
        this.binding = itemStatusBinding2;
        // Listeners are bound right after the binding is stored, before observers in onViewCreated
        // first call setChecked.
        this.bindListeners();
        ItemStatusBinding2 bindings = binding;
        if (bindings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindings = null;
        }

        ConstraintLayout constraintLayout = bindings.getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        LiveData isEnabled = this.getAssistedViewModel().getAutoUpdateEnabled();
        // Observers use the view lifecycle, so they stop when the view is destroyed and never
        // touch a binding from an earlier view.
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();

        final class AutoUpdateEnabledObserver extends Lambda implements Function1 {
            AutoUpdateEnabledObserver() {
                super(1);
            }

            public final void onEnabledChanged(Boolean isEnabled) {
                ItemStatusBinding2 itemStatusBinding2 = bindingOf(SoftwareUpToDateFragment.this);
                Object updateState = null;
                if (itemStatusBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    itemStatusBinding2 = null;
                }

                // The container becomes visible on the first enabled value, so it stays hidden
                // until the view model publishes the flag.
                itemStatusBinding2.container.setVisibility(View.VISIBLE);
                ItemStatusBinding2 itemStatusBinding2Anonymous = bindingOf(SoftwareUpToDateFragment.this);
                if (itemStatusBinding2Anonymous == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    updateState = itemStatusBinding2Anonymous;
                }

                SwitchCompat switchCompat = ((ItemStatusBinding2) updateState).toggle;
                // A null emission from the enabled LiveData throws here before the switch is
                // updated.
                Intrinsics.checkNotNullExpressionValue(isEnabled, "isEnabled");
                switchCompat.setChecked(isEnabled);
            }

            @Override
            public Object invoke(Object value) {
                this.onEnabledChanged((Boolean) value);
                return Unit.INSTANCE;
            }
        }
        isEnabled.observe(viewLifecycleOwner, (Observer) (new ObserverAdapter((Function1) (new AutoUpdateEnabledObserver()))));

        LiveData updateState = this.getAssistedViewModel().getCheckState2();
        LifecycleOwner viewLifecycleOwner2 = this.getViewLifecycleOwner();

        final class UpdateCheckStateObserver extends Lambda implements Function1 {
            UpdateCheckStateObserver() {
                super(1);
            }

            public final void onStatusChanged(UpdateCheckState state) {
                // A null state throws; states outside the three cases below fall through the
                // switch and leave the progress bar and title unchanged.
                Intrinsics.checkNotNull(state);
                ItemStatusBinding2 itemStatusBinding2 = null;
                switch(state) {
                    case CHECKING:
                        itemStatusBinding2 = bindingOf(SoftwareUpToDateFragment.this);
                        if (itemStatusBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            itemStatusBinding2 = null;
                        }

                        itemStatusBinding2.progressBar.setVisibility(View.VISIBLE);
                        itemStatusBinding2 = bindingOf(SoftwareUpToDateFragment.this);
                        if (itemStatusBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        }

                        // CHECKING shows the progress bar and the checking text.
                        itemStatusBinding2.titleText.setText(SoftwareUpToDateFragment.this.getString(R.string.lminstaller_software_up_to_date_checking));
                        break;
                    case UP_TO_DATE:
                        itemStatusBinding2 = bindingOf(SoftwareUpToDateFragment.this);
                        if (itemStatusBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            itemStatusBinding2 = null;
                        }

                        itemStatusBinding2.progressBar.setVisibility(View.GONE);
                        itemStatusBinding2 = bindingOf(SoftwareUpToDateFragment.this);
                        if (itemStatusBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            itemStatusBinding2 = null;
                        }

                        Bundle arguments = SoftwareUpToDateFragment.this.getArguments();
                        // UP_TO_DATE hides the progress bar and formats the version string from
                        // the raw "software_version" argument; with no arguments or no such key
                        // the format gets null.
                        itemStatusBinding2.titleText.setText(SoftwareUpToDateFragment.this.getString(R.string.lminstaller_software_version, arguments != null ? arguments.getString("software_version") : null));
                        break;
                    case UPGRADE_IS_REQUIRED:
                        itemStatusBinding2 = bindingOf(SoftwareUpToDateFragment.this);
                        if (itemStatusBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            itemStatusBinding2 = null;
                        }

                        itemStatusBinding2.progressBar.setVisibility(View.GONE);
                        itemStatusBinding2 = bindingOf(SoftwareUpToDateFragment.this);
                        if (itemStatusBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        }

                        // UPGRADE_IS_REQUIRED hides the progress bar and clears the title;
                        // navigation for an upgrade is driven separately by the upgrade-info
                        // events.
                        itemStatusBinding2.titleText.setText("");
                }

            }

            @Override
            public Object invoke(Object value) {
                this.onStatusChanged((UpdateCheckState) value);
                return Unit.INSTANCE;
            }
        }
        updateState.observe(viewLifecycleOwner2, new ObserverAdapter(new UpdateCheckStateObserver()));

        final class UpgradeInfoObserver extends Lambda implements Function1 {
            UpgradeInfoObserver() {
                super(1);
            }

            public final void onUpgradeAvailable(FirmwareUpgradeInfo it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Navigates from this fragment's NavController to recovery, passing the product,
                // the firmware URL and the firmware version converted with toString.
                FragmentKt.findNavController(SoftwareUpToDateFragment.this).navigate(buildUpdateAction(SoftwareUpToDateFragment.this, it.getProduct(), it.getFirmwareUrl(), it.getFirmwareVersion().toString()));
            }

            @Override
            public Object invoke(Object value) {
                this.onUpgradeAvailable((FirmwareUpgradeInfo) value);
                return Unit.INSTANCE;
            }
        }
        // EventObserver wraps the handler so upgrade events go through the event wrapper rather
        // than raw LiveData values.
        getAssistedViewModel().getFirmwareUpgradeInfoEvents().observe(this.getViewLifecycleOwner(), (Observer) (new EventObserver((Function1) (new UpgradeInfoObserver()))));

        final class ErrorDialogObserver extends Lambda implements Function1 {
            ErrorDialogObserver() {
                super(1);
            }

            public final void onError(CommunicationError it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Shows the communication error through the lazily built presenter, passing null
                // for the three remaining options.
                dialogHelperOf(SoftwareUpToDateFragment.this).showError(it, null, null, null);
            }

            @Override
            public Object invoke(Object value) {
                this.onError((CommunicationError) value);
                return Unit.INSTANCE;
            }
        }
        getAssistedViewModel().getErrors().observe(this.getViewLifecycleOwner(), (Observer) (new EventObserver((Function1) (new ErrorDialogObserver()))));

        final class CloudErrorObserver extends Lambda implements Function1 {
            CloudErrorObserver() {
                super(1);
            }

            public final void onCloudError(CommunicationError it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // requireContext throws when detached; the view-lifecycle observer limits calls to
                // times when a view, and so a host, exists.
                Toast.makeText(SoftwareUpToDateFragment.this.requireContext().getApplicationContext(), "Cloud communication error", Toast.LENGTH_SHORT).show();
            }

            @Override
            public Object invoke(Object value) {
                this.onCloudError((CommunicationError) value);
                return Unit.INSTANCE;
            }
        }
        getAssistedViewModel().getCloudErrorEvent().observe(this.getViewLifecycleOwner(), (Observer) (new EventObserver((Function1) (new CloudErrorObserver()))));
    }

    /**
     * The return after the throw call is never reached, because the Kotlin intrinsic always
     * throws; callers get either the injected factory or an exception.
     */
    public final SoftwareUpToDateViewModel.AssistedFactory getViewModelAssistedFactory() {
        SoftwareUpToDateViewModel.AssistedFactory factory = this.viewModelAssistedFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelAssistedFactory");
            return null;
        } else {
            return factory;
        }
    }

    /**
     * Resolves the ViewModelStoreOwner from the wrapped producer; in this fragment that producer
     * is HostFragmentProvider, so the owner is the fragment itself.
     */
    public static final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
        final Function0 producer;

        public ViewModelStoreOwnerProvider(Function0 producer) {
            super(0);
            this.producer = producer;
        }

        @Override
        public final ViewModelStoreOwner invoke() {
            return (ViewModelStoreOwner)this.producer.invoke();
        }
    }

    public static final class ViewModelStoreProvider extends Lambda implements Function0 {
        final Lazy ownerLazy;

        public ViewModelStoreProvider(Lazy ownerLazy) {
            super(0);
            this.ownerLazy = ownerLazy;
        }

        @Override
        public final ViewModelStore invoke() {
            // Reads the store from the cached owner on each call, so every lookup uses the same
            // fragment store.
            return ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
        }
    }

    public static final class CreationExtrasProvider extends Lambda implements Function0 {
        final Function0 producer;
        final Lazy ownerLazy;

        public CreationExtrasProvider(Function0 producer, Lazy ownerLazy) {
            super(0);
            this.producer = producer;
            this.ownerLazy = ownerLazy;
        }

        /**
         * Order of sources: extras from the explicit producer when it returns non-null, otherwise
         * the owner's default extras, otherwise CreationExtras.Empty; here the producer is null
         * and the fragment supplies its defaults.
         */
        @Override
        public final CreationExtras invoke() {
            CreationExtras extras;
            Function0 extrasProducer = this.producer;
            if (extrasProducer != null) {
                extras = (CreationExtras)extrasProducer.invoke();
                if (extras != null) {
                    return extras;
                }
            }

            ViewModelStoreOwner owner = (ViewModelStoreOwner)this.ownerLazy.getValue();
            HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
            if (factoryOwner != null) {
                extras = factoryOwner.getDefaultViewModelCreationExtras();
            } else {
                extras = CreationExtras.Empty.INSTANCE;
            }
            return extras;
        }
    }

    /**
     * Returns the fragment given at construction on every call, without creating or looking
     * anything up.
     */
    public static final class HostFragmentProvider extends Lambda implements Function0 {
        final Fragment fragment;

        public HostFragmentProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Fragment invoke() {
            return this.fragment;
        }
    }

    public static final class ArgumentsSupplier extends Lambda implements Function0 {
        final Fragment fragment;

        @Override
        public final Bundle invoke() {
            Bundle arguments = this.fragment.getArguments();
            if (arguments == null) {
                throw new IllegalStateException("Fragment " + String.valueOf(this.fragment) + " has null arguments");
            }
            return arguments;
        }

        public ArgumentsSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * Holds no members; the marker constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    // Builds the view-model factory from the injected assisted factory and the device in the arguments.
    final class ViewModelFactoryProducer extends Lambda implements Function0 {
        @Override
        public final ViewModelProvider.Factory invoke() {
            // Runs when the view model is first requested; it needs both the injected assisted
            // factory and the device from the navigation arguments, so it throws before attach or
            // without arguments.
            return (ViewModelProvider.Factory)(new SoftwareUpToDateViewModel.Factory(getViewModelAssistedFactory(), viewModelOf(SoftwareUpToDateFragment.this).getDevice()));
        }

        ViewModelFactoryProducer() {
            super(0);
        }
    }

    // Creates the error dialog presenter for the hosting activity.
    final class DialogPresenterInitializer extends Lambda implements Function0 {
        @Override
        public final ErrorDialogPresenter invoke() {
            // requireActivity throws IllegalStateException if the fragment is not attached when
            // the presenter is first needed.
            FragmentActivity activity = SoftwareUpToDateFragment.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            return new ErrorDialogPresenter(activity);
        }

        DialogPresenterInitializer() {
            super(0);
        }
    }

    // Adapts a Function1 to a LiveData Observer.
    static final class ObserverAdapter implements Observer, FunctionAdapter {
        /**
         * The wrapped Kotlin function receives every value this observer is given.
         */
        private final Function1 function;

        ObserverAdapter(Function1 function) {
            super();
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        @Override
        public final Function getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final void onChanged(Object value) {
            this.function.invoke(value);
        }

        @Override
        public final boolean equals(Object other) {
            boolean result;
            // Two adapters are equal when the other object is also an Observer and FunctionAdapter
            // whose delegate function is equal to this one's.
            if (other instanceof Observer && other instanceof FunctionAdapter) {
                result = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
            } else {
                result = false;
            }

            return result;
        }

        @Override
        public final int hashCode() {
            // Hashing the delegate keeps hashCode consistent with equals, which compares
            // delegates.
            return this.getFunctionDelegate().hashCode();
        }
    }
}
