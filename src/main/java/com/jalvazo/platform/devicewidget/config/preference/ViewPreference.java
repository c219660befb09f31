/*
 * Abstract base preference that holds an ObjectListAdapter, set either through the two-argument
 * constructor or through setWidget; the one-argument constructor leaves it null.
 */
package com.jalvazo.platform.devicewidget.config.preference;

import android.app.Activity;

import com.jalvazo.platform.ui.widget.ObjectListAdapter;

public abstract class ViewPreference extends  BaseWidgetPreference {
  private ObjectListAdapter widget;

  public ViewPreference(Activity activity) {
    this(activity, null);
  }

  public void setWidget(ObjectListAdapter objectlistadapter) {
    widget = objectlistadapter;
  }

  public ViewPreference(Activity activity, ObjectListAdapter objectlistadapter) {
    super(activity);
    widget = objectlistadapter;
  }
}
