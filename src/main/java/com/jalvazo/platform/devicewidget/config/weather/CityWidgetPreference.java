/*
 * Lets the user pick a city from a remote place search and shows the choice on a widget
 * preference. CityEditor builds a CityDialog; each edit of its search field cancels any running
 * request and schedules a delayed search on SearchHandler, which calls search, which starts a
 * SearchTask on a worker thread. The task's parsed response comes back on the UI thread to
 * handleResult, which fills ResultAdapter and switches a ViewAnimator between child 0 (empty), 1
 * (in progress) and 2 (list). A tapped row is joined into "area, region, country", handed back
 * through ResultListener and stored, and saveCity shows it with the region part removed.
 */
package com.jalvazo.platform.devicewidget.config.weather;

import com.jalvazo.platform.client.OutsideHosts;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.SearchView;

import com.google.gson.annotations.SerializedName;
import app.json.Content;
import app.jalvazo.net.HttpRequestFactories;
import app.jalvazo.net.RequestRunner;
import app.util2.AppLogger;
import app.util2.PatternUtils;
import app.util2.Preconditions2;
import app.util2.ToastManager;
import app.util2.ViewUtils;
import app.util2.WifiUtils;

import com.google.common.base.Joiner;
import com.jalvazo.platform.client.RequestResult;
import com.jalvazo.platform.devicewidget.config.preference.BaseWidgetPreference;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

/**
 * The stored value is the full joined string picked in the dialog; only the displayed title or
 * summary is shortened, in saveCity.
 */
public class CityWidgetPreference extends BaseWidgetPreference {

    /**
     * Static entry point that opens the picker without a backing preference or current value and
     * returns the builder that show() gives back.
     */
    public static PreferenceDialogBuilder createEditor(Activity activity, final PreferenceDialogBuilder.PreferenceDialogListener listener, CharSequence value) {
        return new CityEditor(activity, listener, value).show();
    }

    /**
     * Adapts CityDialog to PreferenceDialogBuilder: the builder supplies the dialog, and results
     * flow back through dialogListener and the cancel listener.
     */
    private static final class CityEditor extends PreferenceDialogBuilder {

        /**
         * onResult stores the picked name with setValue2 before onPositive, so positive handling
         * sees the new value; onDismiss does nothing because cancellation is reported separately
         * through the cancel listener set in createDialog.
         */
        private final CityDialog.ResultListener dialogListener = new CityDialog.ResultListener() {

            @Override
            public void onResult(String name) {
                setValue2(name);
                onPositive();
            }

            @Override
            public void onDismiss() {}
        };

        private CityEditor(Activity activity, PreferenceDialogListener listener, CharSequence value) {
            super(activity, listener, value);
        }

        /**
         * Used by the preference's own createDialog, which passes itself as provider and its
         * current value so the editor can start from it.
         */
        private CityEditor(
                Activity activity,
                PreferenceDialogListener listener,
                CharSequence value,
                BaseWidgetPreference provider,
                String currentValue) {
            super(activity, listener, value, provider, currentValue);
        }

        /**
         * No view is supplied here; CityDialog inflates and sets its own content in createDialog.
         */
        @Override
        protected View createView(Activity activity) {
            return null;
        }

