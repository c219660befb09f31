/*
 * Shows the apps of one private category in a grid and routes taps to a view model built for that
 * category. onCreateView builds the view model before the adapter whose callbacks use it.
 * onViewCreated then observes the apps, device app states and load, install and sign-in errors,
 * and turns them into adapter updates, toasts or the login screen. Adapter callbacks cast each
 * item to StoreAppStateWrapper and either install its package or open its details.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.account.ui.LoginActivityArgs;
import app.lifecycle2.EventObserver;
import app.nordenix.CategoryFragmentArgs;
import app.nordenix.HiltFragmentBase;
import app.store.AppListAdapter;
import app.store.MarketRepositoryHolder;

import com.jalvazo.platform.model.store.StoreApp;
import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.ui.account.LoginActivity;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.StoreAppStateWrapper;

import kotlin.Unit;

/**
 * Private apps of one category (created by the user, or shared with the user) as a grid: a tap
 * opens an app's details, its button installs it on the device of the store screen.
 */
public final class MarketPrivateAppListFragment extends HiltFragmentBase {
    /** Set by MarketPrivateAppListFragmentInjector. */
    public MarketPrivateAppListViewModel.AssistedFactory viewModelFactory;

    /**
     * Both are assigned in onCreateView and read by onViewCreated and the adapter callbacks, so
     * they depend on that order.
     */
    private MarketPrivateAppListViewModel viewModel;
    private AppListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MarketPrivateCategory category = CategoryFragmentArgs.fromBundle(requireArguments()).getCategoryType();
        // viewModelFactory must already be injected here; ViewModelProvider keeps one view model
        // per fragment, so a new view reuses it.
        viewModel = new ViewModelProvider(this, new MarketPrivateAppListViewModel.Factory(viewModelFactory, category,
                MarketRepositoryHolder.INSTANCE.getAppsRepository())).get(MarketPrivateAppListViewModel.class);
        // Kotlin function types called from Java need a return value, hence Unit.INSTANCE; an item
        // that is not a StoreAppStateWrapper fails the cast.
        adapter = new AppListAdapter(requireContext(),
                item -> { viewModel.installApp(((StoreAppStateWrapper) item).getApp().getPackage()); return Unit.INSTANCE; },
                item -> { openDetails(((StoreAppStateWrapper) item).getApp()); return Unit.INSTANCE; });
        GridView grid = new GridView(requireContext());
        // AUTO_FIT fits as many columns of the given width as the grid allows: with no spacing,
        // 1080 px across and 300 px columns give 3.
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(getResources().getDimensionPixelSize(R.dimen.market_app_column_width));
        grid.setAdapter(adapter);
        return grid;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model polls the device's app states while this list is started.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
        // Apps and device states arrive and are set on the adapter separately.
        viewModel.getApps().observe(getViewLifecycleOwner(), apps -> adapter.setItems(apps));
        viewModel.getAppStates().observe(getViewLifecycleOwner(), states -> adapter.setDeviceStates(states));
        // Error contents are ignored; every error of a kind shows the same message.
        viewModel.getLoadErrors().observe(getViewLifecycleOwner(), new EventObserver<>(error -> toast(R.string.market_load_error)));
        viewModel.getInstallErrors().observe(getViewLifecycleOwner(), new EventObserver<>(error -> toast(R.string.market_install_error)));
        // Installing while signed out asks for the login, as the install sheet does.
        viewModel.getAuthErrors().observe(getViewLifecycleOwner(), new EventObserver<>(error -> {
            startActivity(new Intent(requireContext(), LoginActivity.class).putExtras(new LoginActivityArgs(false, null).toBundle()));
            return Unit.INSTANCE;
        }));
    }

    /**
     * Returns Unit so the EventObserver lambdas above can return it directly.
     */
    private Unit toast(int text) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }

    private void openDetails(StoreApp app) {
        // The device comes from the activity's "device" extra, not the fragment's arguments; the
        // title falls back to the package name.
        DtoNetworkDevice device = requireActivity().getIntent().getParcelableExtra("device");
        String title = app.getTitle() != null ? app.getTitle() : app.getPackage();
        NavHostFragment.findNavController(this).navigate(
                AppsFromStoreCategoryFragmentDirections.Companion.toAppDetails(title, device, app, true));
    }
}
