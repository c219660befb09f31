/*
 * Provides a widget setting where the user picks AppFigures stores in a dialog filled live from
 * the AppFigures API. createFromSettings copies the client key and secret from the appfigures_auth
 * schema property and loads the saved OAuth token pair from the widget settings. createDialog
 * checks those four values and opens StoresDialog. Each time the dialog is shown, it cancels any
 * running fetch and starts a background StoresFetchTask. That task builds one OAuth-signed
 * AppFiguresClient, requests the store list, keeps the valid stores sorted, and returns either the
 * list or the IOException to the UI thread. On Done, the checked stores are stored as id/name
 * maps.
 */
package com.jalvazo.platform.devicewidget.config.appfigures;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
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
import com.google.api.client.http.HttpResponseException;
import com.jalvazo.platform.R;
import com.jalvazo.platform.client.NoContentException;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchema;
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

import app.jalvazo.net.OAuthRequestInitializer;
import app.util2.AppLogger;
import app.util2.ConvertUtils;
import app.util2.ToastManager;
import app.util2.ViewUtils;

public final class AppFiguresStoresWidgetPreference extends BaseWidgetPreference {
    private final String clientKey;
    private final String clientSecret;
    /**
     * Loaded by createFromSettings from the widget's saved auth map. Either token may stay null,
     * which createDialog treats as unauthorized.
     */
    private String oauthToken;
    private String oauthTokenSecret;

    /**
     * Private, so instances come only from createFromSettings, which fills the credential entries
     * of the property before calling it.
     */
    private AppFiguresStoresWidgetPreference(Activity activity, WidgetSettingsSchemaProperty property) {
        super(activity);
        //the appfigures credentials are read from the property
        this.clientKey = ConvertUtils.asString(property.get("_client_key"));
        this.clientSecret = ConvertUtils.asString(property.get("_client_secret"));
    }

    /**
     * Returns null, after a toast, when the schema has no appfigures_auth property. Otherwise the
     * property argument is mutated with the copied key and secret before construction.
     */
    public static AppFiguresStoresWidgetPreference createFromSettings(Activity activity, WidgetSettingsSchemaProperty property, DeviceAppAndWidgetContainer deviceAppAndWidget) {
        AppFiguresStoresWidgetPreference preference = null;
        WidgetSettingsSchema widgetPropertySchema = deviceAppAndWidget.getApp().getSettingsSchema();
        Map.Entry authProperty = WidgetSettingsSchemaHelper.findPropertyByName(widgetPropertySchema, "appfigures_auth");
        if (authProperty == null) {
            ToastManager.getInstance().show(activity, String.format(Locale.US, "Property with class '%s' not found", "appfigures_auth"), Toast.LENGTH_LONG);
        } else {
            // we set the credentials in the property for this preference instance
            property.put("_client_key",((WidgetSettingsSchemaProperty) authProperty.getValue()).get("_client_key"));
            property.put("_client_secret",((WidgetSettingsSchemaProperty) authProperty.getValue()).get("_client_secret"));
            preference = new AppFiguresStoresWidgetPreference(activity, property);
            Map settings = deviceAppAndWidget.getWidget().getSettings();
            // Missing settings, or an auth value that is not a Map, leave both tokens null, so
            // createDialog later shows the unauthorized toast.
            if (settings != null) {
                Object authValue;
                authValue = settings.get(authProperty.getKey());
                if (authValue instanceof Map) {
                    Map map = (Map) authValue;
                    preference.setOauthToken(ConvertUtils.asString(map.get("oauth_token")));
                    preference.setOauthTokenSecret(ConvertUtils.asString(map.get("oauth_token_secret")));
                }
            }
        }
        return preference;
    }

    private void setOauthToken(String oauthToken) {
        this.oauthToken = oauthToken;
    }

    private void setOauthTokenSecret(String oauthTokenSecret) {
        this.oauthTokenSecret = oauthTokenSecret;
    }

    @Override
    protected void onValueChanged2(Object value) {
        updateSummary((List) value);
    }

    /**
     * The summary lists at most ten store names joined by ", ". For example, stores A, B and C
     * give "A, B, C", and a null or empty list gives a null summary. Each entry is cast to Map
     * without a check.
     */
    protected void updateSummary(List value) {
        super.onValueChanged2(value);
        CharSequence summary = null;

        if (value != null && !value.isEmpty()) {
            StringBuilder sb = new StringBuilder(256);
            boolean first = true;
            for (int i = 0; i < value.size(); i++) {
                if (i < 10) {
                    Map map = (Map) value.get(i);
                    String name = ConvertUtils.asString(map.get("name"));
                    if (first) {
                        first = false;
                    } else {
                        sb.append(',').append(' ');
                    }
                    sb.append(name);
                } else {
                    break;
                }
            }
            summary = sb.toString();

        }

        if (isShowAsTitle()) {
            setTitle2(summary);
            setSummary(null);
        }
        else {
            setSummary(summary);
        }
    }

