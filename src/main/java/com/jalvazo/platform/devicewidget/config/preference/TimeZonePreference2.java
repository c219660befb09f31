/*
 * Lets the user pick a time zone from a searchable list and shows the chosen zone's label. The
 * preference stores a zone ID, and updateValue looks it up in its provider to show the matching
 * label as the title or summary. TimeZoneDialog fills a list from a dialog provider, scrolls to
 * the current value, and commits as soon as a row is tapped, also telling an optional
 * ZoneSelectedListener. ZoneHandler delays each search for 500 ms on the main thread. A background
 * FilterTask then filters a snapshot of all zones, and the results replace the provider's items.
 */
package com.jalvazo.platform.devicewidget.config.preference;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.SearchView;

import com.jalvazo.platform.R;

import timezone.TimeZoneItem;
import timezone.TimeZoneProvider;
import app.util2.PatternUtils;
import app.util2.Preconditions2;
import app.util2.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/**
 * Preference that stores the selected time zone by its ID, see {@link #getValue2()}.
 */
public final class TimeZonePreference2 extends BaseWidgetPreference {

    /**
     * Used only to turn a stored ID into its label. The dialog gets its own provider from
     * getInstanceForDialog.
     */
    private final TimeZoneProvider zoneProvider;
    /**
     * Set only by the three-argument constructor. Otherwise it stays null and no zone listener is
     * notified.
     */
    private ZoneSelectedListener listener5;
    /**
     * Passed into each dialog, which records the last tapped zone in its own field.
     */
    private TimeZone selectedZone;

    public TimeZonePreference2(Activity activity) {
        super(activity);
        zoneProvider = TimeZoneProvider.getInstance(activity);
    }

    public static PreferenceDialogBuilder create(Activity context, final PreferenceDialogBuilder.PreferenceDialogListener listener, CharSequence title) {
        return new TimeZoneDialog(context, listener, title).show();
    }

    /**
     * @param initialZone  the zone that is marked as selected
     * @param zoneListener notified when the user selects a time zone
     */
    public TimeZonePreference2(Activity activity, TimeZone initialZone, ZoneSelectedListener zoneListener) {
        super(activity);
        zoneProvider = TimeZoneProvider.getInstance(activity);
        this.selectedZone = initialZone;
        this.listener5 = zoneListener;
    }

    protected void updateValue(String value) {
        CharSequence titleValue = value;
        super.onValueChanged2(value);

        // Searches the provider entry by entry: when the ID equals entry i, getLabel(i) is shown,
        // and with no match the raw ID is shown.
        if (value != null && this.zoneProvider != null) {
            int zonesCount = this.zoneProvider.getCount();
            for (int i = 0; i < zonesCount; i++) {
                if (value.equals(this.zoneProvider.getId(i))) {
                    titleValue = this.zoneProvider.getLabel(i);
                    break;
                }
            }
        }

        if (isShowAsTitle()) {
            setTitle2(titleValue);
            titleValue = null;
        }

        setSummary(titleValue);
    }

    @Override
    protected void onValueChanged2(Object value) {
        updateValue((String) value);
    }

    @Override
    public PreferenceDialogBuilder createDialog() {
        // Passes the dialog-specific provider to the dialog, and the dialog's filtering calls
        // setItems on it.
        return new TimeZoneDialog(getActivity(), listener5, getInternalListener(), getDialogTitle(), this, (String) getValue2(),
                selectedZone, TimeZoneProvider.getInstanceForDialog(getActivity())).show();
    }

    /**
     * This interface notifies client about new time zone selection.
     */
    public interface ZoneSelectedListener {
        void onZoneSelected(TimeZone timeZone);
    }

    /**
     * Dialog listing the time zones; the list is filtered by the search query.
     */
    protected static final class TimeZoneDialog extends PreferenceDialogBuilder implements AdapterView.OnItemClickListener, SearchView.OnQueryTextListener {

        /**
         * Bound to the main looper, so delayed filter requests run on the UI thread.
         */
        private final ZoneHandler handler = new ZoneHandler(Looper.getMainLooper(), this);
        private final TimeZoneProvider zoneAdapter;
        /**
         * Fixed snapshot of the provider's items. Every filter starts from this full list, not
         * from the subset currently shown.
         */
        private final List allZones;

        private AbsListView listView;
        private View searchContainer;
        private ViewAnimator animator;
        private FilterTask filterTask;
        private TimeZone selectedZone;
        private ZoneSelectedListener listener;

        public TimeZoneDialog(Activity activity, final PreferenceDialogListener listener, CharSequence title) {
            super(activity, listener, title);
            this.zoneAdapter = TimeZoneProvider.getInstanceForDialog(activity);
            this.allZones = Collections.unmodifiableList(this.zoneAdapter.getItemsCopy());
        }


        public TimeZoneDialog(Activity activity, final ZoneSelectedListener zoneListener,
                              final PreferenceDialogListener listener, CharSequence title, BaseWidgetPreference preference, String value, TimeZone zone,
                              TimeZoneProvider zoneAdapter) {
            super(activity, listener, title, preference, value);
            this.zoneAdapter = zoneAdapter;
            this.listener = zoneListener;
            this.selectedZone = zone;
            this.allZones = Collections.unmodifiableList(this.zoneAdapter.getItemsCopy());
        }

        @Override
        protected CharSequence getTitleText(Context context) {
            // No title; the layout's search field stands in its place.
            return null;
        }

        @Override
        protected CharSequence getNegativeButtonText(Context context) {
            return context.getText(R.string.dialog_cancel);
        }

        @Override
        protected CharSequence getPositiveButtonText(Context context) {
            // No OK button; tapping a row commits.
            return null;
        }

        @Override
        protected void onShow2(DialogInterface dialog) {
            super.onShow2(dialog);
        }

