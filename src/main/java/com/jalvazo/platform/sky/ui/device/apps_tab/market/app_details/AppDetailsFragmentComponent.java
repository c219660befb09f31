/*
 * Declares the single injection method that a generated component exposes to fill an
 * AppDetailsFragment's fields.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details;

public interface AppDetailsFragmentComponent {
    public void injectFragment(AppDetailsFragment appDetailsFragment);
}
