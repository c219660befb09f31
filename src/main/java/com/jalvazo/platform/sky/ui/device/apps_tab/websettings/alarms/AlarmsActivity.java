package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.alarms;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.lifecycle2.CallUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

public final class AlarmsActivity extends HiltAlarmsActivity {

  public static final Companion companion = new Companion(null);

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Builds the intent that opens the alarm screen.
     * @param context context to start the activity from
     * @param device the device whose alarms are shown
     * @param alarms the alarms passed to the screen
     */
    public final Intent createIntent(Context context, DtoNetworkDevice device, AlarmEntry[] alarms) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(device, "device");
      Intrinsics.checkNotNullParameter(alarms, "alarms");
      Intent intent = new Intent(context, AlarmsActivity.class);
      // The receiving screen must read the same "alarms" and "device" keys. The entries travel as
      // a Parcelable array and are rebuilt through AlarmEntry.CREATOR.
      intent.putExtra("alarms", alarms);
      intent.putExtra("device", device);

      return intent;
    }

    private Companion() {
    }

  }

  @Override
  protected NavGraph createNavGraph(NavInflater navInflater) {
    Intrinsics.checkNotNullParameter(navInflater, "navInflater");
    return navInflater.inflate(2131820545);
  }

  @Override
  protected void onCreate(Bundle bundle) {
    // Called before super.onCreate, so it takes effect before the base class's onCreate runs.
    this.supportRequestWindowFeature(10);
    super.onCreate(bundle);
  }

  @Override
  public boolean onSupportNavigateUp() {
    // Up navigation is handed entirely to CallUtils.navigateUp, and its result is returned
    // unchanged.
    return CallUtils.navigateUp(this.getNavController(), this);
  }
}
