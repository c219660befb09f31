/*
 * Opens a separate editor activity for an array-typed property and shows how many items the
 * current value holds. showActivity rejects non-array properties, then passes the preference data
 * to ArrayPreferenceActivity as a parcelable extra. onValueChanged2 turns the value into a count
 * for the summary or the title.
 */
package com.jalvazo.platform.devicewidget.config.preference;

import android.app.Activity;
import android.content.Intent;

import java.util.Collection;

import app.base2.LocaleUtils;

public class ArrayPreference extends ActivityWidgetPreference
{

  public ArrayPreference(Activity activity)
  {
    super(activity);
  }

  @Override
  protected void showActivity(Activity activity, ActivityWidgetPreference.ActivityPreferenceData activitypreferencedata)
  {
    // Only a property whose type string is exactly "array" may be edited here; any other type
    // fails fast with a RuntimeException and no activity is started.
    if (!"array".equals(activitypreferencedata.property.getType()))
    {
      throw new RuntimeException("Property type is not ARRAY");
    } else
    {
      Intent intent = new Intent(activity, ArrayPreferenceActivity.class);
      intent.putExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA", activitypreferencedata);
      activity.startActivity(intent);
      return;
    }
  }

  // Shows the number of array items as the summary, or as the title when configured so
  @Override
  protected void onValueChanged2(Object obj)
  {
    String s;
    super.onValueChanged2(obj);
    // A null value and an unsupported value type both count as zero; a list of three items gives
    // "3", and an array of length 2 gives "2".
    if (obj == null)
    {
      s = String.format(LocaleUtils.getDefaultLocale(), "%d", new Object[] {
        Integer.valueOf(0)
      });
    } else if (obj instanceof Collection)
    {
      s = String.format(LocaleUtils.getDefaultLocale(), "%d", new Object[] {
        Integer.valueOf(((Collection)obj).size())
      });
    } else if (obj instanceof Object[])
    {
      s = String.format(LocaleUtils.getDefaultLocale(), "%d", new Object[] {
        Integer.valueOf(((Object[])obj).length)
      });
    } else
    {
      s = String.format(LocaleUtils.getDefaultLocale(), "%d", new Object[] {
        Integer.valueOf(0)
      });
    }
    // In title mode the count replaces the title, and the summary is cleared by passing null.
    if (isShowAsTitle())
    {
      setTitle2(s);
      s = null;
    }
    setSummary(s);
    return;
  }
}
