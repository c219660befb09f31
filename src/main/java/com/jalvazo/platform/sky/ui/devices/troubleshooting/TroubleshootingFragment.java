/*
 * Shows a troubleshooting screen: a pager of step pages with tab markers, a grayscale hero image
 * of the device, and reactions to action events from TroubleshootingViewModel. The view model is
 * created lazily by an assisted factory. That factory gets the device id from the navigation
 * arguments and uses this fragment as its store owner. onCreateView inflates the binding.
 * onViewCreated then builds the pager and its adapter before starting the observers, because the
 * device-info observer writes into both. Each SetupEvent leads either to a navigation action or to
 * an IntentLauncher call.
 */
package com.jalvazo.platform.sky.ui.devices.troubleshooting;

import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import app.lifecycle2.EventObserver;
import app.diagnostics2.MailEntity;
import app.troubleshooting.StepAdapter;
import app.troubleshooting.TroubleshootingDevice;
import app.troubleshooting.TroubleshootingFragmentArgs;
import app.troubleshooting.TroubleshootingStep;
import app.troubleshooting.TroubleshootingStepHolder;
import app.ui.binding.TroubleshootingFragmentBinding;
import app.util.IntentLauncher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class TroubleshootingFragment extends HiltBaseFragment {

    /**
     * Set by FragmentInjector and read only through getViewModelAssistedFactory, which throws
     * while it is still null.
     */
    public TroubleshootingViewModel.AssistedFactory viewModelAssistedFactory;
    /**
     * Created in setupPager with placeholder steps and refilled by the device-info observer. It is
     * null until the view exists.
     */
    private StepAdapter adapter;
    /**
     * Assigned in onCreateView. Each later read checks it and throws if it has not been set yet.
     */
    private TroubleshootingFragmentBinding binding;
    /**
     * Lazily parsed TroubleshootingFragmentArgs. ArgumentsProvider makes the first read throw if
     * the fragment has no arguments Bundle.
     */
    private final NavArgsLazy setupViewModel = new NavArgsLazy(
            Reflection.getOrCreateKotlinClass(TroubleshootingFragmentArgs.class), new ArgumentsProvider(this));
    /**
     * Resolved on the first getViewModel call. The view model itself is kept in this fragment's
     * ViewModelStore across configuration changes.
     */
    private final Lazy viewModel;

    public TroubleshootingFragment() {
        // Runs only when the view model is first created, so the injected factory and the
        // navigation arguments must both be available by then. Reading either too early throws.
        Function0<ViewModelProvider.Factory> factoryProducer = () -> new TroubleshootingViewModel.Factory(
                getViewModelAssistedFactory(), getSetupViewModel().getDeviceId());
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // NONE skips locking, so this owner Lazy assumes it is read from one thread. The store
        // provider and the extras provider share it, so both resolve the same owner.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(fragmentProvider));
        // The store comes from this fragment, not the activity, so the view model is scoped to
        // this fragment and cleared with it.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(TroubleshootingViewModel.class),
                new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(null, ownerLazy),
                factoryProducer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Adjusts the action bar before inflating. It does nothing when the host is not
        // MainActivity.
        setupActionBar();
        TroubleshootingFragmentBinding troubleshootingFragmentBinding = TroubleshootingFragmentBinding.inflate(
                inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(troubleshootingFragmentBinding,
                "inflate(inflater, container, false)");
        binding = troubleshootingFragmentBinding;
        if (troubleshootingFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            troubleshootingFragmentBinding = null;
        }
        troubleshootingFragmentBinding.setFragment(this);
        // Reading the view model here creates it, so the assisted factory must already be injected
        // when the view is created.
        troubleshootingFragmentBinding.setViewModel(getViewModel());
        ImageView imageView = troubleshootingFragmentBinding.deviceView.heroImage;
        Intrinsics.checkNotNullExpressionValue(imageView, "deviceView.heroImage");
        // The color filter stays on the ImageView, so the image Glide loads into it later is shown
        // in gray as well.
        tintToGrayscale(imageView);
        ViewDataBinding viewDataBinding = binding;
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewDataBinding = (ViewDataBinding) null;
        }
        View root = viewDataBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The pager and adapter must exist before observeState, because its observer writes step
        // lists into the adapter and reads the binding.
        setupPager();
        observeEvents();
        observeState();
    }

    public final TroubleshootingViewModel.AssistedFactory getViewModelAssistedFactory() {
        TroubleshootingViewModel.AssistedFactory factory = viewModelAssistedFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelAssistedFactory");
        return null;
    }

    private final void tintToGrayscale(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 maps each color to its gray level; a value of 1 would leave the colors
        // unchanged.
        colorMatrix.setSaturation(0.0f);
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    private final TroubleshootingFragmentArgs getSetupViewModel() {
        return (TroubleshootingFragmentArgs) setupViewModel.getValue();
    }

    private final TroubleshootingViewModel getViewModel() {
        return (TroubleshootingViewModel) viewModel.getValue();
    }

    private final void setupActionBar() {
        ActionBar supportActionBar;
        FragmentActivity activity = getActivity();
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity :
                null;
        // Returns quietly when the host is not MainActivity or has no support action bar.
        if (mainActivity == null || (supportActionBar = mainActivity.getSupportActionBar()) == null) {
            return;
        }
        // Sets the up indicator from a drawable resource id.
        supportActionBar.setHomeAsUpIndicator(2131231011);
    }

    private final void observeEvents() {
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view adds a new observer instead of stacking observers.
        getViewModel().getActionEvents().observe(getViewLifecycleOwner(), new EventObserver(
                setupEvent -> {
                    Intrinsics.checkNotNullParameter(setupEvent, "it");
                    // Singletons are matched by equality with INSTANCE and payload events by type.
                    // Any other event falls through and is ignored.
                    if (Intrinsics.areEqual(setupEvent, SetupEvent.Continue.INSTANCE)) {
                        navigateToNext();
                    } else if (setupEvent instanceof SetupEvent.DeviceSetup) {
                        navigateToDeviceSetup(((
                                SetupEvent.DeviceSetup) setupEvent).getProduct());
                    } else if (setupEvent instanceof SetupEvent.ExternalBrowserLink) {
                        openBrowser(((
                                SetupEvent.ExternalBrowserLink) setupEvent).getUrl());
                    } else if (setupEvent instanceof SetupEvent.Support) {
                        sendSupportMail(((
                                SetupEvent.Support) setupEvent).getMailEntity());
                    } else if (Intrinsics.areEqual(setupEvent, SetupEvent.Feedback.INSTANCE)) {
                        showFeedback();
                    }
                    // The Kotlin function type requires a Unit result even though nothing is
                    // returned.
                    return Unit.INSTANCE;
                }
        ));
    }

    private final void observeState() {
        // The observer runs on each device-info value while the view is started, including the
        // current value when observing begins.
        getViewModel().getDeviceInfo().observe(getViewLifecycleOwner(), new FunctionObserver(
                (Function1<TroubleshootingDevice, Unit>) deviceInfo -> {
                    TroubleshootingFragmentBinding binding = TroubleshootingFragment.this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = (TroubleshootingFragmentBinding) null;
                    }
                    binding.deviceView.setDevice(deviceInfo);
                    // Without a shape URI the hero image keeps whatever it already shows. With
                    // one, a new load replaces it.
                    if (deviceInfo.getShapeUri() != null) {
                        TroubleshootingFragmentBinding troubleshootingFragmentBinding = TroubleshootingFragment.this.binding;
                        if (troubleshootingFragmentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(
                                    "binding");
                            troubleshootingFragmentBinding = (TroubleshootingFragmentBinding) null;
                        }
                        // Both caches are bypassed, so every update reloads the image from its URI
                        // instead of reusing a cached copy. The placeholder shows until the load
                        // finishes.
                        RequestBuilder load = Glide.with(
                                        troubleshootingFragmentBinding.deviceView.heroImage)
                                .load(deviceInfo.getShapeUri())
                                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                                .placeholder(2131231332);
                        TroubleshootingFragmentBinding troubleshootingFragmentBinding2 =
                                TroubleshootingFragment.this.binding;
                        if (troubleshootingFragmentBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(
                                    "binding");
                            troubleshootingFragmentBinding2 = (TroubleshootingFragmentBinding) null;
                        }
                        load.into(troubleshootingFragmentBinding2.deviceView.heroImage);
                    }
                    StepAdapter adapter = TroubleshootingFragment.this.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        adapter = (StepAdapter) null;
                    }
                    // Rebuilds the full step list with the device's SSID, replacing the list with
                    // an empty SSID that setupPager created.
                    adapter.setSteps(buildItems(deviceInfo.getSsid()));
                    return Unit.INSTANCE;
                }
        ));
    }

    private final void setupPager() {
        // Starts with an empty SSID, so the pager already has every step page before device info
        // arrives.
        this.adapter = new StepAdapter(buildItems(""), getViewModel());
        TroubleshootingFragmentBinding binding = this.binding;
        TroubleshootingFragmentBinding troubleshootingFragmentBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = (TroubleshootingFragmentBinding) null;
        }
        ViewPager2 viewPager2 = binding.pager;
        StepAdapter stepAdapter = this.adapter;
        if (stepAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            stepAdapter = (StepAdapter) null;
        }
        viewPager2.setAdapter(stepAdapter);
        TroubleshootingFragmentBinding troubleshootingFragmentBinding2 = this.binding;
        if (troubleshootingFragmentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            troubleshootingFragmentBinding2 = (TroubleshootingFragmentBinding) null;
        }
        TabLayout tabLayout = troubleshootingFragmentBinding2.tabs;
        TroubleshootingFragmentBinding troubleshootingFragmentBinding3 = this.binding;
        if (troubleshootingFragmentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            troubleshootingFragmentBinding = troubleshootingFragmentBinding3;
        }
        // attach must follow setAdapter, because the mediator throws if the pager has no adapter.
        // It then creates one tab per page and keeps the selected tab in step with the pager.
        new TabLayoutMediator(tabLayout, troubleshootingFragmentBinding.pager, (TabLayout.Tab tab, int n) -> {
            onTabConfigured(tab, n);
        }).attach();
    }

    // Tabs only mark the current page, so they get no text or icon.
    private static final void onTabConfigured(TabLayout.Tab tab, int n) {
    }

    private final void navigateToNext() {
        NavDirections navDirections = TroubleshootingFragmentDirections.Companion.actionWithoutArgs();
        NavHostFragment.findNavController(this).navigate(navDirections);
    }

    private final void navigateToDeviceSetup(Product product) {
        NavDirections navDirections = TroubleshootingFragmentDirections.Companion.actionToDeviceSetup(product,null);
        NavHostFragment.findNavController(this).navigate(navDirections);
    }

    private final void openBrowser(String str) {
        IntentLauncher intentLauncher = IntentLauncher.INSTANCE;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Mask 4 selects the default for the third parameter, so the 0 passed there is not used.
        // requireActivity throws if the fragment is not attached.
        IntentLauncher.openUrl$default(intentLauncher, requireActivity, str, 0, 4, null);
    }

    private final void showFeedback() {
        IntentLauncher intentLauncher = IntentLauncher.INSTANCE;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        intentLauncher.openWifiSettings(requireActivity);
    }

    private final List<TroubleshootingStepHolder> buildItems(String ssid) {
        // One holder for each TroubleshootingStep constant, in declaration order, so the page and
        // tab count always equals the number of constants. For example, three constants give three
        // pages and three tabs.
        TroubleshootingStep[] values = TroubleshootingStep.values();
        ArrayList arrayList = new ArrayList<>(values.length);
        for (TroubleshootingStep step : values) {
            // getResources throws if the fragment is not attached to a context, so this must run
            // while it is attached.
            Resources resources = getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            arrayList.add(new TroubleshootingStepHolder(step, ssid, resources));
        }
        return arrayList;
    }

    private final void sendSupportMail(MailEntity mailEntity) {
        IntentLauncher intentLauncher = IntentLauncher.INSTANCE;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Mask 8 selects the default for the fourth parameter, so the null passed there is
        // replaced by that default. Email, subject and attachments come from the event's mail
        // entity.
        IntentLauncher.sendEmail$default(intentLauncher, requireActivity, mailEntity.getEmail(), mailEntity.getSubject(),
                null, mailEntity.getAttachments(), 8, null);
    }
}
