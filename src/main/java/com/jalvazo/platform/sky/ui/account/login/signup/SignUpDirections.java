/*
 * Provides the single navigation action for this screen through a companion object.
 * toDefaultAction() returns an argument-free action with a fixed id.
 */
package com.jalvazo.platform.sky.ui.account.login.signup;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SignUpDirections {
    /**
     * The one shared instance. Callers reach toDefaultAction() through SignUpDirections.Companion.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public final NavDirections toDefaultAction() {
            return new androidx.navigation.ActionOnlyNavDirections(2131361857);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
