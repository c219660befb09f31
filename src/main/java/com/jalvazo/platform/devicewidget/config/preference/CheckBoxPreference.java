/*
 * Boolean preference shown as a checkable row that flips its value on tap instead of opening a
 * dialog. bindView finds the checkable view, and every value change keeps it in sync. showDialog
 * inverts the value, stores it and reports it through onDialogPositive, using a builder whose
 * dialog view is null.
 */
package com.jalvazo.platform.devicewidget.config.preference;

import android.app.Activity;
import android.view.View;
import android.widget.Checkable;

public class CheckBoxPreference extends BaseWidgetPreference {

  private Checkable checkBox;

  public static BaseWidgetPreference.PreferenceDialogBuilder create(Activity activity, BaseWidgetPreference.PreferenceDialogBuilder.PreferenceDialogListener preferencedialoglistener, String s)
  {
    return (new CheckBoxPreferenceBuilder(activity, preferencedialoglistener, s)).show();
  }

  public CheckBoxPreference(Activity activity)
  {
    super(activity);
    setLayoutResId(2131558748);
  }

  @Override
  protected void onValueChanged2(Object obj)
  {
    // The cast requires the value to be a Boolean or null; any other type throws
    // ClassCastException.
    updateCheckedState((Boolean)obj);
  }

  protected void updateCheckedState(Boolean boolean1)
  {
    super.onValueChanged2(boolean1);
    // The checkable is null before bindView runs or when the layout lacks it, so then only the
    // stored value is updated; a null value counts as unchecked.
    if (checkBox != null)
    {
      Checkable checkable = checkBox;
      boolean flag;
      if (boolean1 != null)
        flag = boolean1.booleanValue();
      else
        flag = false;
      checkable.setChecked(flag);
    }
  }

  @Override
  protected void bindView(View view)
  {
    super.bindView(view);
    // The checkable is looked up under android.R.id.title, so the layout must put a Checkable view
    // at that id.
    checkBox = (Checkable)view.findViewById(android.R.id.title);
    if (checkBox != null)
    {
      Checkable checkable = checkBox;
      Boolean boolean1 = (Boolean)getValue2();
      boolean flag = false;
      if (boolean1 != null)
        flag = boolean1.booleanValue();
      checkable.setChecked(flag);
    }
  }

  // Toggles the value directly instead of showing a dialog
  @Override
  public void showDialog()
  {
    boolean flag = true;
    Boolean boolean1 = (Boolean)getValue2();
    // Null or FALSE becomes TRUE, and TRUE becomes FALSE.
    if (boolean1 == null || !boolean1.booleanValue())
      flag = false;
    Boolean boolean2;
    if (!flag)
      boolean2 = Boolean.TRUE;
    else
      boolean2 = Boolean.FALSE;
    setValue(boolean2);
    onDialogPositive(new CheckBoxPreferenceBuilder(getActivity(), getInternalListener(), getDialogTitle(), this, boolean2), boolean2);
  }

  private static final class CheckBoxPreferenceBuilder extends BaseWidgetPreference.PreferenceDialogBuilder {

    @Override
    protected View createView(Activity activity)
    {
      return null;
    }

    private CheckBoxPreferenceBuilder(Activity activity, BaseWidgetPreference.PreferenceDialogBuilder.PreferenceDialogListener preferencedialoglistener, CharSequence charsequence, BaseWidgetPreference basewidgetpreference, Boolean boolean1)
    {
      super(activity, preferencedialoglistener, charsequence, basewidgetpreference, boolean1);
    }
    private CheckBoxPreferenceBuilder(Activity activity, BaseWidgetPreference.PreferenceDialogBuilder.PreferenceDialogListener preferencedialoglistener, String s)
    {
        super(activity, preferencedialoglistener, s);
    }
  }
}