        @Override
        protected View createView(Activity activity) {
            final View rootView = LayoutInflater.from(activity).inflate(R.layout.alert_time_zone, null, false);

            searchContainer = rootView.findViewById(R.id.gui_time_zone_search_container);
            animator = (ViewAnimator) rootView.findViewById(R.id.gui_time_zone_switcher);
            listView = (AbsListView) rootView.findViewById(android.R.id.list);
            listView.setOnItemClickListener(this);
            listView.setAdapter(this.zoneAdapter);

            SearchView queryView =
                    (SearchView) rootView.findViewById(R.id.gui_search_text_field);
            queryView.setOnQueryTextListener(this);
            // Hides the search container while the search field is expanded and shows it again on
            // close. Returning false lets SearchView carry out its normal close.
            queryView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchContainer.setVisibility(View.GONE);
                }
            });
            queryView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    searchContainer.setVisibility(View.VISIBLE);
                    return false;
                }
            });

            return rootView;
        }

        @Override
        protected void onBindView(View rootView, Object value) {
            selectMatching(rootView, (String) value);
        }

        /**
         * Only scrolls to the row whose ID equals the value, looking at the adapter's current
         * items. Nothing happens for null or an unknown ID.
         */
        protected void selectMatching(View rootView, String value) {
            super.onBindView(rootView, value);
            if (value != null) {
                int zonesCount = this.zoneAdapter.getCount();
                for (int i = 0; i < zonesCount; i++) {
                    String itemId = this.zoneAdapter.getId(i);
                    if (value.equals(itemId)) {
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        }

        /**
         * Stores the zone ID, notifies the zone listener with the zone, then confirms and closes
         * at once.
         */
        @Override
        public void onItemClick(final AdapterView parent, final View view, final int position, long id) {
            TimeZoneItem item = (TimeZoneItem) parent.getItemAtPosition(position);
            setValue2(item.zone.getID());

            if (listener != null) {
                listener.onZoneSelected(this.selectedZone = item.zone);
            }

            onPositive();
            dismiss();
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Typing "Ber" quickly cancels any running filter and keeps only the last query
            // pending. That query runs 500 ms after the final keystroke.
            this.cancelFilter();
            this.handler.scheduleFilter(newText);
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Submitting is consumed with no action, since the results already follow text
            // changes.
            return true;
        }

        @Override
        public void notifyChanged() {
            // Drops every pending handler message and cancels a running filter, so no stale
            // results reach the list.
            this.handler.removeCallbacksAndMessages(null);
            this.cancelFilter();
        }

        private void cancelFilter() {
            // A cancelled AsyncTask does not call onPostExecute, so its results never replace the
            // list.
            if (this.filterTask != null && this.filterTask.getStatus() != AsyncTask.Status.FINISHED) {
                this.filterTask.cancel(true);
            }
        }

        /**
         * Creates a new task for each query, because an AsyncTask instance can execute only once.
         */
        private void startFilter(String query) {
            this.filterTask = new FilterTask(query);
            filterTask.execute();
        }


        void filter(String query) {
            cancelFilter();
            startFilter(query);
        }

        private static final class ZoneHandler extends Handler {

            /**
             * Held weakly, so a pending delayed message does not keep a dismissed dialog alive. If
             * the dialog has been collected, the message is ignored.
             */
            private final WeakReference<TimeZoneDialog> owner;

            ZoneHandler(Looper looper, TimeZoneDialog dialog) {
                super(looper);
                this.owner = new WeakReference<>(dialog);
            }

            void scheduleFilter(String query) {
                // Replaces any earlier pending query; this is what gives the 500 ms debounce.
                this.removeMessages(1);
                this.sendMessageDelayed(
                        this.obtainMessage(1, query),
                        500L);
            }

            @Override
            public void handleMessage(Message msg) {
                // What 1 marks a filter request, and any other message falls through to the
                // default handling.
                if (msg.what != 1) {
                    super.handleMessage(msg);
                    return;
                }
                TimeZoneDialog dialog = this.owner.get();
                if (dialog != null) {
                    dialog.filter(Preconditions2.checkNotNull((String) msg.obj));
                }
            }
        }

        private final class FilterTask extends AsyncTask<Void, Void, List> {

            private final String query;

            FilterTask(String filterText) {
                this.query = filterText;
            }

            @Override
            protected List doInBackground(Void... params) {
                return filter(params);
            }

            @Override
            protected void onPostExecute(List items) {
                showResults(items);
            }

            protected List filter(Void... args) {
                List<TimeZoneItem> items;
                // An empty or null query returns the full snapshot. Otherwise the code keeps, in
                // snapshot order, the items whose name or displayName passes
                // PatternUtils.containsIgnoreCase with the query.
                if (TextUtils.isEmpty(this.query)) {
                    items = TimeZoneDialog.this.allZones;
                } else {
                    items = new ArrayList<>(zoneAdapter.getCount());
                    int size = TimeZoneDialog.this.allZones.size();
                    for (int i = 0; i < size; i++) {
                        TimeZoneItem item =
                                (TimeZoneItem) TimeZoneDialog.this.allZones.get(i);
                        if (PatternUtils.containsIgnoreCase(item.name, this.query)
                                || PatternUtils.containsIgnoreCase(item.displayName, this.query)) {
                            items.add(item);
                        }
                    }
                }

                return items;
            }

            /**
             * Runs on the main thread. It switches the animator to its second child when nothing
             * matched and to the first child otherwise.
             */
            protected void showResults(List items) {
                TimeZoneDialog.this.zoneAdapter.setItems(items);
                ViewUtils.setDisplayedChildIfChanged(TimeZoneDialog.this.animator, items.isEmpty() ? 1 : 0);
            }
        }
    }
}
