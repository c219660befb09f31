package com.jalvazo.platform.devicewidget.config.appfigures;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;

import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpResponseException;
import com.jalvazo.platform.R;
import com.jalvazo.platform.client.NoContentException;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaHelper;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;
import com.jalvazo.platform.devicewidget.config.preference.BaseWidgetPreference;
import com.jalvazo.platform.sky.ui.device._common.model.DeviceAppAndWidgetContainer;
import com.jalvazo.platform.ui.widget.ObjectListAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import collection.ParamMap;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import app.jalvazo.net.OAuthRequestInitializer;
import app.util2.AppLogger;
import app.util2.ConvertUtils;
import app.util2.ToastManager;
import app.util2.ViewUtils;

public final class AppFiguresWidgetConfig extends BaseWidgetPreference {

    /**
     * Copies the client key and secret from the "appfigures_auth" schema property into item, then
     * loads any stored OAuth token and secret. Returns null after a toast when that property is
     * absent.
     */
    @SuppressWarnings("unchecked")
    public static AppFiguresWidgetConfig create(Activity activity, WidgetSettingsSchemaProperty item, DeviceAppAndWidgetContainer container) {
        WidgetSettingsSchemaProperty authProper;
        Map widgetSettings;

        AppFiguresWidgetConfig configImpl;
        // The entry's key is also the widget-settings key read for the stored tokens.
        Map.Entry entry = WidgetSettingsSchemaHelper.findPropertyByName(container.getApp().getSettingsSchema(), "appfigures_auth");
        if (entry == null) {
            String message = String.format(Locale.US, "Property with class '%s' not found", "appfigures_auth");
            ToastManager.getInstance().show(activity, message, Toast.LENGTH_LONG);
            return null;
        } else {
            authProper = (WidgetSettingsSchemaProperty) entry.getValue();
        }

        // Must precede the constructor, which reads both values back from item; otherwise
        // createDialog finds them empty and refuses.
        item.put("_client_key", authProper.get("_client_key"));
        item.put("_client_secret", authProper.get("_client_secret"));
        configImpl = new AppFiguresWidgetConfig(activity, item);

        /*Set OAuth token values loaded from widget settings*/
        widgetSettings = container.getWidget().getSettings();
        // A missing settings map or non-map value leaves the tokens null, so createDialog shows
        // the not-logged-in toast.
        if (widgetSettings != null) {
            Object widgetSettingsValue = widgetSettings.get(entry.getKey());

            if (widgetSettingsValue instanceof Map) {
                Map map = (Map) widgetSettingsValue;
                configImpl.setOAuthToken(ConvertUtils.asString(map.get("oauth_token")));
                configImpl.setOAuthTokenSecret(ConvertUtils.asString(map.get("oauth_token_secret")));
            }
        }

        return configImpl;
    }

    private void setOAuthToken(String token) {
        oauthToken = token;
    }

    private void setOAuthTokenSecret(String secret) {
        oauthTokenSecret = secret;
    }

    @Override
    protected void onValueChanged2(Object newValue) {
        buildSummary((List<Map<String, Object>>) newValue);
    }

