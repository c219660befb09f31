/*
 * Lets a widget setting hold several strings picked from a fixed list, with a minimum and a
 * maximum count. MultiSelectPreference shows the stored list, joined by commas, as its summary.
 * When edited, it opens a MultiSelectDialogBuilder with its entries, counts and current list. The
 * builder keeps a boolean array parallel to entries: setEntries sizes it, setSelectedValues and
 * list clicks fill it, and getSelectedValues turns it back into strings. The positive button is
 * rewired so that onPositive can reject a count outside the range with a toast; only a valid
 * choice is stored and confirmed before the dialog closes. A minimum and maximum of one switch the
 * list to single choice.
 */
package com.jalvazo.platform.devicewidget.config.preference;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.jalvazo.platform.R;
import com.jalvazo.platform.ui.widget.ObjectListAdapter;

import app.util2.ToastManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class MultiSelectPreference extends BaseWidgetPreference
{
    /**
     * The defaults allow any number of picks; the setters' values are passed to each new dialog.
     */
    private int minCount = 0;
    private int maxCount = Integer.MAX_VALUE;

    private String[] entries;


    public MultiSelectPreference(final Activity activity)
    {
        super(activity);

    }


    /**
     * Standalone dialog with no backing preference. setEntries comes last here and only builds the
     * check array, so nothing starts checked.
     */
    public static PreferenceDialogBuilder create(Activity activity, PreferenceDialogBuilder.PreferenceDialogListener listener, String message, String[] entries, int minCount, int maxCount)
    {
        return new MultiSelectDialogBuilder(activity, listener, message)
                .setMinCount(minCount)
                .setMaxCount(maxCount)
                .setEntries(entries).show();
    }

    @Override
    protected void onValueChanged2(final Object value)
    {
        super.onValueChanged2(value);
        final List strings = (List) value;
        // A null list shows no summary; otherwise the items are joined with a comma and a space,
        // so [A, B] becomes A, B.
        final String join = strings == null ? null : TextUtils.join(", ", strings);
        setSummary(join);
    }


    public void setEntries(String[] entries)
    {
        this.entries = entries;
    }


    public void setMaxCount(final int maxCount)
    {
        this.maxCount = maxCount;
    }


    public void setMinCount(final int minCount)
    {
        this.minCount = minCount;
    }


    @Override
    public PreferenceDialogBuilder createDialog()
    {
        final MultiSelectDialogBuilder builder =
                new MultiSelectDialogBuilder(this.getActivity(),
                                             this.getInternalListener(),
                                             this.getDialogTitle(),
                                             this,
                                             (List) this.getValue2())
                .setMinCount(this.minCount)
                .setMaxCount(this.maxCount)
                .setEntries(this.entries);
        // Has to come after setEntries. setValue2 runs applyValue, which checks the matching
        // entries, and setSelectedValues throws while the check array does not exist.
        builder.setValue2(this.getValue2());
        return builder.show();
    }


    /**
     * Builder that keeps a check state for each entry and validates the checked count on confirm.
     */
    public static class MultiSelectDialogBuilder extends PreferenceDialogBuilder
    {
        private String[] entries;

        /**
         * Parallel to entries: checked[i] says whether entries[i] is picked. It is created or
         * cleared by setEntries.
         */
        private boolean[] checked;

        private int minCount;
        /**
         * minCount starts at 0 and maxCount at Integer.MAX_VALUE; the setters keep minCount no
         * greater than maxCount.
         */
        private int maxCount = Integer.MAX_VALUE;

        private Toast toast;

        private ListView listView;

        public MultiSelectDialogBuilder(Activity activity, PreferenceDialogListener listener, CharSequence message)
        {
            super(activity, listener, message);
        }

        private int countChecked()
        {
            int count = 0;
            if (this.checked == null)
            {
                return 0;
            }
            else
            {
                boolean[] items;
                int length = (items = this.checked).length;

                for (int i = 0; i < length; ++i)
                {
                    boolean b = items[i];
                    if (b)
                    {
                        ++count;
                    }
                }

                return count;
            }
        }

        /**
         * Only an exact range of one item switches the list to single choice.
         */
        private boolean isSingleChoice()
        {
            return this.minCount == 1 && this.maxCount == 1;
        }

        private void applyChecked(ListView listView, boolean[] checkedItems)
        {
            if (listView != null && checkedItems != null)
            {
                for (int i = 0; i < checkedItems.length; ++i)
                {
                    listView.setItemChecked(i, checkedItems[i]);
                }
            }

        }

        protected ObjectListAdapter createAdapter(Context context, String[] entries)
        {
            return new MultiSelectAdapter(context, entries);
        }

        /**
         * Builds the picks in entry order from the check array. For example, entries {A, B, C}
         * with checks {true, false, true} give [A, C]. Returns null when either array is missing.
         */
        public final List getSelectedValues()
        {
            if (this.entries != null && this.checked != null)
            {
                List strings = new ArrayList(this.entries.length);

                for (int i = 0; i < this.checked.length; ++i)
                {
                    if (this.checked[i])
                    {
                        strings.add(this.entries[i].toString());
                    }
                }

                return strings;
            }
            else
            {
                return null;
            }
        }

        /**
         * Finds the list, checks the entries that match value and pushes those checks into the
         * list.
         */
        protected void bindView(View view, List value)
        {
            this.listView = (ListView) view.findViewById(android.R.id.list);
            this.setSelectedValues(value);
            this.applyChecked(this.listView, this.checked);
        }

        /**
         * Throws until setEntries has built the check array. A null or empty collection clears
         * every check; otherwise each entry is checked exactly when the collection contains it,
         * and strings that are not among the entries are ignored.
         */
        public final void setSelectedValues(Collection<String> values)
        {
            if (this.checked == null)
            {
                throw new IllegalStateException("Call setValues(String[]) first");
            }
            else
            {
                if (values != null && !values.isEmpty())
                {
                    for (int i = 0; i < this.entries.length; ++i)
                    {
                        String value = this.entries[i];
                        this.checked[i] = values.contains(value);
                    }
                }
                else
                {
                    Arrays.fill(this.checked, false);
                }

                this.applyChecked(this.listView, this.checked);
            }
        }

        /**
         * An existing array of the same length is cleared and reused, and any other length gets a
         * new array, so previous checks are always dropped.
         */
        public final MultiSelectDialogBuilder setEntries(String[] values)
        {
            if (this.checked != null && this.checked.length == values.length)
            {
                Arrays.fill(this.checked, false);
            }
            else
            {
                this.checked = new boolean[values.length];
            }

            this.entries = values;
            return this;
        }

        /**
         * Lowering max below min pulls min down too: min 3 followed by setMaxCount(2) leaves both
         * at 2. setMinCount mirrors this upward, so the later call wins.
         */
        public MultiSelectDialogBuilder setMaxCount(int maxCount)
        {
            this.maxCount = maxCount;
            if (maxCount < this.minCount)
            {
                this.minCount = maxCount;
            }

            return this;
        }

        public MultiSelectDialogBuilder setMinCount(int minCount)
        {
            this.minCount = minCount;
            if (minCount > this.maxCount)
            {
                this.maxCount = minCount;
            }

            return this;
        }

        /**
         * Calls the parent's setValue2 directly, because this class's override routes back here
         * and would recurse.
         */
        public void applyValue(final List value)
        {
            super.setValue2(value);
            this.setSelectedValues(value);
        }

        @Override
        protected CharSequence getNegativeButtonText(final Context context)
        {
            return context.getText(2132017208);
        }

        @Override
        protected CharSequence getPositiveButtonText(final Context context)
        {
            return context.getText(R.string.jalvazo_config_ok);
        }

        @Override
        protected CharSequence getTitleText(final Context context)
        {
            return this.getMessage();
        }

        @Override
        protected void onBindView(final View view, final Object value)
        {
            this.bindView(view, (List) value);
        }

        @Override
        protected View createView(final Activity activity)
        {
            // Throws when entries were never set.
            final String[] entries = this.entries;
            if (this.checked == null || entries == null)
            {
                throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");
            }
            else
            {
                final LayoutInflater inflater = LayoutInflater.from(activity);
                final View v = inflater.inflate(R.layout.widget_general_preference_dialog, null);
                final ListView listView = (ListView) v.findViewById(android.R.id.list);
                // In single-choice mode the ListView unchecks the old row itself; in multiple mode
                // each tapped row toggles.
                listView.setChoiceMode(this.isSingleChoice() ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
                listView.setAdapter(this.createAdapter(activity, entries));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
                    {

                        // In single choice the check array is rewritten so only the tapped row is
                        // true; in multiple mode it is copied from the ListView's own checked
                        // positions.
                        if (isSingleChoice())
                        {
                            for (int i = 0; i < checked.length; i++)
                            {
                                checked[i] = i == position;
                            }
                        }
                        else
                        {
                            readCheckedState((ListView) parent);
                        }
                    }
                });
                return v;
            }
        }

        /**
         * Positions missing from the SparseBooleanArray read as false, and a null array clears
         * every check.
         */
        private void readCheckedState(ListView listView)
        {
            if (listView != null)
            {
                SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
                int i;
                if (checkedItemPositions != null)
                {
                    for (i = 0; i < this.checked.length; ++i)
                    {
                        this.checked[i] = checkedItemPositions.get(i);
                    }
                }
                else
                {
                    Arrays.fill(this.checked, false);
                }
            }

        }

        @Override
        protected void onPositive()
        {
            Context context = this.getActivity();
            int checkedCount = this.countChecked();
            // For example, with maxCount 2 and three rows checked, the max toast shows and the
            // dialog stays open; with minCount 1 and none checked, the min toast shows instead.
            if (checkedCount > this.maxCount)
            {
                this.toast = ToastManager.getInstance().show(context,
                                                             context.getResources().getQuantityString(R.plurals.jalvazo_config_picker_max_picks, this.maxCount, new Object[]{Integer.valueOf(this.maxCount)}),
                                                             Toast.LENGTH_LONG);
            }
            else if (checkedCount < this.minCount)
            {
                this.toast = ToastManager.getInstance().show(context,
                                                             context.getResources().getQuantityString(R.plurals.jalvazo_config_picker_min_picks, this.minCount, new Object[]{Integer.valueOf(this.minCount)}),
                                                             Toast.LENGTH_LONG);
            }
            else
            {
                // Selected values are stored before super.onPositive(), so the confirmed value
                // matches the checks.
                this.applyValue(this.getSelectedValues());
                super.onPositive();
                this.dismiss();
            }

        }

        @Override
        protected void notifyChanged()
        {
            // Any change cancels an open count-error toast.
            super.notifyChanged();
            if (this.toast != null)
            {
                this.toast.cancel();
            }

        }

        @Override
        protected void onShow2(final DialogInterface dialog)
        {
            // Replacing the positive click handler stops the automatic dismiss, so onPositive() can
            // refuse a count outside the range.
            super.onShow2(dialog);
            ((AlertDialog) dialog).getButton(
                    DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    MultiSelectDialogBuilder.this.onPositive();
                }
            });
        }

        /**
         * Every value set on the builder also updates the checks, so the stored list and the
         * checked rows stay in step; setEntries must come first.
         */
        @Override
        public void setValue2(Object value)
        {
            this.applyValue((List) value);
        }

        public MultiSelectDialogBuilder(final Activity activity,
                                        final PreferenceDialogListener listener,
                                        final CharSequence message,
                                        final BaseWidgetPreference preference,
                                        final List value)
        {
            super(activity, listener, message, preference, value);
        }

        /**
         * Row adapter: each row uses the platform's activated single-line layout, is marked
         * activated and shows its entry string.
         */
        private final class MultiSelectAdapter extends ObjectListAdapter
        {

            private MultiSelectAdapter(Context context, String[] objects)
            {
                super(context, objects);
            }

            @Override
            public View getView(final int position, View convertView, final ViewGroup parent)
            {
                if (convertView == null)
                {
                    convertView = this.getInflater().inflate(android.R.layout.simple_list_item_activated_1, parent, false);
                }

                final TextView textView = (TextView) convertView;
                textView.setActivated(true);
                textView.setText((CharSequence) this.getItem(position));
                return convertView;
            }
        }
    }
}
