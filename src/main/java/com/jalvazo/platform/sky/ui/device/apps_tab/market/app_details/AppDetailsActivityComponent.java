/*
 * Declares the single injection method that HiltAppDetailsActivity calls once on its generated
 * component.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details;

public interface AppDetailsActivityComponent {
    public void injectActivity(AppDetailsActivity appDetailsActivity);
}