    /**
     * Names come from each selection map's "name", the key toSelectionMap writes.
     */
    protected void buildSummary(List<Map<String, Object>> newValue) {
        super.onValueChanged2(newValue);

        StringBuilder builder;
        Map map;
        String itemName = null;

        // Null or empty input leaves itemName null, clearing the title or summary. Names "A", "B",
        // "C" give "A, B, C".
        if (newValue != null && !newValue.isEmpty()) {
            int i = 1;
            builder = new StringBuilder(256);

            // At most the first 10 names go into the summary
            for (int pos = 0; pos < newValue.size() && pos < 10; pos++) {
                map = newValue.get(pos);
                itemName = ConvertUtils.asString(map.get("name"));


                // i marks the first name, so ", " goes only between names.
                if (i != 0) {
                    i = 0;
                } else {
                    builder.append(',');
                    builder.append(' ');
                }
                builder.append(itemName);
            }

            itemName = builder.toString();
        }

        // In title mode the joined names become the title and the summary is cleared.
        if (isShowAsTitle()) {
            setTitle2(itemName);
            setSummary(null);
        } else {
            setSummary(itemName);
        }


    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public PreferenceDialogBuilder createDialog() {
        // Checks key, secret, then tokens, so the toast names the first missing value; any failure
        // returns null and no picker is built.
        Activity activity = getActivity();


        //  Enforce required properties
        if (TextUtils.isEmpty(clientKey)) {
            ToastManager.getInstance().show(activity, "\"_client_key\" was not set by developer", Toast.LENGTH_LONG);
            return null;
        }

        if (TextUtils.isEmpty(clientSecret)) {
            ToastManager.getInstance().show(activity, "\"_client_secret\" was not set by developer", Toast.LENGTH_LONG);
            return null;
        }

        //  Enforce OAuth token & secret
        if (TextUtils.isEmpty(oauthToken) || TextUtils.isEmpty(oauthTokenSecret)) {
            ToastManager.getInstance().showResource(activity, R.string.exc_settings_not_logged_in, Toast.LENGTH_LONG);
            return null;
        }

        // The client key and secret become the OAuth consumer credentials; the current value seeds
        // the preselection.
        return (new CountryPicker(getActivity(), getInternalListener(), getDialogTitle(), this, (List<Map<String, Object>>) getValue2(), clientKey, clientSecret, oauthToken, oauthTokenSecret)).getSummary();
    }

    private AppFiguresWidgetConfig(Activity activity, WidgetSettingsSchemaProperty widgetSettingsSchemaProperty) {
        super(activity);
        this.clientKey = ConvertUtils.asString(widgetSettingsSchemaProperty.get("_client_key"));
        this.clientSecret = ConvertUtils.asString(widgetSettingsSchemaProperty.get("_client_secret"));
    }

    private final String clientKey;
    private final String clientSecret;
    private String oauthToken;
    private String oauthTokenSecret;

    /**
     * Multi-select country dialog. Countries are reloaded on every show, and checked ones are
     * saved as maps with "iso", "name" and "apple_store_no".
     */
    private static final class CountryPicker extends PreferenceDialogBuilder {

        /**
         * Does nothing until the list and adapter exist, i.e. after the first successful load;
         * marks the selection changed so it is saved.
         */
        void selectAll() {
            if (listView != null && adapter != null) {
                int count = adapter.getCount();
                for (int i = 0; i < count; i++)
                    listView.setItemChecked(i, true);

                selectionChanged = true;
            }
        }

        /**
         * Keys must match those read back: "iso" by checkCountry, "name" by buildSummary.
         */
        private static Map toSelectionMap(Country country) {
            ParamMap map = new ParamMap(3);
            map.put("iso", country.getIso());
            map.put("name", country.getName());
            map.put("apple_store_no", country.getAppleStoreNo());
            return map;
        }

        void deselectAll() {
            if (listView != null && adapter != null) {
                int count = adapter.getCount();
                for (int i = 0; i < count; i++)
                    listView.setItemChecked(i, false);

                selectionChanged = true;
            }
        }

        /**
         * Interrupts only a pending or running task; a finished one is left alone.
         */
        private void cancelLoad() {
            if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
                loadTask.cancel(true);
        }

        /**
         * Checks the first adapter item whose iso matches; entries without an iso, or whose iso is
         * no longer listed, are skipped.
         */
        private void checkCountry(Map map, int count) {
            String iso = ConvertUtils.asString(map.get("iso"));
            if (iso != null) {
                int pos = -1;
                for (int i = 0; i < count; i++) {
                    if (iso.equals(((Country) adapter.getItem(i)).getIso())) {
                        pos = i;
                        break;
                    }
                }

                if (pos != -1)
                    listView.setItemChecked(pos, true);
            }
        }

        private AppFiguresClient getApiClient(CountryPicker obj) {
            return obj.apiClient;
        }

        /**
         * Built lazily on the background thread at first load; volatile makes the assignment
         * visible to later tasks.
         */
        private void ensureApiClient() {
            if (apiClient == null) {
                // Every request is signed with HMAC-SHA1 OAuth, using consumer credentials plus
                // the user's token and secret.
                HttpRequestInitializer requestInitializer = new OAuthRequestInitializer.Builder().signatureMethod("HMAC-SHA1")
                        .consumerKey(consumerKey)
                        .consumerSecret(consumerSecret)
                        .token(oauthToken)
                        .tokenSecret(oauthTokenSecret)
                        .plaintextFallback(true)
                        .build();

                apiClient = ((AppFiguresClient.AppFiguresClientBuilder) new AppFiguresClient.AppFiguresClientBuilder(
                        new NetHttpTransport(),
                        GsonFactory.getDefaultInstance(),
                        requestInitializer).setApplicationName(getSummaryViewId().getString(R.string.app_figures_url))).build();
            }
        }

        /**
         * Lets late load results and errors be dropped once the dialog view is detached.
         */
        private boolean isViewAttached() {
            return contentAnimator != null && contentAnimator.isAttachedToWindow();
        }

        /**
         * No menu while the activity is finishing.
         */
        private void showMenu(View anchor) {
            if (!getSummaryViewId().isFinishing()) {
                PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor);
                popupMenu.inflate(R.menu.pick_countries);
                popupMenu.getMenu().findItem(R.id.select_all).setVisible(true);
                popupMenu.getMenu().findItem(R.id.select_none).setVisible(true);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem menuitem) {
                        switch (menuitem.getItemId()) {
                            case R.id.select_all:
                                selectAll();
                                return true;
                            case R.id.select_none:
                                deselectAll();
                                break;
                            default:
                                return false;
                        }
                        return true;
                    }
                });

