/*
 * Offers a single-choice list preference whose rows are drawn as text, plus a dialog that commits
 * a choice as soon as a row is tapped. The preference owns one adapter that its inline widget and
 * the dialogs built by createDialog share, so updateItems changes what both show. A tap stores the
 * item through setValue2, locks the list and the cancel button, and after a short delay calls
 * onPositive and then dismiss. onShow2 unlocks them again. Value changes arrive through
 * onValueChanged2 and end up as either the title or the summary.
 */
package com.jalvazo.platform.devicewidget.config.preference;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalvazo.platform.R;
import com.jalvazo.platform.ui.widget.ObjectListAdapter;

import java.util.List;

public class ListPreference2 extends ViewPreference {

    /**
     * Shared by the inline widget and every dialog built by createDialog.
     */
    private final ListItemAdapter adapter;

    public ListPreference2(final Activity activity, List items) {
        super(activity);
        adapter = new ListItemAdapter(activity, items);
        setWidget(adapter);
    }

    /**
     * Builds a standalone dialog with its own adapter over items and no backing preference, then
     * shows it at once.
     */
    public static PreferenceDialogBuilder create(Activity context, final PreferenceDialogBuilder.PreferenceDialogListener listener, String title, List items) {
        return new ListDialog(context, listener, title, new ListItemAdapter(context, items)).show();
    }

    private static final class ListItemAdapter extends ObjectListAdapter {

        ListItemAdapter(Context context, List items) {
            super(context, items);
        }

        /**
         * Reuses convertView when one is given and keeps the text view in a ViewHolder tag, so
         * findViewById runs only for newly inflated rows.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.row_list_single_value_choice, parent, false);
                holder = new ViewHolder();
                holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Each item is cast to CharSequence, so an item of any other type fails here with a
            // ClassCastException.
            CharSequence item = (CharSequence) getItem(position);
            holder.textView.setText(item);

            return convertView;
        }

        private static final class ViewHolder {
            TextView textView;
        }
    }

    private static class ListDialog extends BaseWidgetPreference.PreferenceDialogBuilder implements AdapterView.OnItemClickListener {

        private final ObjectListAdapter adapter;
        private AbsListView listView;

        public ListDialog(Activity activity, final BaseWidgetPreference.PreferenceDialogBuilder.PreferenceDialogListener listener, CharSequence title, BaseWidgetPreference baseWidgetPreference, Object value, ObjectListAdapter adapter) {
            super(activity, listener, title, baseWidgetPreference, value);
            this.adapter = adapter;
        }

        public ListDialog(Activity activity, final BaseWidgetPreference.PreferenceDialogBuilder.PreferenceDialogListener listener, CharSequence title, ObjectListAdapter adapter) {
            super(activity, listener, title);
            this.adapter = adapter;
        }

        /**
         * Sets whether the list is enabled and whether the negative button responds to clicks. It
         * is called with false after a tap and with true when the dialog is shown.
         */
        private void setPositiveEnabled(boolean enable) {
            listView.setEnabled(enable);
            ((AlertDialog) getDialog())
                    .getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setClickable(enable);
        }

        @Override
        protected CharSequence getTitleText(Context context) {
            // The title comes from the message passed to the constructor.
            return getMessage();
        }

        @Override
        protected CharSequence getNegativeButtonText(Context context) {
            return context.getText(R.string.dialog_cancel);
        }

        @Override
        protected CharSequence getPositiveButtonText(Context context) {
            // With no positive text the dialog has no OK button, so tapping a row is the only way
            // to commit.
            return null;
        }

        @Override
        protected View createView(Activity activity) {
            View rootView = LayoutInflater.from(activity).inflate(R.layout.alert_list_single_choice, null, false);
            listView = (AbsListView) rootView.findViewById(android.R.id.list);
            listView.setOnItemClickListener(this);
            listView.setAdapter(adapter);
            // The current value is looked up through adapter.indexOf using its string form. A
            // result of -1 leaves every row unchecked, and a null value skips the lookup.
            Object visibility = getValue();
            if (visibility != null) {
                int pos = adapter.indexOf(visibility.toString());
                if (pos != -1) {
                    listView.setSelection(pos);
                    listView.setItemChecked(pos, true);
                }
            }

            return rootView;
        }

        @Override
        public void onItemClick(final AdapterView parent, final View view, final int position, long id) {
            // Checks the tapped row at once, so the choice stays visible during the delay before
            // the dialog closes.
            listView.setItemChecked(position, true);
            setValue2(parent.getItemAtPosition(position));

            // Blocks further taps and cancel clicks while the delayed commit is pending, so a
            // second row cannot replace the value before onPositive runs.
            setPositiveEnabled(false);
            // Waits 180 ms so the checked state can be seen, then commits the value set above and
            // closes the dialog.
            parent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onPositive();
                    dismiss();
                }
            }, 180L);
        }

        /**
         * Re-enables the list and the cancel button each time the dialog appears, undoing the lock
         * left by an earlier tap.
         */
        @Override
        protected void onShow2(DialogInterface dialog) {
            super.onShow2(dialog);
            setPositiveEnabled(true);
        }
    }

    @Override
    protected void onValueChanged2(Object value) {
        updateValue((String) value);
    }

    /**
     * Hands the value to the base class first. It is then shown as the title with an empty summary
     * when isShowAsTitle is true, and as the summary otherwise.
     */
    protected void updateValue(String value) {
        super.onValueChanged2(value);

        if (isShowAsTitle()) {
            setTitle2(value);
            value = null;
        }
        setSummary(value);
    }

    /**
     * Replaces the items of the shared adapter, so an open dialog from createDialog sees the new
     * list too.
     */
    public void updateItems(List items) {
        adapter.setItems(items);
    }

    /**
     * Builds a dialog bound to this preference, with the current value as the preselected row.
     * getValue2 must hold a String or null, because it is cast.
     */
    @Override
    public PreferenceDialogBuilder createDialog() {
        return new ListDialog(getActivity(), getInternalListener(), getDialogTitle(), this, (String) getValue2(), adapter).show();
    }
}