    /**
     * Each failed check shows a toast and returns null instead of a dialog builder. A missing key
     * is reported before a missing secret, and both are reported before missing tokens.
     */
    @Override public PreferenceDialogBuilder createDialog() {
        Activity activity = this.getActivity();

        if(TextUtils.isEmpty(this.clientKey)){
            ToastManager.getInstance().show(activity,"\"_client_key\" was not set by developer",Toast.LENGTH_LONG);
            return null;
        }

        if(TextUtils.isEmpty(this.clientSecret)){
            ToastManager.getInstance().show(activity,"\"_client_secret\" was not set by developer",Toast.LENGTH_LONG);
            return null;
        }

        if (!TextUtils.isEmpty(oauthToken) && !TextUtils.isEmpty(oauthTokenSecret)) {
            // getValue2 is handed to the dialog as its store list, and the dialog is shown at
            // once, with show's result returned as the builder.
            return new StoresDialog(getActivity(), getInternalListener(), getDialogTitle(), this,
                    (List) getValue2(), this.clientKey, this.clientSecret, oauthToken, oauthTokenSecret).show();
        } else {
            ToastManager.getInstance().showResource(activity, R.string.appFiguresUserUnauthorized, Toast.LENGTH_LONG);
            return null;
        }
    }

    /**
     * Multi-select dialog whose list is filled asynchronously. The view animator shows child 1
     * when stores exist and child 2 when the filtered list is empty.
     */
    private static final class StoresDialog extends PreferenceDialogBuilder {
        private final String consumerKey;
        private final String consumerSecret;
        private final String oauthToken;
        private final String oauthTokenSecret;
        private ViewAnimator animator;
        private AbsListView listView;
        private StoreListAdapter storeAdapter;
        private View selectAllButton;
        /**
         * Holds the latest fetch so cancelFetch can stop it when the dialog is shown again or a
         * change is notified.
         */
        private StoresFetchTask fetchTask;
        /**
         * Set by item clicks and by select or deselect all, and reset on each show. onPositive
         * writes a value only when this is true, so pressing Done without edits leaves the stored
         * list untouched.
         */
        private boolean selectionChanged;
        /**
         * volatile because initService runs on the fetch task's worker thread. The client is built
         * on the first fetch and reused by later ones.
         */
        private volatile AppFiguresClient service;

        public StoresDialog(Activity activity, PreferenceDialogListener onPreferenceChangeListener, CharSequence title, BaseWidgetPreference preference, List storeList, String consumerKey, String consumerSecret, String oauthToken, String oauthTokenSecret) {
            super(activity, onPreferenceChangeListener, title, preference, storeList);
            this.consumerKey = consumerKey;
            this.consumerSecret = consumerSecret;
            this.oauthToken = oauthToken;
            this.oauthTokenSecret = oauthTokenSecret;
        }

        @Override protected CharSequence getNegativeButtonText(Context context) {
            return context.getText(R.string.cancel);
        }

        @Override protected CharSequence getPositiveButtonText(Context context) {
            return context.getText(R.string.preference_done);
        }

        @Override protected View createView(Activity activity) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View content = inflater.inflate(R.layout.preference_dialog_select_multiple, null);

            Toolbar toolbar = content.findViewById(R.id.toolbar);
            toolbar.setTitle(getMessage());

            TextView emptyView = content.findViewById(android.R.id.empty);
            emptyView.setText(R.string.appFiguresLoadingStores);

            animator = content.findViewById(R.id.content_animator);

            listView = content.findViewById(android.R.id.list);
            listView.setOnItemClickListener(itemClickListener);
            bindSelectAllButton(content);

            return content;
        }

        /**
         * The flag is cleared before setValue2, so the checked stores are written at most once per
         * round of edits.
         */
        @Override protected void onPositive() {
            if (selectionChanged) {
                selectionChanged = false;
                setValue2(getCheckedStores());
            }
            super.onPositive();
            dismiss();
        }

        /**
         * Cancelling here means a fetch still running when the value changes never reaches
         * showStores, because AsyncTask skips onPostExecute for a cancelled task.
         */
        @Override protected void notifyChanged() {
            super.notifyChanged();
            cancelFetch();
        }

        /**
         * Every show resets the edit flag, drops any fetch from a previous show, and requests a
         * fresh list, so the dialog always reloads stores from the server.
         */
        @Override protected void onShow2(DialogInterface dialog) {
            super.onShow2(dialog);
            selectionChanged = false;
            cancelFetch();
            startFetch();
        }

