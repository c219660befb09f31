/*
 * Gives the built-in apps pager one fragment per Tab constant, each built for the device passed to
 * the constructor.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.device.ElraViaFragment;

public final class BuiltInAppsPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {

    private final DtoNetworkDevice device;

    @Override
    public Fragment createFragment(int position) {
        // getItemCount equals the number of Tab constants and DEVICE is the only constant, so
        // every position the pager requests is 0 and lands in this branch.
        if (position == Tab.DEVICE.ordinal()) {
            return ElraViaFragment.Companion.newInstance(device);
        } else {
            throw new IllegalStateException("no such position");
        }
    }

    @Override
    public int getItemCount() {
        return Tab.values().length;
    }

    public BuiltInAppsPagerAdapter(final FragmentActivity activity,
            final DtoNetworkDevice device) {
        super(activity);
        this.device = device;
    }

    public enum Tab {
        DEVICE
    }
}
