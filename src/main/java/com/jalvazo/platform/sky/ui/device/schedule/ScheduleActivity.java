/*
 * Opens the schedule screen for one network device and hosts its navigation graph. The companion's
 * start method puts the device into the launch intent under "device", adds the widget id under
 * "widget_id" only when one is given, and then starts the activity from the caller's context. Once
 * running, the activity inflates the schedule graph and sends up navigation through its nav
 * controller.
 */
package com.jalvazo.platform.sky.ui.device.schedule;

import android.content.Context;
import android.content.Intent;

import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;

import app.lifecycle2.CallUtils;

import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hosts the schedule navigation graph; back presses are routed through its nav controller by
 * CallUtils.navigateUp.
 */
public final class ScheduleActivity extends ScheduleBaseActivity {

    public static final Companion companion = new Companion(null);
    @Override
    public boolean onSupportNavigateUp() {
        return CallUtils.navigateUp(getNavController(), this);
    }

    @Override
    protected NavGraph createNavGraph(NavInflater navInflater) {
        return navInflater.inflate(R.navigation.nav_graph_schedule);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Fills in the default for the optional widget filter: when bit 4 of the mask is set, the
         * third argument is replaced by null before start runs, so the activity launches with no
         * widget id extra.
         */
        public static void start$default(Companion companion, Context context, DtoNetworkDevice device, String widgetIdFilter, int mask, Object handler) {
            if ((mask & 4) != 0) {
                widgetIdFilter = null;
            }

            companion.start(context, device, widgetIdFilter);
        }

        /**
         * The context and device must be non-null, or the null check throws before any intent is
         * built.
         */
        public final void start(Context context, DtoNetworkDevice device, String widgetIdFilter) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(device, "device");
            final Intent intent = new Intent(context, ScheduleActivity.class);
            intent.putExtra("device", device);
            // Leaving the extra out, rather than storing null, means the screen's arguments have
            // no widget id, so no entry is added on open.
            if (widgetIdFilter != null) {
                intent.putExtra("widget_id", widgetIdFilter);
            }

            context.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

    }
}
