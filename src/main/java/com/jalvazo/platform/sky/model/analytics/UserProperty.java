/*
 * Defines two user properties as singletons, each carrying a fixed key (user_logged_in or
 * notifications_granted) read through getName. Unlike UiAction, there is no toString override, so
 * printing an instance does not give the key.
 */
package com.jalvazo.platform.sky.model.analytics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class UserProperty {
    private final String name;

    private UserProperty(String name) {
        this.name = name;
    }

    /**
     * The marker is ignored and only makes this signature differ from the private one.
     */
    public UserProperty(String str, DefaultConstructorMarker defaultConstructorMarker) {
        this(str);
    }

    public final String getName() {
        return this.name;
    }

    public static final class IsLoggedIn extends UserProperty {
        public static final IsLoggedIn INSTANCE = new IsLoggedIn();

        private IsLoggedIn() {
            super("user_logged_in", null);
        }
    }

    public static final class IsNotificationPermissionGranted extends UserProperty {
        public static final IsNotificationPermissionGranted INSTANCE = new IsNotificationPermissionGranted();

        private IsNotificationPermissionGranted() {
            super("notifications_granted", null);
        }
    }
}
