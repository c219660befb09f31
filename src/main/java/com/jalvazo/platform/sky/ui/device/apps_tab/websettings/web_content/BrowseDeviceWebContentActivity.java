/*
 * Builds the launch intent for a navigation-host activity that shows web content for one device,
 * and supplies that activity's navigation graph and up handling. Callers can use either the static
 * createIntent or the Companion's newIntent, and both produce the same extras.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.web_content;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.lifecycle2.CallUtils;

import android.content.Context;
import android.content.Intent;

import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

public final class BrowseDeviceWebContentActivity extends BrowseDeviceWebContentActivityBase {

    /**
     * The single Companion instance, built through the marker overload because the no-argument
     * constructor is private.
     */
    public static final Companion Companion = new Companion(null);

    /** Kotlin callers reach the companion's factory through this static form. */
    public static Intent createIntent(Context context, DtoNetworkDevice device, String url, String title) {
        return Companion.newIntent(context, device, url, title);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Context, device and url must be non-null or checkNotNullParameter throws. Title is
         * optional, and a null title leaves the "title" extra out entirely instead of storing
         * null.
         */
        public final Intent newIntent(Context context, DtoNetworkDevice device, String url, String title) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(device, "device");
            Intrinsics.checkNotNullParameter(url, "url");
            Intent intent = new Intent(context, BrowseDeviceWebContentActivity.class);
            intent.putExtra("device", device);
            intent.putExtra("url", url);
            if (title != null) {
                intent.putExtra("title", title);
            }
            return intent;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Short-circuits, so CallUtils.navigateUp with the nav controller runs only when the
        // default up handling returned false.
        return super.onSupportNavigateUp() || CallUtils.navigateUp(getNavController(), this);
    }

    @Override
    protected NavGraph createNavGraph(NavInflater navInflater) {
        Intrinsics.checkNotNullParameter(navInflater, "navInflater");
        // navigation graph resource of this screen
        return navInflater.inflate(2131820565);
    }
}
