/*
 * Supplies three argument-free navigation actions, each wrapping a different fixed action id.
 * AccountFragment fires firstAction on a change-email event, secondAction on change-name and
 * thirdAction on edit.
 */
package com.jalvazo.platform.sky.ui.account.profile;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AccountDirections {
    /**
     * The single shared instance that callers use as AccountDirections.Companion.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public final NavDirections firstAction() {
            return new androidx.navigation.ActionOnlyNavDirections(2131361854);
        }

        public final NavDirections secondAction() {
            return new androidx.navigation.ActionOnlyNavDirections(2131361855);
        }

        public final NavDirections thirdAction() {
            return new androidx.navigation.ActionOnlyNavDirections(2131361856);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
