/*
 * Stores a city chosen through a search dialog as a map and shows it as "city, country" in the
 * summary. createDialog builds a CityEditor, whose dialog is a CityDialog. Typed text is trimmed
 * and held by QueryHandler for one second, then a LookupTask runs a GET lookup on a thread pool
 * and hands its RequestResult back to the dialog on the main thread. The dialog fills CityAdapter
 * and flips the ViewAnimator between an empty child, a loading child and the list. Picking a row
 * turns the JalvaZoCity into a map, stores it, confirms the editor and dismisses the dialog, which
 * also drops pending queries and cancels any running lookup.
 */
package com.jalvazo.platform.devicewidget.config.weather;

import com.google.gson.annotations.SerializedName;
import com.jalvazo.platform.client.OutsideHosts;
import app.json.Content;
import app.json.JsonFieldConverter;
import app.jalvazo.net.HttpRequestFactories;
import app.jalvazo.net.RequestRunner;
import app.widget.config.AbstractWidgetConfigurationAdapter;
import com.google.gson.reflect.TypeToken;
import app.util2.Preconditions2;
import app.util2.ToastManager;
import app.util2.ViewUtils;
import app.util2.WifiUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.google.common.base.Joiner;
import com.google.common.base.Objects;
import com.jalvazo.platform.client.RequestResult;
import com.jalvazo.platform.devicewidget.config.preference.BaseWidgetPreference;

