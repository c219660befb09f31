/*
 * Hilt component contract that performs dependency injection into the Twitter login activity.
 */
package com.jalvazo.platform.devicewidget.config.twitter;

public interface TwitterLoginActivityInjector {
    void doInject(TwitterLoginPreferenceActivity activity);
}
