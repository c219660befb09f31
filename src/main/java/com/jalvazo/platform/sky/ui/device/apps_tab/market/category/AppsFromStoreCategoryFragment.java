/*
 * Shows the apps matched by one filter, a display shape, a developer or a category, in a grid that
 * asks for more as it is scrolled to its end. onCreateView picks the filter from the arguments and
 * builds the view model with it, PAGE_SIZE and the apps repository. It also wires the adapter and
 * the scroll listener. onViewCreated then observes the apps, device app states and errors. Taps
 * and apps picked elsewhere both go through onStoreAppSelected to the details screen.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.store.AppListAdapter;
import app.store.MarketRepositoryHolder;
import app.store2.AppsFromStoreCategoryArgs;
import app.store2.HiltCategoryFragment;

import com.jalvazo.platform.model.store.StoreApp;
import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.StoreAppStateWrapper;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.category.AppsFromStoreCategoryViewModel.AppsFilter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Apps of one store category, shape or developer (AppsFromStoreCategoryArgs) as a grid that
 * loads the next page when scrolled to its end: a tap opens an app's details, its button installs
 * it on the device.
 */
public final class AppsFromStoreCategoryFragment extends HiltCategoryFragment {
    /**
     * Number of apps per page, given to the view model.
     */
    static final int PAGE_SIZE = 24;

    /** Set by StoreCategoryBinder. */
    public AppsFromStoreCategoryViewModel.AssistedFactory viewModelAssistedFactory;

    /**
     * Kept because onViewCreated needs the category name and onStoreAppSelected the device.
     */
    private AppsFromStoreCategoryArgs args;
    private AppsFromStoreCategoryViewModel viewModel;
    private AppListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        args = AppsFromStoreCategoryArgs.fromBundle(requireArguments());
        // Shape wins, then developer, then category: with no display type and vendor id 42,
        // AppsFromDeveloper(42, appType) is used even if a category id is set; -1 marks no
        // developer.
        AppsFilter filter = args.getDisplayType() != null ? new AppsFilter.AppsForShape(args.getDisplayType(), args.getAppType())
                : args.getVendorId() != -1 ? new AppsFilter.AppsFromDeveloper(args.getVendorId(), args.getAppType())
                : new AppsFilter.AppsInCategory(args.getCategoryId(), args.getAppType());
        // viewModelAssistedFactory must be injected before this point.
        viewModel = new ViewModelProvider(this, new AppsFromStoreCategoryViewModel.Factory(viewModelAssistedFactory, filter, PAGE_SIZE,
                MarketRepositoryHolder.INSTANCE.getAppsRepository())).get(AppsFromStoreCategoryViewModel.class);
        adapter = new AppListAdapter(requireContext(),
                item -> { viewModel.installApp(((StoreAppStateWrapper) item).getApp().getPackage()); return Unit.INSTANCE; },
                item -> { onStoreAppSelected(((StoreAppStateWrapper) item).getApp()); return Unit.INSTANCE; });
        GridView grid = new GridView(requireContext());
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(getResources().getDimensionPixelSize(R.dimen.market_app_column_width));
        grid.setAdapter(adapter);
        grid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // The end is reached when the visible rows cover the last item: first 16, visible
                // 8, total 24 gives 24 >= 24 and calls loadMore. An empty grid never asks.
                if (total > 0 && first + visible >= total) {
                    viewModel.loadMore();
                }
            }
        });
        return grid;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The category name becomes the activity's title.
        requireActivity().setTitle(args.getCategoryName());
        // The view model follows the device's app states while this list is started.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
        // Each emission rebuilds the items from all the apps it holds, each with a null state;
        // device states reach the adapter separately from the mediator below.
        viewModel.getApps().observe(getViewLifecycleOwner(), apps -> {
            List<StoreAppStateWrapper> items = new ArrayList<>();
            for (StoreApp app : apps.getApps()) {
                items.add(new StoreAppStateWrapper(app, null));
            }
            adapter.setItems(items);
        });
        viewModel.getMediatorAppsLiveData().observe(getViewLifecycleOwner(), states -> adapter.setDeviceStates(states));
        viewModel.getErrors().observe(getViewLifecycleOwner(), event -> {
            // An event with null content is ignored; otherwise the same load error message is
            // shown whatever the content.
            if (event.getContent() != null) {
                Toast.makeText(requireContext(), R.string.market_load_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Opens the app's details; also the answer of an app picked on another screen. */
    @Override
    public void onStoreAppSelected(StoreApp app) {
        // A null app, possible from another screen, does nothing.
        if (app == null) {
            return;
        }
        // The title falls back to the package name when null.
        String title = app.getTitle() != null ? app.getTitle() : app.getPackage();
        NavHostFragment.findNavController(this).navigate(AppsFromStoreCategoryFragmentDirections.Companion
                .actionToAppDetails(title, args.getDevice(), null, app, false));
    }
}