import java.lang.ref.WeakReference;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class JalvaZoCityWidgetPreference extends BaseWidgetPreference {

    /**
     * skipNulls drops missing parts instead of printing "null": join("Lyon", "France") gives
     * "Lyon, France" and join("Lyon", null) gives "Lyon". An empty string is still joined, so
     * join("Lyon", "") gives "Lyon, ".
     */
    private static final Joiner JOINER = Joiner.on(", ").skipNulls();

    static Joiner getJoiner() {
        return JOINER;
    }

    /**
     * Builds an editor with no bound preference and no starting value, shows it at once and
     * returns what show() returns.
     */
    public static PreferenceDialogBuilder createCityEditor(Activity activity, PreferenceDialogBuilder.PreferenceDialogListener listener, CharSequence title) {
        return new CityEditor(activity, listener, title).show();
    }

    /**
     * Casts the untyped value to Map and forwards it to the overload below, so a value that is not
     * a Map fails here with ClassCastException.
     */
    @Override
    protected void onValueChanged2(Object value) {
        onValueChanged2((Map) value);
    }

    /**
     * A null value leaves the summary as it was. In title mode the summary is cleared to null;
     * otherwise it is the city then the country, e.g. name "Lyon" and country_name "France" give
     * "Lyon, France", and a missing country gives just "Lyon".
     */
    protected void onValueChanged2(Map value) {
        super.onValueChanged2(value);
        if (value != null) {
            final String summary;
            if (isShowAsTitle()) {
                summary = null;
            } else {
                // These keys match the @SerializedName names on JalvaZoCity, the map that
                // onCityPicked stores.
                final String countryName = (String) value.get("country_name");
                final String cityName = (String) value.get("name");
                summary = getJoiner().join(cityName, countryName);
            }

            setSummary(summary);
        }
    }

    @Override
    public PreferenceDialogBuilder createDialog() {
        // The stored map is passed on as the dialog's starting value, so reopening the editor
        // starts from the last picked city.
        return new CityEditor(getActivity(), getInternalListener(), getDialogTitle(), this, (Map) getValue2()).show();
    }

    public JalvaZoCityWidgetPreference(Activity activity) {
        super(activity);
    }

    /**
     * Editor whose whole UI is the CityDialog built in createDialog; it supplies no content view
     * of its own.
     */
    public static final class CityEditor extends PreferenceDialogBuilder {

        /**
         * onDismiss is left empty, so only a pick changes the stored value. onCityPicked stores
         * the map form of the city before calling onPositive, so the new value is already set when
         * the positive path runs.
         */
        private final CityDialog.CityListener dialogListener = new CityDialog.CityListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onCityPicked(CityDialog.JalvaZoCity city) {
                setValue2(JsonFieldConverter.objectToMap(city));
                onPositive();
            }
        };

        @Override
        protected View createView(Activity activity) {
            return null;
        }

        @Override
        protected Dialog createDialog() {
            // The API key comes from the property map of the bound preference and is read again
            // each time a dialog is built.
            final String apiKey = (String) AbstractWidgetConfigurationAdapter.getProperty(getPreference()).get("api_key");

            final CityDialog dialog = new CityDialog(getActivity(), apiKey, (Map) getValue());
            dialog.setListener(dialogListener);

            dialog.setCancelable(true);
            // Only a cancel reports onCancel. Picking a city calls dismiss(), which does not run
            // the cancel listener.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    CityEditor.this.onCancel();
                }
            });

            return dialog;
        }

        private CityEditor(Activity activity, PreferenceDialogListener listener, CharSequence title) {
            super(activity, listener, title);
        }

        private CityEditor(Activity activity, PreferenceDialogListener listener, CharSequence title, BaseWidgetPreference preference, Map value) {
            super(activity, listener, title, preference, value);
        }

        /**
         * AlertDialog that acts as its own show, dismiss, query-text and row-click listener, so
         * one object holds the whole search flow.
         */
        public static final class CityDialog extends AlertDialog implements DialogInterface.OnShowListener,
                DialogInterface.OnDismissListener, SearchView.OnQueryTextListener, AdapterView.OnItemClickListener {

            interface CityListener {

                void onCityPicked(JalvaZoCity city);

                void onDismiss();
            }

            private final String apiKey;
            private final ToastManager toaster = ToastManager.getInstance();
            private final Activity activity;
            private final InputMethodManager inputMethodManager;
            private final CityAdapter adapter;
            private final QueryHandler handler;
            private final Map settings;
            private SearchView searchView;
            private ViewAnimator animator;
            /**
             * The most recent lookup, kept so that a newer query or a dismiss can cancel it.
             */
            private LookupTask searchTask;
            /**
             * May stay null; every call through it is guarded.
             */
            private CityListener listener;

            @SuppressLint("InflateParams")
            private View createContentView(LayoutInflater inflater, ViewGroup container) {
                // The animator's children are used by index: 0 for no results, 1 while a lookup is
                // pending or running, and 2 for the result list.
                View baseView = inflater.inflate(2131558508, container, false);
                animator = baseView.findViewById(2131362026);

                searchView = baseView.findViewById(2131362925);
                // Both calls keep the search field expanded instead of collapsed to an icon, so
                // typing can start at once.
                searchView.setIconifiedByDefault(false);
                searchView.setIconified(false);

                searchView.setQueryHint(activity.getText(2132017711));
                searchView.setOnQueryTextListener(this);

                final ListView view = baseView.findViewById(android.R.id.list);
                view.setAdapter(adapter);
                view.setOnItemClickListener(this);

                return baseView;
            }

            public CityDialog(Activity activity, String apiKey, Map settings) {
                super(activity);
                this.activity = activity;
                this.apiKey = apiKey;
                // requireNonNull makes construction fail right away if the input method service is
                // missing, instead of failing later in onStart.
                this.inputMethodManager = (InputMethodManager) java.util.Objects.requireNonNull(activity.getSystemService(Context.INPUT_METHOD_SERVICE));
                this.settings = settings;
                // The handler runs on the main looper, so debounced queries start their AsyncTask
                // from the UI thread.
                this.handler = new QueryHandler(activity.getMainLooper(), this);
                // The adapter must exist before createContentView runs, because that method
                // attaches it to the list.
                this.adapter = new CityAdapter(activity.getLayoutInflater());

                setView(createContentView(activity.getLayoutInflater(), null));
                // The negative button has no listener of its own; AlertDialog dismisses after a
                // button click, which triggers onDismiss but not the cancel listener set in
                // CityEditor.
                setButton(Dialog.BUTTON_NEGATIVE, activity.getText(2132017208), (DialogInterface.OnClickListener) null);

                setOnShowListener(this);
                setOnDismissListener(this);
            }

            void setListener(CityListener listener) {
                this.listener = listener;
            }

            private void startSearch(String query) {
                // THREAD_POOL_EXECUTOR lets lookups run in parallel instead of queuing behind the
                // serial default. Callers cancel the previous task first.
                searchTask = new LookupTask(query, this, apiKey);
                searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            private void cancelSearch() {
                // cancel(true) also interrupts the worker. A cancelled AsyncTask skips
                // onPostExecute, so a stale result never reaches onLookupResult.
                if (searchTask != null && searchTask.getStatus() != AsyncTask.Status.FINISHED) {
                    searchTask.cancel(true);
                }
            }

            void showCities(List<JalvaZoCity> cities) {
                adapter.setCities(cities);

                // A null or empty list shows child 0; a list of, say, four cities shows child 2.
                final int displayedChild = cities == null || cities.isEmpty() ? 0 : 2;
                ViewUtils.setDisplayedChildIfChanged(animator, displayedChild);
            }

            void onQueryChanged(String query) {
                // The query arrives already trimmed. "Pa" clears the list without a request, and
                // "Par" starts a lookup.
                if (query.length() < 3) {
                    showCities(null);
                } else {
                    cancelSearch();
                    startSearch(query);
                }
            }

            /**
             * Has three outcomes. An exception shows a long toast chosen from that exception and
             * clears the list. A non-null result is shown, and an empty list falls to child 0 with
             * no toast. A result with neither shows a short toast and clears the list.
             */
            void onLookupResult(RequestResult<List<JalvaZoCity>> result) {
                final Activity context = this.activity;

                if (result.exception != null) {
                    toaster.showResource(context, WifiUtils.getErrorMessageId(result.exception, false), Toast.LENGTH_LONG);
                    showCities(null);
                } else if (result.result != null) {
                    showCities(result.result);
                } else {
                    toaster.showResource(context, 2132017720, Toast.LENGTH_SHORT);
                    showCities(null);
                }
            }

            @Override
            protected void onStart() {
                super.onStart();

                // Forces the soft keyboard up while the dialog is visible; onStop sets the window
                // back to unspecified.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                this.inputMethodManager.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);
            }

            @Override
            protected void onStop() {
                super.onStop();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
            }

            @Override
            public void onShow(DialogInterface dialog) {

            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Pending debounced queries are removed first, so none can start a new lookup
                // after the dialog is gone; then any running lookup is cancelled.
                handler.removeCallbacksAndMessages(null);
                cancelSearch();

                if (listener != null) {
                    listener.onDismiss();
                }
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is looked up by position, which is why getItemId can return a constant.
                final JalvaZoCity city = (JalvaZoCity) parent.getItemAtPosition(position);
                if (city != null) {
                    if (listener != null) {
                        // The pick is reported before dismiss(), so the listener sees onCityPicked
                        // first and onDismiss after it.
                        listener.onCityPicked(city);
                    }
                    dismiss();
                }
            }

            @Override
            public boolean onQueryTextChange(String query) {
                final String usableQuery = query.trim();

                // The loading child is shown at once only when the list is empty and the query is
                // long enough, so earlier results stay visible while typing continues.
                if (adapter.isEmpty() && usableQuery.length() >= 3) {
                    ViewUtils.setDisplayedChildIfChanged(animator, 1);
                }

                // Each keystroke cancels the running lookup and restarts the one-second timer.
                // Typing "Lon" and then "Lond" within a second searches only "Lond".
                cancelSearch();
                handler.scheduleSearch(usableQuery);

                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Returning true consumes the submit, so searches start only from text changes.
                return true;
            }

            // Debounces typed queries so a lookup only starts after a pause in typing.
            private static final class QueryHandler extends Handler {
                private static final int MSG_QUERY = 1;

                /**
                 * A weak reference, so a queued message does not keep a closed dialog alive; a
                 * cleared reference makes the message a no-op.
                 */
                private final WeakReference<CityDialog> dialogRef;

                QueryHandler(Looper looper, CityDialog dialog) {
                    super(looper);
                    this.dialogRef = new WeakReference<>(dialog);
                }

                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_QUERY:
                            final CityDialog dialog = dialogRef.get();
                            if (dialog != null) {
                                // The object is always the String posted by scheduleSearch.
                                dialog.onQueryChanged((String) Preconditions2.checkNotNull(msg.obj));
                            }
                            break;
                        default:
                            super.handleMessage(msg);
                            break;
                    }
                }

                void scheduleSearch(String query) {
                    // Removing the earlier message before posting keeps at most one pending query,
                    // delayed by 1000 ms.
                    removeMessages(MSG_QUERY);
                    sendMessageDelayed(obtainMessage(MSG_QUERY, query), 1000);
                }
            }

            /**
             * Subtitles are keyed by row index and built together with the city list, so getView
             * never joins strings while scrolling.
             */
            private static final class CityAdapter extends BaseAdapter {

                private final List<JalvaZoCity> cities = new ArrayList<>();
                private final SparseArray<String> subtitles = new SparseArray<>();
                private final LayoutInflater adapterInflater;

                /**
                 * Null entries are skipped, and each subtitle is keyed by the index its city
                 * actually gets, so the two stay aligned: [A, null, B] puts B at index 1 with its
                 * subtitle under key 1. The subtitle is "country, region", with a missing region
                 * dropped by the joiner.
                 */
                public void setCities(List<JalvaZoCity> cities) {
                    this.cities.clear();
                    this.subtitles.clear();
                    if (cities != null) {
                        for (int i = 0, len = cities.size(); i < len; i++) {
                            final JalvaZoCity city = cities.get(i);
                            if (city == null) {
                                continue;
                            }

                            this.cities.add(city);
                            // Keys grow by one with each city, which is the ascending order
                            // SparseArray.append handles best.
                            this.subtitles.append(this.cities.size() - 1, getJoiner().join(city.getCountryName(), city.getRegion()));
                        }
                    }

                    notifyDataSetChanged();
                }

                public boolean isEmpty() {
                    return this.cities.isEmpty();
                }

                CityAdapter(LayoutInflater inflater) {
                    this.adapterInflater = inflater;
                }

                @Override
                public int getCount() {
                    return this.cities.size();
                }

                @Override
                public JalvaZoCity getItem(int position) {
                    return this.cities.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                /**
                 * Rows are recycled. A new row is inflated only when convertView is null, and its
                 * two text views are cached in a ViewHolder tag so a reused row skips
                 * findViewById.
                 */
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    final ViewHolder holder;

                    if (convertView == null) {
                        convertView = this.adapterInflater.inflate(2131558744, parent, false);

                        holder = new ViewHolder();
                        holder.titleView = convertView.findViewById(android.R.id.title);
                        holder.subtitleView = convertView.findViewById(android.R.id.summary);

                        convertView.setTag(holder);
                    } else {
                        holder = (ViewHolder) convertView.getTag();
                    }

                    final JalvaZoCity city = cities.get(position);
                    holder.titleView.setText(city.getName());
                    holder.subtitleView.setText(subtitles.get(position));

                    return convertView;
                }

                private static final class ViewHolder {
                    TextView titleView;
                    TextView subtitleView;
                }
            }

            /**
             * Holds the dialog weakly, so an open lookup does not keep a dismissed dialog in
             * memory.
             */
            private static final class LookupTask extends AsyncTask<Void, Void, RequestResult<List<JalvaZoCity>>> {

                private final String query;
                private final String apiKey;
                private WeakReference<CityDialog> dialogRef;

                LookupTask(String query, CityDialog dialog, String apiKey) {
                    this.query = query;
                    this.dialogRef = new WeakReference<>(dialog);
                    this.apiKey = apiKey;
                }

                @Override
                protected void onPreExecute() {
                    final CityDialog dialog = dialogRef.get();
                    final ViewAnimator animator = CityDialog.getAnimator(dialog);

                    ViewUtils.setDisplayedChildIfChanged(animator, 1);
                }

                @Override
                protected RequestResult<List<JalvaZoCity>> doInBackground(Void... params) {
                    return lookup(params);
                }

                @Override
                protected void onPostExecute(RequestResult<List<JalvaZoCity>> result) {
                    deliverResult(result);
                }

                /**
                 * Runs on the background thread. It sends a GET with the key in an X-Api-Key
                 * header and the URI-encoded query appended (e.g. "New York" becomes
                 * "New%20York"), and parses the body as a list of JalvaZoCity through the type
                 * token. A CertificateException is wrapped into a RequestResult carrying the
                 * exception, which onLookupResult turns into an error toast.
                 */
                protected RequestResult<List<JalvaZoCity>> lookup(Void... params) {

                    CityDialog dialog = dialogRef.get();

                    try {
                        return (RequestResult<List<JalvaZoCity>>) Preconditions2.checkNotNull(RequestRunner.builder()
                                .setRequestFactory2(HttpRequestFactories.getInstance(CityDialog.getHostActivity(dialog)).getPrimaryFactory())
                                .setMethod2("GET")
                                .setHeaders(new TreeMap<String, String>() {{
                                    put("X-Api-Key", apiKey);
                                }})
                                .setUrl(OutsideHosts.url("https://weather-service.example/api/v1/lookup/city?name=") + Uri.encode(query))
                                .setResultType(new TypeToken<List<JalvaZoCity>>() {
                                }.getType())
                                .build()
                                .execute());
                    } catch (CertificateException ex) {
                        return new RequestResult<>(ex);
                    }
                }

                /**
                 * Called from onPostExecute, so onLookupResult always runs on the main thread.
                 */
                protected void deliverResult(RequestResult<List<JalvaZoCity>> result) {
                    CityDialog dialog = dialogRef.get();
                    dialog.onLookupResult(result);
                }

            }

            /**
             * Static accessors let the static nested task reach the dialog's private fields.
             */
            private static Activity getHostActivity(final CityDialog dialog) {
                return dialog.activity;
            }

            private static ViewAnimator getAnimator(final CityDialog dialog) {
                return dialog.animator;
            }

            public static final class JalvaZoCity implements Parcelable, Content {

                public static final Creator<JalvaZoCity> CREATOR = new Creator<JalvaZoCity>() {
                    @Override
                    public JalvaZoCity createFromParcel(Parcel source) {
                        return new JalvaZoCity(source);
                    }

                    @Override
                    public JalvaZoCity[] newArray(int size) {
                        return new JalvaZoCity[size];
                    }

                };
                @SerializedName("id")
                private Integer id;
                @SerializedName("name")
                private String name;
                @SerializedName("country")
                private String country;
                @SerializedName("country_name")
                private String countryName;
                @SerializedName("location")
                private Location location;
                @SerializedName("subdivision1")
                private String subdivision1;
                @SerializedName("subdivision2")
                private String subdivision2;

                /**
                 * Returns the first non-empty subdivision, or null. With subdivision1 "" and
                 * subdivision2 "Bavaria" it returns "Bavaria"; with both empty, the joiner leaves
                 * the region out.
                 */
                public String getRegion() {
                    if (subdivision1 != null && !subdivision1.isEmpty()) {
                        return subdivision1;
                    }

                    if (subdivision2 != null && !subdivision2.isEmpty()) {
                        return subdivision2;
                    }

                    return null;
                }

                public String getCountryName() {
                    return countryName;
                }

                public String getName() {
                    return name;
                }

                /**
                 * Reads the fields in the exact order writeToParcel writes them; changing one
                 * order without the other shifts every later field.
                 */
                JalvaZoCity(Parcel source) {
                    this.id = source.readInt();
                    this.name = source.readString();
                    this.country = source.readString();
                    this.countryName = source.readString();
                    this.location = source.readParcelable(Location.class.getClassLoader());
                    this.subdivision1 = source.readString();
                    this.subdivision2 = source.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.id);
                    dest.writeString(this.name);
                    dest.writeString(this.country);
                    dest.writeString(this.countryName);
                    dest.writeParcelable(this.location, flags);
                    dest.writeString(this.subdivision1);
                    dest.writeString(this.subdivision2);
                }

                /**
                 * Compares all seven fields. hashCode uses the same seven, which keeps the two
                 * consistent.
                 */
                @Override
                public boolean equals(Object o) {
                    if (this == o) return true;
                    if (o == null || getClass() != o.getClass()) return false;

                    JalvaZoCity city = (JalvaZoCity) o;

                    return id.equals(city.id) &&
                            Objects.equal(name, city.name) &&
                            Objects.equal(country, city.country) &&
                            Objects.equal(countryName, city.countryName) &&
                            Objects.equal(location, city.location) &&
                            Objects.equal(subdivision1, city.subdivision1) &&
                            Objects.equal(subdivision2, city.subdivision2);

                }

                @Override
                public int hashCode() {
                    return Objects.hashCode(id, name, country, countryName, location, subdivision1, subdivision2);
                }

                @Override
                public String toString() {
                    return "JalvaZoCity{" +
                            "mId=" + id +
                            ", mName='" + name + '\'' +
                            ", mCountry='" + country + '\'' +
                            ", mCountryName='" + countryName + '\'' +
                            ", mLocation=" + location +
                            ", mSubdivision1='" + subdivision1 + '\'' +
                            ", mSubdivision2='" + subdivision2 + '\'' +
                            '}';
                }

                /**
                 * Coordinates are boxed Doubles, so either may be absent in the lookup data.
                 */
                public static final class Location implements Parcelable, Content {

                    public static final Creator<Location> CREATOR = new Creator<Location>() {
                        @Override
                        public Location createFromParcel(Parcel source) {
                            return new Location(source);
                        }

                        @Override
                        public Location[] newArray(int size) {
                            return new Location[size];
                        }
                    };
                    @SerializedName("lon")
                    private Double longitude;
                    @SerializedName("lat")
                    private Double latitude;

                    /**
                     * Each coordinate is preceded by a presence byte: 0 means null and no double
                     * follows. For example, a missing longitude and a latitude of 48.85 read as 0,
                     * then 1 followed by 48.85.
                     */
                    Location(Parcel in) {
                        if (in.readByte() == 0) {
                            longitude = null;
                        } else {
                            longitude = in.readDouble();
                        }
                        if (in.readByte() == 0) {
                            latitude = null;
                        } else {
                            latitude = in.readDouble();
                        }
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Writes the same presence-byte layout that the Parcel constructor reads,
                     * longitude first.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        if (longitude == null) {
                            dest.writeByte((byte) 0);
                        } else {
                            dest.writeByte((byte) 1);
                            dest.writeDouble(longitude);
                        }
                        if (latitude == null) {
                            dest.writeByte((byte) 0);
                        } else {
                            dest.writeByte((byte) 1);
                            dest.writeDouble(latitude);
                        }
                    }

                    @Override
                    public boolean equals(Object o) {
                        if (this == o) return true;
                        if (o == null || getClass() != o.getClass()) return false;

                        Location location = (Location) o;

                        return Objects.equal(longitude, location.longitude) &&
                                Objects.equal(latitude, location.latitude);

                    }

                    @Override
                    public int hashCode() {
                        return Objects.hashCode(longitude, latitude);
                    }

                    @Override
                    public String toString() {
                        return "Location{" +
                                "mLon=" + longitude +
                                ", mLat=" + latitude +
                                '}';
                    }
                }

            }

        }
    }
}
