/*
 * Shows the market apps screen as a toolbar plus a tabbed ViewPager2 whose tabs depend on the
 * device and on whether private apps exist. The constructor sets up lazies for the Hilt-backed
 * MarketAppsTabViewModel and an ErrorDialogPresenter; onCreateView inflates the binding, and
 * onViewCreated wires the toolbar and observes three view model streams. Loading state toggles the
 * progress bar, the private-apps flag rebuilds tabs, adapter and TabLayoutMediator, and error
 * events open a dialog whose retry reloads private apps. onDestroyView detaches the mediator and
 * drops the binding.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.apps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.model.device.Product;

import app.ui.binding.TabbedPagerBinding;

import app.ui.dialog.ErrorDialogPresenter;

import app.network.errors.CommunicationError;

import app.lifecycle2.EventObserver;

import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.market.FunctionBooleanAdapter;
import app.market.MarketTab;
import app.market.MarketTabsAdapter;

import androidx.fragment.app.FragmentViewModelLazyKt;

/**
 * Fragment for the market apps tab.
 */
public final class MarketAppsTabFragment extends HiltFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Non-null only between onCreateView and onDestroyView; read it through getBinding.
     */
    private TabbedPagerBinding _binding;
    /**
     * Kept so the previous mediator can be detached before tabs are rebuilt and when the view is
     * destroyed.
     */
    private TabLayoutMediator tabLayoutMediator;
    private final Lazy viewModelLazy;
    private final Lazy errorDialogPresenterLazy;

    /**
     * These static accessors let the local observer classes and RetryAction reach private members.
     */
    public static final ErrorDialogPresenter errorDialogPresenterOf(MarketAppsTabFragment fragment) {
        return fragment.getErrorDialogPresenter();
    }

    public static final MarketAppsTabViewModel viewModelOf(MarketAppsTabFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void showLoadingOf(MarketAppsTabFragment fragment, boolean loading) {
        fragment.showLoading(loading);
    }

    public static final void setupTabsOf(MarketAppsTabFragment fragment, boolean hasPrivateApps) {
        fragment.setupTabs(hasPrivateApps);
    }

    /**
     * checkNotNull throws when no view exists, such as after onDestroyView, rather than returning
     * null.
     */
    private final TabbedPagerBinding getBinding() {
        TabbedPagerBinding binding = _binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private final ErrorDialogPresenter getErrorDialogPresenter() {
        return (ErrorDialogPresenter) errorDialogPresenterLazy.getValue();
    }

    // Product of the device passed to the hosting activity, if any
    private final Product getProduct() {
        // Yields null when the intent has no extras or no parcelable under "device"; otherwise the
        // product is looked up from the device's product code.
        Bundle extras = requireActivity().getIntent().getExtras();
        if (extras != null) {
            DtoNetworkDevice device = (DtoNetworkDevice) extras.getParcelable("device");
            if (device != null) {
                return Product.Companion.fromProductCode(device.getProductCode());
            }
        }
        return null;
    }

    private final MarketAppsTabViewModel getViewModel() {
        return (MarketAppsTabViewModel) viewModelLazy.getValue();
    }

    private final void setupToolbar() {
        Toolbar toolbar = getBinding().toolbar;
        NavController navController = NavHostFragment.findNavController(this);
        // An empty top-level set means no destination counts as top level, so the toolbar shows Up
        // on each one.
        Set topLevelDestinations = SetsKt.emptySet();
        FalseSupplier fallback = FalseSupplier.INSTANCE;
        NavigationUI.setupWithNavController(toolbar, navController,
                new AppBarConfiguration.Builder(topLevelDestinations).setOpenableLayout(null)
                        .setFallbackOnNavigateUpListener(new FunctionBooleanAdapter(fallback)).build());
        MarketAppsTabFragment fragment = this;
        // Must follow setupWithNavController, because setting the navigation listener replaces the
        // one that call installed.
        toolbar.setNavigationOnClickListener(view -> onNavigationClicked(fragment, view));
    }

    // Closes the activity when there is nothing to navigate up to
    private static final void onNavigationClicked(MarketAppsTabFragment fragment, View view) {
        if (!NavHostFragment.findNavController(fragment).navigateUp()) {
            fragment.requireActivity().finish();
        }
    }

    /**
     * Progress bar and content are exclusive: true shows only the progress bar, false only the
     * content layout.
     */
    private final void showLoading(boolean loading) {
        if (loading) {
            getBinding().progressBar.setVisibility(View.VISIBLE);
            getBinding().contentLayout.setVisibility(View.GONE);
        } else {
            getBinding().progressBar.setVisibility(View.GONE);
            getBinding().contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every observer is bound to the view lifecycle owner, so LiveData stops delivering once the
     * view is destroyed and no callback reaches a null binding.
     */
    private final void observeViewModel() {
        LiveData loading = getViewModel().getLoadState();
        LifecycleOwner owner = getViewLifecycleOwner();
        final class LoadingObserver extends Lambda implements Function1 {
            public final void invoke(Boolean isLoading) {
                MarketAppsTabFragment fragment = MarketAppsTabFragment.this;
                MarketAppsTabFragment.showLoadingOf(fragment, isLoading);
            }

            LoadingObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Boolean) value);
                return Unit.INSTANCE;
            }
        }
        LoadingObserver loadingObserver = new LoadingObserver();
        loading.observe(owner, new LiveDataObserverAdapter(loadingObserver));
        LiveData hasPrivateApps = getViewModel().getHasPrivateApps();
        LifecycleOwner privateAppsOwner = getViewLifecycleOwner();
        final class PrivateAppsObserver extends Lambda implements Function1 {
            public final void invoke(Boolean hasPrivate) {
                MarketAppsTabFragment fragment = MarketAppsTabFragment.this;
                MarketAppsTabFragment.setupTabsOf(fragment, hasPrivate);
            }

            PrivateAppsObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Boolean) value);
                return Unit.INSTANCE;
            }
        }
        PrivateAppsObserver privateAppsObserver = new PrivateAppsObserver();
        // Each emission of the flag rebuilds the tabs, so setupTabs runs repeatedly; attachTabs
        // detaches the old mediator to allow this.
        hasPrivateApps.observe(privateAppsOwner, new LiveDataObserverAdapter(privateAppsObserver));
        final class ErrorObserver extends Lambda implements Function1 {
            public final void invoke(CommunicationError error) {
                // The RetryAction given here calls loadPrivateApps on the view model.
                ErrorDialogPresenter.showError$default(MarketAppsTabFragment.errorDialogPresenterOf(MarketAppsTabFragment.this), error, null,
                        new RetryAction(MarketAppsTabFragment.this), null, 10, null);
            }

            ErrorObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                invoke((CommunicationError) value);
                return Unit.INSTANCE;
            }
        }
        getViewModel().getErrorEvents().observe(getViewLifecycleOwner(), new EventObserver(new ErrorObserver()));
    }

    /**
     * Detaching first keeps two mediators from driving the same TabLayout and ViewPager2.
     */
    private final void attachTabs(List tabs) {
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
            tabLayoutMediator = null;
        }
        // With one tab the strip is hidden and no mediator is created, so tabLayoutMediator stays
        // null.
        if (tabs.size() == 1) {
            getBinding().tabLayout.setVisibility(View.GONE);
        } else {
            getBinding().tabLayout.setVisibility(View.VISIBLE);
            MarketAppsTabFragment fragment = this;
            tabLayoutMediator = new TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager,
                    (tab, position) -> configureTab(tabs, fragment, tab, position));
            tabLayoutMediator.attach();
        }
    }

    /**
     * position indexes the same list given to MarketTabsAdapter, so titles line up with pages.
     */
    private static final void configureTab(List tabs, MarketAppsTabFragment fragment, TabLayout.Tab tab, int position) {
        tab.setText(fragment.getString(((MarketTab) tabs.get(position)).getTitleId()));
    }

    /**
     * Example: a modular product with private apps gives CATEGORIES, SHAPES, PRIVATE and a visible
     * three-tab strip; no device and no private apps gives only CATEGORIES and a hidden strip.
     */
    private final void setupTabs(boolean hasPrivateApps) {
        List tabs = CollectionsKt.mutableListOf(new MarketTab[]{MarketTab.CATEGORIES});
        Product product = getProduct();
        // A null product, when the activity got no device, skips the SHAPES tab.
        if (product != null && product.isModular()) {
            tabs.add(MarketTab.SHAPES);
        }
        if (hasPrivateApps) {
            tabs.add(MarketTab.PRIVATE);
        }
        ViewPager2 viewPager = getBinding().viewPager;
        FragmentActivity activity = requireActivity();
        // A new adapter is set on every call so the pager matches the rebuilt list.
        viewPager.setAdapter(new MarketTabsAdapter(activity, tabs));
        attachTabs(tabs);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        observeViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this._binding = TabbedPagerBinding.inflate(inflater, container, false);
        LinearLayoutCompat root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached before the binding is dropped so the mediator stops holding the old TabLayout
        // and pager.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
            tabLayoutMediator = null;
        }
        _binding = null;
    }

    public MarketAppsTabFragment() {
        // One owner Lazy is shared by the store, extras and factory providers, so all three
        // resolve this fragment as owner.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(fragmentProvider));
        // The extras producer is null, so extras come from the fragment's defaults, and the
        // factory comes from HiltFragment's override.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MarketAppsTabViewModel.class), new ViewModelStoreProvider(ownerLazy),
                new CreationExtrasProvider(null, ownerLazy), new FactoryProvider(this, ownerLazy));
        final class ErrorDialogPresenterFactory extends Lambda implements Function0 {
            @Override
            public final ErrorDialogPresenter invoke() {
                FragmentActivity activity = MarketAppsTabFragment.this.requireActivity();
                return new ErrorDialogPresenter(activity);
            }

            ErrorDialogPresenterFactory() {
                super(0);
            }
        }
        // Built on first use with requireActivity, so the presenter must not be reached before the
        // fragment is attached.
        errorDialogPresenterLazy = LazyKt.lazy(new ErrorDialogPresenterFactory());
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
