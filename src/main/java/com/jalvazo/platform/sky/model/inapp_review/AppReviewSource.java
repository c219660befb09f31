package com.jalvazo.platform.sky.model.inapp_review;

/**
 * Place where app review request was made.
 */
public enum AppReviewSource {
    /**
     * Constant names keep their screen-style capitalization, so valueOf() needs them spelled
     * exactly.
     */
    ManageDeviceScreen, MarketScreen
}
