/*
 * Immutable holder for four optional String launch arguments of MainActivity, moved in and out of
 * a Bundle under the keys account_operation, message, status and url. The static fromBundle
 * delegates to the Companion parser, and toBundle does the reverse. equals, hashCode and toString
 * cover all four fields, and every field may be null.
 */
package com.jalvazo.platform.sky.ui;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

public final class MainActivityArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    private final String accountOperation;
    private final String message;
    private final String status;
    private final String url;

    public static final MainActivityArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MainActivityArgs)) {
            return false;
        }
        MainActivityArgs other = (MainActivityArgs) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two instances with the same fields,
        // null or not, compare equal.
        return Intrinsics.areEqual(this.accountOperation, other.accountOperation)
                && Intrinsics.areEqual(this.message, other.message)
                && Intrinsics.areEqual(this.status, other.status)
                && Intrinsics.areEqual(this.url, other.url);
    }

    @Override
    public int hashCode() {
        String accountOperation = this.accountOperation;
        // Each field hashes to 0 when null, and the running sum is multiplied by 31 before the
        // next field is added. With only accountOperation set to hash h, the result is h*31*31*31
        // = 29791*h, and all nulls give 0.
        int result = (accountOperation == null ? 0 : accountOperation.hashCode()) * 31;
        String message = this.message;
        result = (result + (message == null ? 0 : message.hashCode())) * 31;
        String status = this.status;
        result = (result + (status == null ? 0 : status.hashCode())) * 31;
        String url = this.url;
        return result + (url != null ? url.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MainActivityArgs(accountOperation=" + this.accountOperation + ", message=" + this.message + ", status=" + this.status + ", url=" + this.url + ")";
    }

    /** No launch arguments: every field null. */
    public MainActivityArgs() {
        this(null, null, null, null);
    }

    public MainActivityArgs(String accountOperation, String message, String status, String url) {
        this.accountOperation = accountOperation;
        this.message = message;
        this.status = status;
        this.url = url;
    }

    public MainActivityArgs(String accountOperation, String message, String status, String url, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits of mask force a field to null: 1 accountOperation, 2 message, 4 status, 8 url. For
        // example, mask 5 nulls accountOperation and status and keeps the other two.
        this((mask & 1) != 0 ? null : accountOperation, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? null : status, (mask & 8) != 0 ? null : url);
    }

    public final String getAccountOperation() {
        return this.accountOperation;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Every key is written even when its value is null, so fromBundle on the result finds each key
     * and reads back the same null.
     */
    public final Bundle toBundle() {
        Bundle result = new Bundle();
        result.putString("account_operation", this.accountOperation);
        result.putString("message", this.message);
        result.putString("status", this.status);
        result.putString("url", this.url);
        return result;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final MainActivityArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Gives the bundle this class's loader before any value is read, since unparcelling
            // may need it.
            bundle.setClassLoader(MainActivityArgs.class.getClassLoader());
            // A missing key yields null, the same as a key that is present with a null value.
            String accountOperation = bundle.containsKey("account_operation") ? bundle.getString("account_operation") : null;
            String message = bundle.containsKey("message") ? bundle.getString("message") : null;
            String status = bundle.containsKey("status") ? bundle.getString("status") : null;
            String url = bundle.containsKey("url") ? bundle.getString("url") : null;
            return new MainActivityArgs(accountOperation, message, status, url);
        }
    }
}
