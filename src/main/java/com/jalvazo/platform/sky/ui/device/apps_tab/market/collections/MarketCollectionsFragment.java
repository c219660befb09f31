/*
 * Shows store categories in a list under a toolbar and opens a category screen when one is tapped.
 * The constructor sets up two lazy view models. One is a status view model tied to this fragment,
 * whose live state fills the list. The other is an app-store view model shared with the host
 * activity, which supplies the device used for navigation. onCreateView inflates the binding,
 * onViewCreated then sets up the toolbar, adapter and observer, and onDestroyView drops the
 * binding. Taps from the adapter come back through onCategoryClick.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.collections;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.SetsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.store.CategoryAdapter;

import app.ui.binding.AppBarBinding;

import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.viewmodel2.BooleanFunctionHolder;
import app.viewmodel2.StatusViewModel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvazo.platform.sky.ui.device.apps_tab.market.AppStoreViewModel;

import java.util.List;
import java.util.Set;

public final class MarketCollectionsFragment extends Fragment implements CategoryAdapter.CategoryClickListener {

    public static final Companion Companion = new Companion(null);
    /**
     * Activity-scoped view model, created when first read. It supplies the device passed on
     * navigation.
     */
    private final Lazy marketViewModel;
    /**
     * Set in initAdapter. The category observer throws if it fires before then.
     */
    private CategoryAdapter categoryAdapter;
    /**
     * Fragment-scoped view model whose state holds the category list.
     */
    private final Lazy collectionsViewModel;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private AppBarBinding binding;

    private AppStoreViewModel getMarketViewModel() {
        return (AppStoreViewModel) marketViewModel.getValue();
    }

    /**
     * Throws if called before onCreateView or after onDestroyView, while binding is null.
     */
    private AppBarBinding getBinding() {
        AppBarBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private StatusViewModel getCollectionsViewModel() {
        return (StatusViewModel) collectionsViewModel.getValue();
    }

    /**
     * Binds the toolbar to the nav controller with an empty set of top-level destinations. No
     * destination counts as top level, so the up button is shown even on the start screen.
     */
    private void initToolbar() {
        Toolbar toolbar = getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "initToolbar$lambda$1");
        NavController navController = FragmentKt.findNavController(this);
        Set emptySet = SetsKt.emptySet();
        FalseProvider isTopLevelProvider = FalseProvider.INSTANCE;
        NavigationUI.setupWithNavController(toolbar, navController, new AppBarConfiguration.Builder(emptySet).setOpenableLayout(null).setFallbackOnNavigateUpListener(new BooleanFunctionHolder(isTopLevelProvider)).build());
        // Set after setupWithNavController, so this listener replaces the one that call installed
        // and up presses go through onNavigationClick.
        toolbar.setNavigationOnClickListener((view) -> MarketCollectionsFragment.onNavigationClick(MarketCollectionsFragment.this, view));
    }

    // Finishes the host activity when the nav controller cannot go back.
    private static final void onNavigationClick(MarketCollectionsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // navigateUp returns false when the back stack has nothing to return to. In that case the
        // whole activity is closed instead.
        if (!FragmentKt.findNavController(fragment).navigateUp()) {
            fragment.requireActivity().finish();
        }

    }

    /**
     * Creates the adapter with this fragment as its click listener and attaches it to the list.
     */
    private void initAdapter() {
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        this.categoryAdapter = new CategoryAdapter(context, this);
        RecyclerView recyclerView = this.getBinding().recyclerView;
        CategoryAdapter adapter = this.categoryAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
            adapter = null;
        }

        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends each list from the status view model's state into the adapter. It is tied to the view
     * lifecycle, so updates stop when the view is destroyed, and each new view adds its own
     * observer.
     */
    private void observeCategories() {
        StatusViewModel viewModel = this.getCollectionsViewModel();
        LiveData categories = viewModel.getState();
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        Function1 categoriesObserver = list -> {
            CategoryAdapter adapter = this.categoryAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
                adapter = null;
            }
            // Throws if the state emits null, so the adapter never receives a null list.
            Intrinsics.checkNotNullExpressionValue(list, "it");
            adapter.setData((List) list);
            return Unit.INSTANCE;
        };
        categories.observe(lifecycleOwner, new FunctionObserver(categoriesObserver));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The category observer reads categoryAdapter on every emission, so initAdapter must run
        // before observeCategories.
        this.initToolbar();
        this.initAdapter();
        this.observeCategories();
    }

    @Override
    public void onCategoryClick(long id, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        NavController navController = FragmentKt.findNavController(this);
        GoToAppStoreCategoriesActions.GoToAppStoreCategoriesActionFactory factory = GoToAppStoreCategoriesActions.GoToAppStoreCategoriesActionFactory;
        // The id is turned into a decimal string, so id 42 with name "Games" passes "42" and
        // "Games" with the current device. The remaining arguments are fixed at null, -1 and null.
        NavDirections directions = factory.createAction(this.getMarketViewModel().getDevice(), name, String.valueOf(id), null, -1, null);
        navController.navigate(directions);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Assigned first, because getBinding on the next line throws while binding is null.
        binding = AppBarBinding.inflate(inflater, container, false);
        LinearLayoutCompat root = this.getBinding().getRootLayout();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the reference to the destroyed views. The next onCreateView inflates a fresh
        // binding.
        this.binding = null;
    }

    public MarketCollectionsFragment() {
        // The providers are chained so that the status view model's owner is this fragment,
        // resolved only when first needed. Its store, extras and factory are all read from that
        // owner.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // NONE does no locking, so this lazy should be read from one thread only.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(fragmentProvider));
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(owner);
        // A null producer means the extras come from the owner's own defaults.
        OwnerExtrasProvider extrasProvider = new OwnerExtrasProvider(null, owner);
        OwnerFactoryProvider factoryProvider = new OwnerFactoryProvider( this, owner);
        this.collectionsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StatusViewModel.class), storeProvider, extrasProvider, factoryProvider);
        // The activity's store, extras and factory are used here, so this is the activity-wide
        // instance shared with that activity's other fragments.
        this.marketViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AppStoreViewModel.class),  new FragmentViewModelStoreProvider(this),  new FragmentExtrasProvider(null,this), new FragmentFactoryProvider(this));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

}