        private void cancelFetch() {
            // Only a pending or running task is cancelled. cancel(true) also interrupts the worker
            // thread.
            if (fetchTask != null && fetchTask.getStatus() != AsyncTask.Status.FINISHED) {
                fetchTask.cancel(true);
            }
        }

        private void initService() {
            // Requests are signed with HMAC-SHA1 using the consumer pair and the user's token
            // pair, with plaintext fallback enabled. The client carries the app name taken from
            // the AppFigures_clientName string.
            if (service == null) {
                AppFiguresClient.AppFiguresClientBuilder builder = new AppFiguresClient.AppFiguresClientBuilder(new com.google.api.client.http.javanet.NetHttpTransport(), com.google.api.client.json.gson.GsonFactory.getDefaultInstance(), new OAuthRequestInitializer.Builder()
                        .signatureMethod("HMAC-SHA1")
                        .consumerKey(consumerKey)
                        .consumerSecret(consumerSecret)
                        .token(oauthToken)
                        .tokenSecret(oauthTokenSecret)
                        .plaintextFallback(true)
                        .build());
                service = (AppFiguresClient) builder.setApplicationName(getActivity().getString(R.string.AppFigures_clientName)).build();
            }
        }

        private boolean isViewAttached() {
            // UI updates run only while the animator is attached to a window, so results that
            // arrive after the dialog's view is detached are ignored.
            return animator != null && animator.isAttachedToWindow();
        }

