/*
 * Shows a screen bound to a ButtonTextBinding and, when its view model sends a navigation event,
 * opens ShapeConfigurationActivity for the device stored in the fragment arguments. The device
 * travels in the arguments Bundle under "device", and both the view model factory lambda and the
 * navigation handler read it back through getDevice. The view model is created lazily and scoped
 * to this fragment. Its factory needs viewModelAssistedFactory, which the injection that
 * InjectableFragment performs on attach supplies.
 */
package app.ui.devicesapps;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.FragmentViewModelLazyKt;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import app.ui.binding.ButtonTextBinding;
import app.lifecycle2.EventObserver;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.ui.setup.recognition.ShapeConfigurationActivity;

/**
 * Fragment to display the UI for shape configuration.
 */
public final class DeviceShapeConfigurationFragment extends InjectableFragment {

    /**
     * Set by injection; reading it before then through getViewModelAssistedFactory throws.
     */
    public DeviceShapeConfigurationViewModelFactory viewModelAssistedFactory;

    /**
     * Keeps the device in the arguments, so a fragment the system recreates still has it.
     */
    public DeviceShapeConfigurationFragment(DtoNetworkDevice device) {
        // Runs the no-argument constructor first, so the lazy view model is set up the same way on
        // both construction paths.
        this();
        Intrinsics.checkNotNullParameter(device, "device");
        Bundle arguments = new Bundle();
        arguments.putParcelable("device", device);
        setArguments(arguments);
    }

    public DeviceShapeConfigurationFragment() {
        super();
        // Evaluated only when the view model is first requested, by which time attach has injected
        // the factory; it passes the id of the device taken from the arguments.
        Function0 factoryProducer = () -> new AppNotSupportedViewModelFactory(getViewModelAssistedFactory(), getDevice(DeviceShapeConfigurationFragment.this).getId());
        // The fragment is its own store owner, so the view model lives as long as this fragment
        // rather than its activity.
        Function0 ownerProducer = () -> this;
        Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> (ViewModelStoreOwner) ownerProducer.invoke());
        Function0 extrasProducer = null;
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(DeviceShapeConfigurationViewModel.class),
                () -> ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore(),
                () -> {
                    CreationExtras extras = null;
                    // extrasProducer is null here, so this branch is skipped and the owner's
                    // default creation extras are used, with empty extras as the fallback when the
                    // owner has no default factory.
                    if (extrasProducer != null) {
                        extras = (CreationExtras) extrasProducer.invoke();
                        if (extras != null) {
                            return extras;
                        }
                    }
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) lazyOwner.getValue();
                    HasDefaultViewModelProviderFactory lifecycle = null;

                    if (owner instanceof HasDefaultViewModelProviderFactory) {
                        lifecycle = (HasDefaultViewModelProviderFactory) owner;
                    }
                    if (lifecycle != null) {
                        extras = lifecycle.getDefaultViewModelCreationExtras();
                    } else {
                        extras = CreationExtras.Empty.INSTANCE;
                    }
                    return extras;
                },
                factoryProducer
        );
    }

    public static final DtoNetworkDevice getDevice(DeviceShapeConfigurationFragment fragment) {
        // requireArguments throws when the fragment has no arguments, for example when it was
        // built with the no-argument constructor and never given any.
        return (DtoNetworkDevice) fragment.requireArguments().getParcelable("device");
    }

    private ButtonTextBinding binding;

    private final ButtonTextBinding getBinding() {
        ButtonTextBinding buttonTextBinding = binding;
        // Throws when used outside the span from onCreateView to onDestroyView, during which
        // binding is set.
        Intrinsics.checkNotNull(buttonTextBinding);
        return buttonTextBinding;
    }

    private final DeviceShapeConfigurationViewModel getViewModel() {
        return (DeviceShapeConfigurationViewModel) viewModel.getValue();
    }

    private final void observeNavigation() {
        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed.
        getViewModel().getNavigateEvent().observe(getViewLifecycleOwner(), new EventObserver(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            Intent shapeConfigurationIntent = new Intent(getContext(), ShapeConfigurationActivity.class);
            shapeConfigurationIntent.putExtra("device", getDevice(DeviceShapeConfigurationFragment.this));
            startActivity(shapeConfigurationIntent);
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        // Registered here because getViewLifecycleOwner requires the view to exist.
        observeNavigation();
    }

    private final Lazy viewModel;

    public final DeviceShapeConfigurationViewModelFactory getViewModelAssistedFactory() {
        DeviceShapeConfigurationViewModelFactory deviceShapeConfigurationViewModelFactory = viewModelAssistedFactory;
        if (deviceShapeConfigurationViewModelFactory != null) {
            return deviceShapeConfigurationViewModelFactory;
        }
        // throwUninitializedPropertyAccessException always throws, so the null return is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("viewModelAssistedFactory");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        binding = ButtonTextBinding.inflate(inflater, viewGroup, false);
        // The first getViewModel call resolves the lazy view model, and with it the injected
        // factory.
        getBinding().setViewModel(getViewModel());
        getBinding().setLifecycleOwner(getViewLifecycleOwner());

        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view hierarchy be freed while the fragment instance itself
        // lives on.
        binding = null;
    }
}
