/*
 * Hosts the built-in apps pager. onCreateView inflates the tab pager binding, then setupViewPager
 * builds a BuiltInAppsPagerAdapter from the "device" argument and links the TabLayout to the
 * ViewPager2 through a labelling TabLayoutMediator.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps;

import app.ui.binding.TabPagerBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

public final class BuiltInAppsFragment extends com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.HiltBuiltInAppsFragment {
    /**
     * The binding is set from onCreateView until onDestroyView, and getBinding returns null
     * outside that window.
     */
    private TabPagerBinding binding;

    private TabPagerBinding getBinding() {
        return this.binding;
    }

    /**
     * Tab holds only DEVICE, so values().length is 1 and the tab strip is set to GONE.
     */
    private void updateTabVisibility() {
        // Tabs are only shown when there is more than one page
        this.getBinding().tabLayout.setVisibility(
                BuiltInAppsPagerAdapter.Tab.values().length > 1 ? View.VISIBLE : View.GONE);
    }

    private void setupViewPager() {
        this.updateTabVisibility();
        ViewPager2 viewPager = this.getBinding().viewPager;
        Bundle arguments = this.getArguments();
        DtoNetworkDevice device;
        BuiltInAppsPagerAdapter pagerAdapter;
        // If the arguments or the "device" parcelable are missing, the adapter stays null and the
        // pager gets no pages.
        if (arguments != null && (device = (DtoNetworkDevice) arguments.getParcelable("device")) != null) {
            FragmentActivity activity = this.requireActivity();
            pagerAdapter = new BuiltInAppsPagerAdapter(activity, device);
        } else {
            pagerAdapter = null;
        }
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = this.getBinding().tabLayout;
        ViewPager2 pager = this.getBinding().viewPager;
        // The mediator is attached after setAdapter because it reads the adapter the pager holds
        // at that moment.
        new TabLayoutMediator(tabLayout, pager, (tab, position) -> configureTab(this, tab, position)).attach();
    }

    private static void configureTab(BuiltInAppsFragment fragment, TabLayout.Tab tab, int position) {
        // Position 0, the DEVICE ordinal, gets the string resource with this id, and every other
        // position gets an empty label.
        tab.setText(position == BuiltInAppsPagerAdapter.Tab.DEVICE.ordinal() ? fragment.getString(2132017282) : "");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.binding = TabPagerBinding.inflate(inflater, container, false);
        this.setupViewPager();
        LinearLayout root = this.getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding releases the views, which this fragment can outlive.
        this.binding = null;
    }
}