        @Override
        protected Dialog createDialog() {
            // The current value is cast to String and becomes the dialog's initial search text; a
            // non-String value would throw ClassCastException here.
            CityDialog dialog = new CityDialog(getActivity(), (String) getValue());
            dialog.setListener(dialogListener);
            dialog.setCancelable(true);
            // Back or outside taps are reported through onCancel, separately from a
            // selection.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    CityEditor.this.onCancel();
                }
            });
            return dialog;
        }

        /**
         * AlertDialog that is also its own show, dismiss, query and item-click listener, so all
         * search state lives in this one object.
         */
        private static final class CityDialog extends androidx.appcompat.app.AlertDialog
                implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener, SearchView.OnQueryTextListener,
                AdapterView.OnItemClickListener {

            /**
             * Trimmed queries shorter than this clear the list instead of searching, e.g. "Ro"
             * clears while "Rom" sends a request.
             */
            private static final int MIN_SEARCH_LENGTH = 3;
            /**
             * Debounce delay in milliseconds: every edit restarts it, so only text left unchanged
             * for one second is searched.
             */
            private static final long QUERY_DELAY_MILIS = 1000L;

            private final Activity activity;
            private final InputMethodManager inputMethodManager;

            private final String initialQuery;

            private final SearchHandler handler;
            private final ResultAdapter adapter;

            /**
             * Most recently started search; cancelSearch acts only on this task, so earlier tasks
             * must already be cancelled when it is replaced.
             */
            private SearchTask task;
            private ViewAnimator animator;
            private SearchView searchView;

            private ResultListener listener;

            private final ToastManager toaster = ToastManager.getInstance();

            public CityDialog(Activity activity, String initialQuery) {
                super(activity);

                this.activity = activity;
                this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                this.initialQuery = initialQuery;
                // The handler runs on the main looper, so delayed searches execute on the UI
                // thread where adapter and view updates are allowed.
                this.handler = new SearchHandler(activity.getMainLooper(), this);
                this.adapter = new ResultAdapter(activity.getLayoutInflater());

                LayoutInflater inflater = activity.getLayoutInflater();
                // Must run after handler and adapter are assigned: setQuery inside createView
                // fires onQueryTextChange, which uses both.
                View view = createView(inflater, null);

                setView(view);

                // A button with a null listener only closes the dialog, which then goes through
                // onDismiss like any other close.
                setButton(BUTTON_NEGATIVE, activity.getText(2132017208), (DialogInterface.OnClickListener) null);

                // interface callbacks
                setOnShowListener(this);
                setOnDismissListener(this);
            }

            void setListener(ResultListener listener) {
                this.listener = listener;
            }

            private View createView(LayoutInflater inflater, ViewGroup parent) {
                View view = inflater.inflate(2131558508, parent, false);

                // The animator is found before the search view is set up because setQuery below
                // triggers onQueryTextChange, which may switch its child.
                animator = (ViewAnimator) view.findViewById(2131362026);

                searchView = (SearchView) view.findViewById(2131362925);
                searchView.setIconifiedByDefault(false);
                searchView.setIconified(false);
                searchView.setQueryHint(activity.getText(2132017711));
                searchView.setOnQueryTextListener(this);
                // Filling the field with the initial value counts as a text change, so a search
                // for the current city is scheduled as soon as the dialog is built; the submit
                // part is ignored by onQueryTextSubmit.
                searchView.setQuery(initialQuery, true);

                ListView listView = (ListView) view.findViewById(android.R.id.list);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(this);

                return view;
            }

            @Override
            protected void onStart() {
                super.onStart();
                // Forces the keyboard open while the dialog is visible; onStop resets the mode so
                // it does not stick to the window afterwards.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                inputMethodManager.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);
            }

            @Override
            protected void onStop() {
                super.onStop();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
            }

            /**
             * A cancelled AsyncTask does not run onPostExecute, so a stale response never reaches
             * handleResult; finished tasks are left alone.
             */
            private void cancelSearch() {
                if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                    task.cancel(true);
                }
            }

            /**
             * The thread pool executor lets this request run without queuing behind other tasks on
             * the default serial executor.
             */
            private void startSearch(String query) {
                task = new SearchTask(query, this);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            /**
             * Four outcomes: an exception shows a message chosen by WifiUtils and clears the list;
             * a search_api block shows its entries; a data block (the error list shape) clears the
             * list silently; anything else logs meta and results, shows a short toast and keeps
             * any earlier entries.
             */
            void handleResult(RequestResult result) {
                final Activity activity = this.activity;
                final Exception exception = result.exception;
                if (exception != null) {
                    int resId = WifiUtils.getErrorMessageId(exception, false);

                    toaster.showResource(activity, resId, Toast.LENGTH_LONG);
                    showResults(null);
                } else {
                    // The untyped result holds the SearchResult type requested in doRequest.
                    final CityDialog.SearchResult searchResult = (CityDialog.SearchResult) result.result;
                    final CityDialog.SearchResult.SearchResultApi api = searchResult.getSearchApi();
                    if (api != null) {
                        showResults(api.getEntries());
                    } else if (searchResult.getData() != null) {
                        showResults(null);
                    } else {
                        SearchResult.SearchResultMeta meta = searchResult.getMeta();
                        if (meta != null) {
                            AppLogger.warn("CityDialog", "onQueryResult():" + meta);
                        }

                        SearchResult.SearchResultResults results = searchResult.getResults();
                        if (results != null) {
                            AppLogger.warn("CityDialog", "onQueryResult():" + results);
                        }

                        toaster.showResource(activity, 2132017720, Toast.LENGTH_SHORT);
                        // The adapter is not cleared on this path, so earlier results stay visible
                        // (child 2) if there were any, otherwise the empty view (child 0).
                        ViewUtils.setDisplayedChildIfChanged(animator, adapter.isEmpty() ? 0 : 2);
                    }
                }
            }

            /**
             * Called from SearchHandler with the already-trimmed query, after the debounce delay.
             */
            void search(String query) {
                if (query.length() < MIN_SEARCH_LENGTH) {
                    showResults(null);
                } else {
                    cancelSearch();
                    startSearch(query);
                }
            }

            /**
             * Null or empty input clears the adapter and shows child 0; any entries show child 2.
             */
            void showResults(List<CityDialog.SearchResult.SearchResultApi.SearchResultEntry> entries) {
                adapter.setEntries(entries);
                int dc = entries == null || entries.isEmpty() ? 0 : 2;
                ViewUtils.setDisplayedChildIfChanged(animator, dc);
            }

            /**
             * The progress view appears only when nothing is listed yet and the query is long
             * enough, so existing results stay on screen while typing; the running request is
             * cancelled at once, while the new search waits for the delay.
             */
            @Override
            public boolean onQueryTextChange(String query) {
                final String realQuery = query.trim();
                if (adapter.isEmpty()) {
                    if (realQuery.length() >= MIN_SEARCH_LENGTH) {
                        ViewUtils.setDisplayedChildIfChanged(animator, 1);
                    }
                }
                cancelSearch();
                // Short queries are still scheduled, and search then clears the list once the
                // delay passes.
                handler.scheduleSearch(realQuery);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                // ignore
                return true;
            }

            /**
             * Removing pending messages and cancelling the task here stops a search or result from
             * arriving after the dialog is gone, before the listener is told.
             */
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeCallbacksAndMessages(null);
                cancelSearch();
                if (listener != null) {
                    listener.onDismiss();
                }
            }

            /**
             * Builds the value from the tapped entry, e.g. area "Paris", region "Ile-de-France",
             * country "France" gives "Paris, Ile-de-France, France"; null parts are skipped, so a
             * missing region gives "Paris, France". The dialog closes even when no listener is
             * set.
             */
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final CityDialog.SearchResult.SearchResultApi.SearchResultEntry area = (SearchResult.SearchResultApi.SearchResultEntry) parent.getItemAtPosition(position);
                if (area != null) {
                    if (listener != null) {
                        final Joiner joiner = Joiner.on(", ").skipNulls();
                        String value = joiner.join(area.getAreaName(), area.getRegionName(), area.getCountry());

                        listener.onResult(value);
                    }
                    dismiss();
                }
            }

            @Override
            public void onShow(DialogInterface dialog) {
            }

            /**
             * Holds entries and their secondary labels side by side, keyed by the same list
             * position.
             */
            private static final class ResultAdapter extends BaseAdapter {

                private final LayoutInflater inflater;
                private final List<CityDialog.SearchResult.SearchResultApi.SearchResultEntry> entries = new ArrayList<CityDialog.SearchResult.SearchResultApi.SearchResultEntry>();
                /**
                 * Label per position in the form "country, region", built once in setEntries
                 * rather than on every getView.
                 */
                private final SparseArray<String> labels = new SparseArray<String>();

                ResultAdapter(LayoutInflater inflater) {
                    this.inflater = inflater;
                }

                @Override
                public int getCount() {
                    return entries.size();
                }

                @Override
                public SearchResult.SearchResultApi.SearchResultEntry getItem(int position) {
                    return entries.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = convertView;
                    ViewHolder holder;
                    // Rows are inflated only when no recycled view is offered; recycled rows reuse
                    // the holder stored in their tag, avoiding repeated findViewById calls.
                    if (convertView == null) {
                        view = inflater.inflate(2131558744, parent, false);

                        holder = new ViewHolder();
                        holder.titleView = (TextView) view.findViewById(android.R.id.title);
                        holder.summaryView = (TextView) view.findViewById(android.R.id.summary);
                        view.setTag(holder);

                    } else {
                        holder = (ViewHolder) convertView.getTag();
                    }

                    final CityDialog.SearchResult.SearchResultApi.SearchResultEntry area = entries.get(position);
                    holder.titleView.setText(area.getAreaName());
                    holder.summaryView.setText(labels.get(position));

                    return view;
                }

                /**
                 * Null input empties the list; null items are skipped so positions stay dense. The
                 * label key is size minus one right after each add, so keys match positions: [A,
                 * null, B] yields entries [A, B] with labels at 0 and 1. Keys only grow, which
                 * suits SparseArray.append.
                 */
                public void setEntries(List<CityDialog.SearchResult.SearchResultApi.SearchResultEntry> entries) {
                    // clear both
                    this.entries.clear();
                    labels.clear();
                    if (entries != null) {
                        final int count = entries.size();

                        final Joiner joiner = Joiner.on(", ").skipNulls();
                        for (int i = 0; i < count; i++) {
                            final CityDialog.SearchResult.SearchResultApi.SearchResultEntry entry = entries.get(i);
                            if (entry != null) {
                                this.entries.add(entry);
                                labels.append(this.entries.size() - 1, joiner.join(entry.getCountry(), entry.getRegionName()));
                            }
                        }
                    }
                    // Runs on every call, including the clearing case, so the ListView redraws
                    // after any change.
                    notifyDataSetChanged();
                }

                @Override
                public boolean isEmpty() {
                    return entries.isEmpty();
                }

                private static final class ViewHolder {
                    TextView titleView;
                    TextView summaryView;
                }
            }

            /**
             * Debounces searches; the dialog is held weakly, and if it has been collected a due
             * message is simply dropped.
             */
            private static final class SearchHandler extends Handler {

                private static final int WHAT_SEARCH = 1;

                private final WeakReference<CityDialog> dialogRef;

                SearchHandler(Looper looper, CityDialog dialog) {
                    super(looper);
                    dialogRef = new WeakReference<CityDialog>(dialog);
                }

                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case WHAT_SEARCH:
                            final CityDialog dialog = dialogRef.get();
                            if (dialog != null) {
                                // The message object is the trimmed query set by scheduleSearch; a
                                // null object would fail here rather than in search.
                                final String query = (String) Preconditions2.checkNotNull(msg.obj);
                                dialog.search(query);
                            }
                            break;
                        default:
                            super.handleMessage(msg);
                    }
                }

                /**
                 * Removing the pending message first keeps at most one search queued: typing "Lon"
                 * then "Lond" within a second drops the first, and only "Lond" is searched one
                 * second after the last edit.
                 */
                void scheduleSearch(String query) {
                    removeMessages(WHAT_SEARCH);
                    sendMessageDelayed(obtainMessage(WHAT_SEARCH, query), QUERY_DELAY_MILIS);
                }
            }

            /**
             * One network search, run off the UI thread, whose result is handed back to the dialog
             * on the UI thread.
             */
            private static final class SearchTask extends AsyncTask<Void, Void, RequestResult> {

                /**
                 * Base URL whose last parameter is left open; doRequest appends the encoded query
                 * to it.
                 */
                private static final String API_QUERY =
                        OutsideHosts.url("http://api.worldweatheronline.com/premium/v1/search.ashx?format=json&key=YOUR_API_KEY&q=");

                private WeakReference<CityDialog> dialogRef;
                private final String query;

                @Override
                protected RequestResult doInBackground(Void... params) {
                    return doRequest(params);
                }

                @Override
                protected void onPreExecute() {
                    // Runs on the UI thread before the request starts, switching to the progress
                    // child.
                    CityDialog dialog = dialogRef.get();
                    // called on the UI thread
                    ViewUtils.setDisplayedChildIfChanged(dialog.animator, 1);
                }

                @Override
                protected void onPostExecute(RequestResult result) {
                    // called on the UI thread
                    deliverResult(result);
                }

                SearchTask(String query, CityDialog dialog) {
                    this.query = query;
                    this.dialogRef = new WeakReference<CityDialog>(dialog);
                }

                /**
                 * Runs on the worker thread: builds a GET through the activity's primary request
                 * factory and parses the body into SearchResult. Uri.encode makes the query
                 * URL-safe, e.g. "New York" becomes "New%20York". A CertificateException is
                 * wrapped into a RequestResult carrying it, so handleResult takes its error
                 * branch; a null result is rejected.
                 */
                protected RequestResult doRequest(Void... params) {
                    final CityDialog dialog = dialogRef.get();
                    final RequestResult result;
                    try {
                        result = RequestRunner.builder()
                                .setRequestFactory2(HttpRequestFactories.getInstance(dialog.activity).getPrimaryFactory())
                                .setMethod2("GET")
                                .setUrl(API_QUERY + Uri.encode(query))
                                .setResultType(CityDialog.SearchResult.class)
                                .build()
                                .execute();
                    } catch (CertificateException e) {
                        return new RequestResult<Object>(e);
                    }
                    return (RequestResult) Preconditions2.checkNotNull(result);
                }

                /**
                 * Reached only from onPostExecute, so handleResult always runs on the UI thread.
                 */
                protected void deliverResult(RequestResult result) {
                    dialogRef.get().handleResult(result);
                }
            }

            /**
             * Callback from the dialog to its owner: onResult gets the joined city string,
             * onDismiss fires on every close.
             */
            interface ResultListener {
                void onResult(String name);

                void onDismiss();
            }

            /**
             * JSON shape of the search response; handleResult uses whichever of search_api, data,
             * meta or results is present.
             */
            private static final class SearchResult implements Serializable, Content {

                @SerializedName("data")
                private CityDialog.SearchResult.SearchResultData data;
                /**
                 * Carries no SerializedName, so its JSON key comes from the field name under the
                 * parser's naming policy.
                 */
                private CityDialog.SearchResult.SearchResultResults results;
                @SerializedName("meta")
                private CityDialog.SearchResult.SearchResultMeta meta;
                @SerializedName("search_api")
                private CityDialog.SearchResult.SearchResultApi searchApi;

                public SearchResultApi getSearchApi() {
                    return searchApi;
                }

                public SearchResultData getData() {
                    return data;
                }

                public SearchResultMeta getMeta() {
                    return meta;
                }

                public SearchResultResults getResults() {
                    return results;
                }

                public String toString() {
                    return "SearchResult [mResult=" + searchApi + ", mData=" + data + ", mMeta=" + meta + ", mResults="
                            + results + "]";
                }

                /**
                 * Error shape holding a single error object; it is only logged.
                 */
                static final class SearchResultResults implements Serializable, Content {

                    @SerializedName("error")
                    private CityDialog.SearchResult.SearchResultResults.Error error;

                    public String toString() {
                        return "SearchResultResults [mError=" + error + "]";
                    }

                    static final class Error implements Serializable, Content {

                        @SerializedName("message")
                        private String message;

                        @SerializedName("type")
                        private String type;

                        public String toString() {
                            return "Error [mType=" + type + ", mMessage=" + message + "]";
                        }
                    }
                }

                /**
                 * Error shape holding a list of errors; its presence alone makes handleResult
                 * clear the list.
                 */
                static final class SearchResultData implements Serializable, Content {

                    @SerializedName("error")
                    private List<CityDialog.SearchResult.SearchResultData.Error> errors;

                    public String toString() {
                        return "SearchResultData [mError=" + errors + "]";
                    }

                    static final class Error implements Content {

                        @SerializedName("message")
                        private String message;

                        public String toString() {
                            return "Error [mMsg=" + message + "]";
                        }
                    }
                }

                /**
                 * Status code read from the response; it is only written to the log.
                 */
                static final class SearchResultMeta implements Serializable, Content {

                    @SerializedName("status_code")
                    private int statusCode;

                    public String toString() {
                        return "SearchResultMeta [mStatusCode=" + statusCode + "]";
                    }
                }

                static final class SearchResultApi implements Serializable, Content {

                    @SerializedName("result")
                    private List<CityDialog.SearchResult.SearchResultApi.SearchResultEntry> entries;

                    /**
                     * Returns a raw List; its elements are the SearchResultEntry objects declared
                     * in the field.
                     */
                    public List getEntries() {
                        return entries;
                    }

                    public String toString() {
                        return "SearchResultApi [mResult=" + entries + "]";
                    }

                    /**
                     * Each name part arrives as a list of objects carrying a "value" string; the
                     * getters below read only the first element.
                     */
                    static final class SearchResultEntry implements Serializable, Content {

                        @SerializedName("areaName")
                        private List<CityDialog.SearchResult.SearchResultApi.SearchResultEntry.SearchResultArea> areaNames;
                        @SerializedName("country")
                        private List<CityDialog.SearchResult.SearchResultApi.SearchResultEntry.SearchResultCountry> countryNames;
                        @SerializedName("region")
                        private List<CityDialog.SearchResult.SearchResultApi.SearchResultEntry.SearchResultRegion> regions;

                        private static final class SearchResultRegion implements Serializable, Content {

                            @SerializedName("value")
                            private String value;

                            public String getValue() {
                                return value;
                            }

                            public String toString() {
                                return "SearchResultRegion [mValue=" + value + "]";
                            }
                        }

                        private static final class SearchResultCountry implements Serializable, Content {

                            @SerializedName("value")
                            private String value;

                            public String getValue() {
                                return value;
                            }

                            public String toString() {
                                return "SearchResultCountry [mValue=" + value + "]";
                            }
                        }

                        private static final class SearchResultArea implements Serializable, Content {

                            @SerializedName("value")
                            private String value;

                            public String getValue() {
                                return value;
                            }

                            public String toString() {
                                return "SearchResultArea [mValue=" + value + "]";
                            }
                        }

                        /**
                         * Null when the list is missing, empty or starts with null; otherwise the
                         * first value, e.g. [{"value":"Paris"},{"value":"X"}] gives "Paris".
                         * Joiner then skips the null.
                         */
                        public String getAreaName() {
                            return areaNames != null && !areaNames.isEmpty() && areaNames.get(0) != null
                                    ? areaNames.get(0).getValue() : null;
                        }

                        public String getRegionName() {
                            return regions != null && !regions.isEmpty() && regions.get(0) != null
                                    ? regions.get(0).getValue() : null;
                        }

                        public String getCountry() {
                            return countryNames != null && !countryNames.isEmpty() && countryNames.get(0) != null
                                    ? countryNames.get(0).getValue()
                                    : null;
                        }

                        public String toString() {
                            return "SearchResultEntry [mAreaNames=" + areaNames + ", mCountryNames=" + countryNames
                                    + ", mRegions=" + regions + "]";
                        }
                    }
                }
            }
        }
    }

    /**
     * Every value change goes through saveCity, so storing and display stay in step.
     */
    @Override
    protected void onValueChanged2(Object value) {
        saveCity((String) value);
    }

    /**
     * The superclass is given the full string before it is shortened, so only the displayed text
     * loses the region.
     */
    protected void saveCity(String city) {
        super.onValueChanged2(city);

        if (city != null) {
            // drop the middle part (region) of "area, region, country"
            int firstIndex = PatternUtils.indexOfNth(city, ',', 1);
            int secondIndex = PatternUtils.indexOfNth(city, ',', 2);

            // When both commas are found, text from firstIndex up to secondIndex is cut and the
            // comma at secondIndex and what follows stay; a value with too few commas, such as
            // "Paris, France", yields -1 and is shown unchanged.
            if (firstIndex != -1 && secondIndex != -1) {
                city = city.substring(0, firstIndex) + city.substring(secondIndex);
            }
        }

        // In title mode the city replaces the title and the summary is cleared; otherwise it
        // becomes the summary. A null city is passed through as is.
        if (isShowAsTitle()) {
            setTitle2(city);
            setSummary(null);
        } else {
            setSummary(city);
        }
    }

    public CityWidgetPreference(Activity activity) {
        super(activity);
    }

    /**
     * Opens the picker for this preference, passing itself as provider and the current value so
     * the search starts from the stored city.
     */
    @Override
    public PreferenceDialogBuilder createDialog() {
        return new CityEditor(getActivity(), getInternalListener(), getDialogTitle(), this,
                (String) getValue2()).show();
    }
}
