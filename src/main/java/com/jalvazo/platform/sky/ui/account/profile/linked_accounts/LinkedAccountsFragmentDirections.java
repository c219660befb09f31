/*
 * Supplies the navigation action from the linked accounts list to an account link's details
 * screen. Callers get it through companion.toLinkedAccountDetails, which rejects a null id and
 * wraps it in a NavDirections with a fixed action id and an arguments bundle carrying that id.
 */
package com.jalvazo.platform.sky.ui.account.profile.linked_accounts;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.jalvazo.platform.sky.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LinkedAccountsFragmentDirections {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final NavDirections toLinkedAccountDetails(String accountLinkId) {
            Intrinsics.checkNotNullParameter(accountLinkId, "accountLinkId");
            return new LinkedAccountDetailsAction(accountLinkId);
        }

        /**
         * Overload taking the Kotlin marker, used by the static field initializer; the marker is
         * ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private static final class LinkedAccountDetailsAction implements NavDirections {
        private final String accountLinkId;
        private final int actionId;

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The destination must read the id under this exact key; a new Bundle is built on each
            // call.
            bundle.putString("account_link_id", accountLinkId);
            return bundle;
        }

        public LinkedAccountDetailsAction(String accountLinkId) {
            Intrinsics.checkNotNullParameter(accountLinkId, "accountLinkId");
            this.accountLinkId = accountLinkId;
            this.actionId = R.id.action_linkedAccountsFragment_to_linkedAccountDetailsFragment;
        }

        /**
         * Equality and hashCode use only the id, since the action id is the same for every
         * instance, so two actions built for "x" are equal.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LinkedAccountDetailsAction)) {
                return false;
            }
            LinkedAccountDetailsAction otherAction = (LinkedAccountDetailsAction) other;
            return Intrinsics.areEqual(accountLinkId, otherAction.accountLinkId);
        }

        public int hashCode() {
            return accountLinkId.hashCode();
        }

        public String toString() {
            return "ActionLinkedAccountsFragmentToLinkedAccountDetailsFragment(accountLinkId=" + accountLinkId + ")";
        }
    }
}