        private void bindSelectAllButton(View content) {
            selectAllButton = content.findViewById(android.R.id.button1);
            selectAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMenu(view);
                }
            });
        }

        private void showMenu(View view) {
            if (!getActivity().isFinishing()) { // no menu while the activity is finishing
                PopupMenu popup = new PopupMenu(view.getContext(), view);
                popup.inflate(R.menu.select_all_deselect_all);
                popup.getMenu().findItem(R.id.select_all).setVisible(true);
                popup.getMenu().findItem(R.id.deselect_all).setVisible(true);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.select_all: {
                                selectAll();
                                return true;
                            }
                            case R.id.deselect_all: {
                                deselectAll();
                                return true;
                            }
                            default: {
                                return false;
                            }
                        }
                    }
                });
                popup.show();
            }
        }

        /**
         * Saved entries carry only id and name, the two fields that checkStore and updateSummary
         * read back.
         */
        private static Map storeToMap(Store store) {
            Map map = new androidx.collection.ArrayMap(3);
            map.put("id", store.getId());
            map.put("name", store.getName());
            return map;
        }

        /**
         * Linear search of the first count adapter items for the saved id. For example, a saved id
         * "7" with stores whose ids are 3, 7 and 9 checks position 1. A null id, or an id the
         * server no longer returns, is left unchecked without notice.
         */
        private void checkStore(Map selectedStore, int count) {
            String selectedStoreId = ConvertUtils.asString(selectedStore.get("id"));
            int storeIndex = -1;
            if (selectedStoreId != null) {
                for (int i = 0; i < count; i++) {
                    Store store = (Store) storeAdapter.getItem(i);
                    if (selectedStoreId.equals(store.getId())) {
                        storeIndex = i;
                        break;
                    }
                }
                if (storeIndex != -1) {
                    listView.setItemChecked(storeIndex, true);
                }
            }
        }

        public final List getCheckedStores() {
            // The checked-positions array can hold false entries for unchecked rows, so each
            // position is tested with get before its store is included.
            SparseBooleanArray selectedStoresIndex = listView.getCheckedItemPositions();
            if (selectedStoresIndex == null || selectedStoresIndex.size() == 0) {
                return null;
            }
            List<Map> selectedItems = new ArrayList(selectedStoresIndex.size());
            for (int i = 0; i < selectedStoresIndex.size(); i++) {
                int itemIndex = selectedStoresIndex.keyAt(i);
                if (selectedStoresIndex.get(itemIndex)) {
                    Store store = (Store) listView.getItemAtPosition(itemIndex);
                    if (store != null) {
                        selectedItems.add(storeToMap(store));
                    }
                }
            }
            return selectedItems;
        }

        void updateButtonVisibility() {
            if (selectAllButton != null) {
                // Hidden while there are no stores, so select and deselect all are offered only
                // when the list has rows.
                selectAllButton.setVisibility(storeAdapter == null || storeAdapter.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }

        void selectAll() {
            if (listView != null && storeAdapter != null) {
                int storeCount = storeAdapter.getCount();
                for (int i = 0; i < storeCount; i++) {
                    listView.setItemChecked(i, true);
                }
                selectionChanged = true;
            }
        }

        void deselectAll() {
            if (listView != null && storeAdapter != null) {
                int storeCount = storeAdapter.getCount();
                for (int i = 0; i < storeCount; i++) {
                    listView.setItemChecked(i, false);
                }
                selectionChanged = true;
            }
        }

        private void startFetch() {
            fetchTask = new StoresFetchTask();
            // Runs on the shared thread pool rather than AsyncTask's default serial executor, so
            // it does not queue behind other serial tasks.
            fetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }

        /**
         * Picks a message from the most specific type first: the API's error details, then a
         * generic error for other HTTP failures, a connection error for other IOExceptions, and
         * unknown_error otherwise. The order matters because GoogleJsonResponseException extends
         * HttpResponseException, which extends IOException. The dialog is then dismissed.
         */
        void showError(Exception exception) {
            if (isViewAttached()) {
                CharSequence errorMessage;
                if (exception instanceof GoogleJsonResponseException) {
                    GoogleJsonError error = ((GoogleJsonResponseException) exception).getDetails();
                    if (error != null) {
                        errorMessage = error.getMessage();
                    } else {
                        errorMessage = getActivity().getText(R.string.appFiguresUnspecifiedError);
                    }
                } else if (exception instanceof HttpResponseException) {
                    errorMessage = getActivity().getText(R.string.appFiguresUnspecifiedError);
                } else if (exception instanceof IOException) {
                    errorMessage = getActivity().getText(R.string.appFiguresUnknownConnectionError);
                } else {
                    errorMessage = getActivity().getText(R.string.unknown_error);
                }
                ToastManager.getInstance().show(getActivity(), errorMessage, Toast.LENGTH_LONG);
                dismiss();
            }
        }

        void showStores(List stores) {
            // The adapter is created on the first result and reused afterwards with the new items.
            if (storeAdapter == null) {
                storeAdapter = new StoreListAdapter(getActivity(), stores);
            } else {
                storeAdapter.setItems(stores);
            }
            listView.setAdapter(storeAdapter);

            // Every row is unchecked before the saved selection is applied again, so checks left
            // from an earlier fetch do not linger.
            int storeCount = storeAdapter.getCount();
            for (int i = 0; i < storeCount; i++) {
                listView.setItemChecked(i, false);
            }
            List selectedStores = (List) getValue();
            if (selectedStores != null) {
                int selectedStoreCount = selectedStores.size();
                for (int i = 0; i < selectedStoreCount; i++) {
                    Map selectedStore = (Map) selectedStores.get(i);
                    checkStore(selectedStore, storeCount);
                }
            }

            updateButtonVisibility();
            ViewUtils.setDisplayedChildIfChanged(animator, (storeAdapter.isEmpty()) ? 2 : 1);
        }

        private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                selectionChanged = true;
            }
        };

        private final class StoresFetchTask extends AsyncTask {
            private final String taskName = "GetStoresTask";

            @Override
            protected Object doInBackground(Object[] objects) {
                return fetchStores((Void[])objects);
            }

            /**
             * Exceptions are returned rather than thrown, so onPostExecute can tell an error from
             * a store list by its type. The thread is renamed for logging.
             */
            private Object fetchStores(Void... params) {
                Thread.currentThread().setName(taskName);
                try {
                    initService();
                    AppFiguresStoreList storeList = (AppFiguresStoreList) service.stores().newRequest().execute();
                    if (storeList == null) {
                        throw new NoContentException();
                    } else {
                        List<Store> filteredList = filterStores(storeList);
                        return filteredList;
                    }
                } catch (IOException ex) {
                    AppLogger.warnWithError(taskName, ex);
                    return ex;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                // A result is dropped if the activity is finishing or the view is detached. A
                // result that is neither an Exception nor a List is ignored.
                if (!getActivity().isFinishing() && isViewAttached()) {
                   if (result instanceof Exception) {
                        showError((Exception) result);
                    } else if (result instanceof List) {
                        List store = (List) result;
                        showStores(store);
                    }
                }
            }

            /**
             * Stores failing isValid are dropped and the rest are sorted by Store's natural
             * ordering. For example, three stores with one invalid yield two sorted entries.
             */
            private List filterStores(AppFiguresStoreList stores) {
                if (stores == null) return null;
                List<Store> sortedList = new ArrayList<>(stores.size());
                for (Store s : stores) {
                    if (s.isValid()) {
                        sortedList.add(s);
                    }
                }
                Collections.sort(sortedList);
                return sortedList;
            }
        }
        
        /**
         * Each row shows only the store's name, and a recycled row view is reused when one is
         * passed in.
         */
        private static final class StoreListAdapter extends ObjectListAdapter {
            StoreListAdapter(Context context, List storeList) {
                super(context, storeList);
            }

            @Override public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView;
                if (view == null) {
                    LayoutInflater inflater = getInflater();
                    view = inflater.inflate(R.layout.preference_spinner_simple_item, parent, false);
                }

                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                Store storeItem = (Store) getItem(position);
                textView.setText(storeItem.getName());

                return view;
            }
        }
    }
}
