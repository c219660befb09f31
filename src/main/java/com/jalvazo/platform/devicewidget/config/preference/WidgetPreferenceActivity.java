/*
 * Base activity for widget preference screens that holds the preference data from the intent and
 * keeps it across recreation and new intents. onCreate reads the intent, lets saved instance state
 * override it, and then calls onPreferenceDataReady if data is present. onNewIntent calls the hook
 * again through readParentClass, but only while the activity is created. dataSet records that data
 * was supplied by setPreferenceData or markDataSet, and it decides whether back navigates up and
 * whether the data is returned to the parent.
 */
package com.jalvazo.platform.devicewidget.config.preference;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.jalvazo.platform.devicewidget.config.general.ActivityPreferenceCallback;
import com.jalvazo.platform.ui.BaseAccountActivity;

public abstract class WidgetPreferenceActivity extends BaseAccountActivity
        implements ActivityPreferenceCallback {
  private ActivityWidgetPreference.ActivityPreferenceData preferenceData;
  /**
   * Guards the hook, so readParentClass during onCreate does not fire it before the saved state is
   * restored.
   */
  private boolean created;
  private boolean dataSet;

  public WidgetPreferenceActivity() {
  }

  protected void readParentClass(Intent intent) {
    // The extra may be null and replaces any data held before.
    ActivityWidgetPreference.ActivityPreferenceData activitypreferencedata = (ActivityWidgetPreference.ActivityPreferenceData) intent.getParcelableExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA");
    preferenceData = activitypreferencedata;
    if (created)
      onPreferenceDataReady(activitypreferencedata);
  }

  protected final ActivityWidgetPreference.ActivityPreferenceData getPreferenceData() {
    ActivityWidgetPreference.ActivityPreferenceData activitypreferencedata = preferenceData;
    if (activitypreferencedata == null)
      activitypreferencedata = null;
    return activitypreferencedata;
  }

  @Override
  public Intent getSupportParentActivityIntent() {
    Intent intent = super.getSupportParentActivityIntent();
    // The device id is added whenever data exists, but the data itself is added only once dataSet
    // is true.
    if (intent != null && preferenceData != null) {
      intent.putExtra("com.smartatoms.jalvazo.extras.EXTRA_DEVICE_ID", preferenceData.deviceId);
      if (dataSet)
        intent.putExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA", preferenceData);
    }
    return intent;
  }

  public final void markDataSet() {
    dataSet = true;
  }

  protected void onPreferenceDataReady(ActivityWidgetPreference.ActivityPreferenceData activitypreferencedata) {
  }

  protected void setPreferenceData(ActivityWidgetPreference.ActivityPreferenceData activitypreferencedata) {
    // Reached through onActivityData; marks the data as set so back and up navigation carry it to
    // the parent.
    preferenceData = activitypreferencedata;
    dataSet = true;
  }

  @Override
  public void onActivityData(ActivityWidgetPreference.ActivityPreferenceData activitypreferencedata) {
    setPreferenceData(activitypreferencedata);
  }

  @Override
  public void onBackPressed() {
    // Once data is set, back acts like up so that the parent intent carries the data; otherwise
    // the default back handling runs.
    if (dataSet)
      navigateUp();
    else
      super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    readParentClass(getIntent());
    // Saved state takes precedence over the intent extra, so a recreated activity keeps the data
    // and flag it held rather than the launch data.
    if (bundle != null) {
      InstanceState instancestate = (InstanceState) bundle.getParcelable("com.smartatoms.jalvazo.devicewidget.config.preference.WidgetPreferenceActivity.EXTRA_INSTANCE_STATE");
      if (instancestate != null) {
        preferenceData = instancestate.preferenceData;
        dataSet = instancestate.dataSet;
      }
    }
    created = true;
    if (preferenceData != null)
      onPreferenceDataReady(preferenceData);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    created = false;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    readParentClass(intent);
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    InstanceState instancestate = new InstanceState();
    instancestate.preferenceData = preferenceData;
    instancestate.dataSet = dataSet;
    bundle.putParcelable("com.smartatoms.jalvazo.devicewidget.config.preference.WidgetPreferenceActivity.EXTRA_INSTANCE_STATE", instancestate);
  }

  /**
   * Parcelable copy of the data and the dataSet flag; writeToParcel and the Parcel constructor
   * must handle the same fields in the same order, the parcelable first and then the int.
   */
  private static final class InstanceState implements Parcelable {

    public static final Creator CREATOR;
    ActivityWidgetPreference.ActivityPreferenceData preferenceData;
    boolean dataSet;

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
      boolean flag = dataSet;
      parcel.writeParcelable(preferenceData, 0);
      // The flag is stored as 1 or 0 and read back as true for any non-zero value.
      parcel.writeInt(flag ? 1 : 0);
    }

    InstanceState() {
    }

    InstanceState(Parcel parcel) {
      preferenceData = (ActivityWidgetPreference.ActivityPreferenceData) parcel.readParcelable(ActivityWidgetPreference.ActivityPreferenceData.class.getClassLoader());
      dataSet = parcel.readInt() != 0;
    }

    static {
      CREATOR = new Creator() {

        @Override
        public InstanceState createFromParcel(Parcel parcel) {
          return new InstanceState(parcel);
        }

        @Override
        public InstanceState[] newArray(int i) {
          return new InstanceState[i];
        }
      };
    }
  }
}
