package com.jalvazo.platform.devicewidget.config.facebook;

public interface FacebookLoginInjector {

    /**
     * Takes the concrete activity type, so only FacebookLoginPreferenceActivity instances can be
     * passed.
     */
    void doInject(FacebookLoginPreferenceActivity activity);
}