                popupMenu.show();
            }
        }

        /**
         * The button1 view opens the select-all/none menu rather than confirming.
         */
        private void bindPositiveButton(View anchorView) {
            positiveButton = anchorView.findViewById(android.R.id.button1);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMenu(view);
                }
            });
        }

        /**
         * Uses the thread pool so the load does not wait behind other AsyncTasks on the default
         * serial executor.
         */
        private void startLoad() {
            loadTask = new CountriesLoadTask();
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }

        /**
         * Null when nothing was recorded; may be an empty list when every recorded position is
         * unchecked.
         */
        public final List getSelectedCountries() {
            SparseBooleanArray sparseBooleanArray = listView.getCheckedItemPositions();
            if (sparseBooleanArray != null && sparseBooleanArray.size() != 0) {
                List list = new ArrayList(sparseBooleanArray.size());
                for (int i = 0; i < sparseBooleanArray.size(); i++) {
                    // keyAt gives a list position; false entries are positions once checked and
                    // then unchecked.
                    int j = sparseBooleanArray.keyAt(i);
                    if (sparseBooleanArray.get(j)) {
                        Country country = (Country) listView.getItemAtPosition(j);
                        if (country != null)
                            list.add(toSelectionMap(country));
                    }
                }

                return list;
            } else {
                return null;
            }
        }

        /**
         * Hides the selection menu button while there is nothing to select.
         */
        void updateEmptyView() {
            if (positiveButton != null) {
                positiveButton.setVisibility(adapter != null && !adapter.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }

        void showCountries(List countries) {
            if (adapter == null)
                adapter = new CountryAdapter(getSummaryViewId(), countries);
            else
                adapter.setItems(countries);

            listView.setAdapter(adapter);

            // All rows are unchecked first so checks from a previous load don't carry into the new
            // list.
            int count = adapter.getCount();
            for (int i = 0; i < count; i++)
                listView.setItemChecked(i, false);

            // Re-applies the saved selection by iso against the freshly loaded rows.
            List list2 = (List) getVisibility();
            if (list2 != null) {
                int j = list2.size();
                for (int k = 0; k < j; k++)
                    checkCountry((Map) list2.get(k), count);

            }
            updateEmptyView();
            // Animator child 2 for an empty list, child 1 otherwise.
            ViewUtils.setDisplayedChildIfChanged(contentAnimator, adapter.isEmpty() ? 2 : 1);
        }

        /**
         * Order matters: GoogleJsonResponseException extends HttpResponseException, which extends
         * IOException, so the most specific test comes first.
         */
        void showError(Exception exception) {
            if (isViewAttached()) {
                CharSequence message;
                if (exception instanceof GoogleJsonResponseException) {
                    GoogleJsonError err = ((GoogleJsonResponseException) exception).getDetails();
                    if (err != null)
                        message = err.getMessage();
                    else
                        message = getSummaryViewId().getText(R.string.exc_server_message);
                } else if (exception instanceof HttpResponseException) {
                    message = getSummaryViewId().getText(R.string.exc_server_message);
                } else if (exception instanceof IOException) {
                    message = getSummaryViewId().getText(R.string.exc_network_error);
                } else {
                    message = getSummaryViewId().getText(R.string.exc_unknown);
                }

                ToastManager.getInstance().show(getSummaryViewId(), message, Toast.LENGTH_LONG);
                getLayoutResId();
            }
        }

        @Override
        protected CharSequence getNegativeButtonText(Context context) {
            return context.getText(R.string.cancel);
        }

        @Override
        protected CharSequence getPositiveButtonText(Context context) {
            return context.getText(R.string.done);
        }

        @Override
        protected View createView(Activity activity) {
            // Inflated with a null parent, so the root's layout params are not applied.
            View anchorView = activity.getLayoutInflater().inflate(R.layout.widget_appfigures_config, null);
            ((Toolbar) anchorView.findViewById(R.id.dialog_toolbar)).setTitle(getMessage());
            ((TextView) anchorView.findViewById(android.R.id.empty)).setText(R.string.app_figures_no_countries);
            contentAnimator = (ViewAnimator) anchorView.findViewById(R.id.content_animator);
            listView = (AbsListView) anchorView.findViewById(android.R.id.list);
            listView.setOnItemClickListener(itemClickListener);
            bindPositiveButton(anchorView);
            return anchorView;
        }

        /**
         * Writes back only when the user changed something, so confirming without changes keeps
         * the stored value, including countries absent from this load.
         */
        @Override
        protected void isClickable() {
            if (selectionChanged) {
                selectionChanged = false;
                setValue2(getSelectedCountries());
            }
            super.isClickable();
            getLayoutResId();
        }

        /**
         * Also stops any running load.
         */
        @Override
        protected void notifyChanged() {
            super.notifyChanged();
            cancelLoad();
        }

        /**
         * Each show starts unchanged and replaces a still-running load with a fresh one.
         */
        @Override
        protected void onShow2(DialogInterface dialog) {
            super.onShow2(dialog);
            selectionChanged = false;
            cancelLoad();
            startLoad();
        }

        /**
         * Only flags the change; the list view keeps the checked state itself.
         */
        private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView adapterview, View view, int i, long l) {
                selectionChanged = true;
            }
        };
        private volatile AppFiguresClient apiClient;
        private final String consumerKey;
        private final String consumerSecret;
        private ViewAnimator contentAnimator;
        private CountryAdapter adapter;
        private AbsListView listView;
        private CountriesLoadTask loadTask;
        private final String oauthToken;
        private final String oauthTokenSecret;
        private View positiveButton;
        private boolean selectionChanged;

        public CountryPicker(Activity _activity, PreferenceDialogBuilder.PreferenceDialogListener _listener, CharSequence title, BaseWidgetPreference listItem, List selectedValues, String consumerKey, String consumerSecret, String oauthToken, String oAuthTokenSecret) {
            super(_activity, _listener, title, listItem, selectedValues);
            this.consumerKey = consumerKey;
            this.consumerSecret = consumerSecret;
            this.oauthToken = oauthToken;
            oauthTokenSecret = oAuthTokenSecret;
        }

        private final class CountriesLoadTask extends AsyncTask<Void, Void, Object> {
            /**
             * Null stays null; otherwise keeps countries with iso and name, sorted by name, which
             * keeps compareTo clear of null names.
             */
            private List filterValidCountries(AppFiguresCountryList list) {
                if (list == null)
                    return null;
                List list1 = new ArrayList(list.size());
                for (Country country : list) {
                    if (country.isValid())
                        list1.add(country);
                }
                Collections.sort(list1);
                return list1;
            }

            /**
             * Returns the list or the caught IOException, so onPostExecute tells them apart by
             * type.
             */
            protected Object loadCountries(Void[] params) {
                AppFiguresCountryList appFiguresCountryList;
                // The pool thread keeps this name after the task ends.
                Thread.currentThread().setName("GetCountriesTask");
                try {
                    ensureApiClient();
                    appFiguresCountryList = (AppFiguresCountryList) getApiClient(CountryPicker.this).countries().newRequest().execute();
                    // A null response is turned into NoContentException instead of an empty list.
                    if (appFiguresCountryList == null) {
                        throw new NoContentException();
                    }
                    return filterValidCountries(appFiguresCountryList);
                } catch (IOException ioexception) {
                    AppLogger.warnWithError("GetCountriesTask", ioexception);
                    return ioexception;
                }
            }

            @Override
            protected Object doInBackground(Void... argvoid) {
                return loadCountries(argvoid);
            }

            @Override
            protected void onPostExecute(Object result) {
                // Dropped when the activity is finishing or the view is detached; any other result
                // type leaves the display as it is.
                if (!getSummaryViewId().isFinishing() && isViewAttached()) {
                    if (result instanceof Exception)
                        showError((Exception) result);
                    else if (result instanceof List)
                        showCountries((List) result);
                }

            }

            private final String taskName;

            CountriesLoadTask() {
                taskName = "GetCountriesTask";
            }

        }

        private static final class CountryAdapter extends ObjectListAdapter {

            @Override
            public View getView(int i, View view, ViewGroup viewgroup) {
                // A recycled row is reused; only its text is rebound.
                if (view == null)
                    view = getInflater().inflate(R.layout.item_app_popular_country, viewgroup, false);
                ((TextView) view.findViewById(android.R.id.text1)).setText(((Country) getItem(i)).getName());
                return view;
            }

            CountryAdapter(Context context, List list) {
                super(context, list);
            }
        }

    }

}
