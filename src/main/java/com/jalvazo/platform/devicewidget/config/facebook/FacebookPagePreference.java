/*
 * Lets the user pick a Facebook page for a widget setting by searching the Graph API in a dialog.
 * createFromContainer finds an access token in the widget's facebook_auth setting. createDialog
 * hands that token to PageSelectionBuilder, which opens PageSearchDialog. SearchHandler debounces
 * submitted queries, PageSearchTask runs them in the background, and GraphPageAdapter shows the
 * results. Tapping a row stores a map of the page id and title as the value and confirms the
 * dialog, after which onValueChanged2 shows that title.
 */
package com.jalvazo.platform.devicewidget.config.facebook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.google.common.base.Joiner;
import com.jalvazo.platform.R;
import com.jalvazo.platform.client.facebook.FacebookApi;
import com.jalvazo.platform.client.facebook.FacebookApiFactory;
import com.jalvazo.platform.client.facebook.GraphList;
import com.jalvazo.platform.client.facebook.GraphPage;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaHelper;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;
import com.jalvazo.platform.devicewidget.config.preference.BaseWidgetPreference;
import com.jalvazo.platform.sky.ui.device._common.model.DeviceAppAndWidgetContainer;

import collection.ParamMap;

import app.jalvazo.net.ApiResult;
import app.jalvazo.net.RequestFactoryHolder;

import app.util2.ConvertUtils;
import app.util2.Preconditions2;
import app.util2.ToastManager;
import app.util2.ViewUtils;
import app.util2.WifiUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class FacebookPagePreference extends BaseWidgetPreference {

    /**
     * Set by setAccessToken or createFromContainer. While it is empty, createDialog refuses to
     * open the search.
     */
    private String accessToken;

    public FacebookPagePreference(Activity activity) {
        super(activity);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onValueChanged2(@Nullable Object value) {
        super.onValueChanged2(value);
        Map newValue = (Map) value;

        // Only a String page_title becomes the text. A missing map or a non-string title leaves it
        // null.
        String summary = null;
        Object pageTitle;
        if (newValue != null && (pageTitle = newValue.get("page_title")) instanceof String) {
            summary = (String) pageTitle;
        }
        if (isShowAsTitle()) {
            setTitle2(summary);
            setSummary(null);
        } else {
            setSummary(summary);
        }
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @SuppressWarnings("unchecked")
    @Override
    public PreferenceDialogBuilder createDialog() {
        // Without a token no Graph client can be built, so a toast is shown and null is returned
        // instead of a builder.
        if (TextUtils.isEmpty(this.accessToken)) {
            ToastManager.getInstance().showResource(getActivity(), R.string.widget_settings_value_unknown, Toast.LENGTH_LONG);
            return null;
        }
        Map oldValue = (Map) getValue2();
        // The current value seeds the dialog's search box, and the token is passed in as the
        // builder's accountId.
        return new PageSelectionBuilder(getActivity(), getInternalListener(), getDialogTitle(),
                this, oldValue, this.accessToken).show();
    }

    public static FacebookPagePreference createFromContainer(Activity activity, DeviceAppAndWidgetContainer container) {
        FacebookPagePreference preference = new FacebookPagePreference(activity);
        // The token is stored under another property. The schema is searched for the property
        // named facebook_auth, and its key looks up the widget's stored map. If the property, the
        // settings or a map under that key is absent, the preference is returned without a token.
        Map.Entry<String, WidgetSettingsSchemaProperty> pair = WidgetSettingsSchemaHelper.findPropertyByName(container.getApp().getSettingsSchema(), "facebook_auth");
        if (pair != null) {
            Map settings = container.getWidget().getSettings();
            if (settings != null) {
                Object obj = settings.get(pair.getKey());
                if (obj instanceof Map) {
                    preference.setAccessToken(ConvertUtils.asString(((Map) obj).get("access_token")));
                }
            }
        }
        return preference;
    }

    private static final class PageSelectionBuilder extends PreferenceDialogBuilder {

        private final String accountId;

        /**
         * A selection stores the page as the new value and then runs the positive action, as if
         * the user had confirmed.
         */
        private final PageSearchDialog.PageSelectedListener pageListener = new PageSearchDialog.PageSelectedListener() {
            @Override
            public void onPageSelected(GraphPage page) {
                PageSelectionBuilder.this.setValue2(pageMapOf(page));
                PageSelectionBuilder.this.onPositive();
            }
        };

        PageSelectionBuilder(
                Activity activity,
                PreferenceDialogListener internalListener,
                CharSequence title,
                BaseWidgetPreference preference,
                Map oldValue,
                String accountId) {
            super(activity, internalListener, title, preference, oldValue);
            this.accountId = accountId;
        }

        @NonNull
        @Override
        protected Dialog createDialog() {
            PageSearchDialog dialog = new PageSearchDialog(getActivity(), (Map) getValue(), accountId);
            dialog.setListener(this.pageListener);
            dialog.setCancelable(true);
            // Cancelling by back or an outside touch is forwarded to the builder's onCancel, so
            // the preference learns that the dialog closed without a choice.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    PageSelectionBuilder.this.onCancel();
                }
            });
            return dialog;
        }

        @Override
        protected View createView(Activity activity) {
            return null;
        }

        Map pageMapOf(GraphPage page) {
            return toSettingsMap(page);
        }

        /**
         * A null page yields a null value. Otherwise the result is a two-entry map with page_id
         * and page_title, and page_title is the same key onValueChanged2 reads.
         */
        private Map toSettingsMap(GraphPage page) {
            if (page == null) {
                return null;
            }
            Map settings = new ParamMap(2);
            settings.put("page_id", page.getId());
            settings.put("page_title", page.getName());
            return settings;
        }

        /**
         * A search view over a list inside a ViewAnimator. Child 0 shows when the list is empty,
         * child 1 while a search is pending or running, and child 2 when results are present.
         */
        private static final class PageSearchDialog extends AlertDialog
                implements DialogInterface.OnDismissListener, SearchView.OnQueryTextListener, AdapterView.OnItemClickListener {

            @NonNull private final Activity activity;

            private final InputMethodManager inputMethodManager;
            private final Map settings;
            private final GraphPageAdapter adapter;
            /**
             * The handler is created on the activity's main looper, so debounced searches start on
             * the UI thread.
             */
            private final SearchHandler handler;
            private final ToastManager notifier = ToastManager.getInstance();
            private final String accountId;

            private FacebookApi graphClient;

            private ViewAnimator animator;
            private PageSelectedListener listener;
            private SearchView searchView;
            /**
             * Holds the latest search task. cancelSearch stops it when a new query arrives or the
             * dialog closes.
             */
            private PageSearchTask searchTask;

            interface PageSelectedListener {
                void onPageSelected(GraphPage page);
            }

            PageSearchDialog(@NonNull Activity activity, Map settings, String accountId) {
                super(activity);
                this.activity = activity;
                this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                this.settings = settings;
                this.accountId = accountId;
                this.handler = new SearchHandler(activity.getMainLooper(), this);
                this.adapter = new GraphPageAdapter(activity);
                // If the client can't be created, an error toast is shown and the constructor
                // returns early with graphClient null and no content view. show() then cancels
                // instead of displaying.
                try {
                    this.graphClient = FacebookApiFactory.createWithToken(
                            RequestFactoryHolder.getInstance(activity).getDefaultFactory(), this.accountId);
                } catch (RuntimeException e) {
                    ToastManager.getInstance().show(
                            activity, WifiUtils.getErrorMessage(activity.getResources(), e, false, null), Toast.LENGTH_LONG);
                    dismiss();
                    return;
                }

                final View contentView = createContentView(activity.getLayoutInflater(), null);
                setView(contentView);
                // A null listener on the negative button still dismisses the dialog, which
                // triggers the onDismiss cleanup.
                setButton(DialogInterface.BUTTON_NEGATIVE, activity.getText(R.string.widget_settings_dialog_cancel_button), (DialogInterface.OnClickListener) null);
                // The dialog is its own dismiss listener, so every way of closing it stops pending
                // and running searches.
                setOnDismissListener(this);
            }

            @SuppressLint("InflateParams")
            private View createContentView(LayoutInflater inflater, ViewGroup root) {
                View view = inflater.inflate(R.layout.search_list_dialog, root, false);

                animator = view.findViewById(R.id.animator);
                searchView = view.findViewById(R.id.search_view);
                searchView.setIconifiedByDefault(false);
                searchView.setIconified(false);
                searchView.setQueryHint(this.activity.getText(R.string.widget_facebook_page_search_facebook_page_hint));
                searchView.setOnQueryTextListener(this);
                // A saved page_title prefills the query without submitting it, so no search starts
                // until the user submits.
                if (this.settings != null) {
                    String pageTitle = (String) this.settings.get("page_title");
                    if (!TextUtils.isEmpty(pageTitle)) {
                        searchView.setQuery(pageTitle, false);
                    }
                }

                ListView listView = view.findViewById(android.R.id.list);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(this);

                return view;
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Removing all handler messages drops a debounced search that hasn't fired yet.
                // cancelSearch stops one that is already running.
                handler.removeCallbacksAndMessages(null);
                cancelSearch();
            }

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A null item is ignored and keeps the dialog open. Otherwise the listener is told
                // before the dialog closes.
                GraphPage page = (GraphPage) adapterView.getItemAtPosition(position);
                if (page != null) {
                    if (listener != null) {
                        listener.onPageSelected(page);
                    }
                    dismiss();
                }
            }

            @Override
            public void show() {
                // Without a search client there is no content to show, so the dialog is cancelled.
                if (this.graphClient == null) {
                    cancel();
                    return;
                }
                super.show();
            }

            @Override
            protected void onStart() {
                super.onStart();
                // The keyboard is forced visible while the dialog is started. onStop resets the
                // mode to unspecified so the setting doesn't outlive the dialog.
                getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                inputMethodManager.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);
            }

            @Override
            protected void onStop() {
                super.onStop();
                getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Typing alone starts nothing; searches run only on submit.
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                query = query.trim();
                // With no results on screen, a trimmed query of 3 or more characters switches to
                // child 1 at once, so the debounce delay already shows as pending.
                if (adapter.isEmpty() && query.length() >= 3) {
                    ViewUtils.setDisplayedChildIfChanged(animator, 1);
                }
                // Any running search is cancelled, and the query replaces any queued one, set to
                // run about 1000 ms later through the handler.
                cancelSearch();
                handler.scheduleSearch(query);
                return true;
            }

            void setListener(PageSelectedListener listener) {
                this.listener = listener;
            }

            void performSearch(String query) {
                // Queries under 3 characters clear the list. For example, "ab" empties the adapter
                // and shows child 0, while "cafe" cancels any running task and starts a new one.
                if (query.length() < 3) {
                    showResults(null);
                } else {
                    cancelSearch();
                    startSearch(query);
                }
            }

            void showResults(GraphList graphList) {
                if (graphList == null) {
                    this.adapter.setItems(null);
                } else {
                    List<GraphPage> pages = graphList.getItems(GraphPage.class);
                    this.adapter.setItems(pages);
                }
                // An empty adapter shows child 0, including after a failed search. Any items show
                // child 2.
                ViewUtils.setDisplayedChildIfChanged(animator, this.adapter.isEmpty() ? 0 : 2);
            }

            void onSearchResult(ApiResult apiResult) {
                Activity activity = this.activity;
                GraphList graphList;
                // On an auth error, the message for that error comes from WifiUtils. Any other
                // error shows the generic unknown-value text. In both cases the list is then
                // cleared.
                if (apiResult.error != null) {
                    int messageId = FacebookErrors.isAuthError(apiResult.error)
                            ? WifiUtils.getErrorMessageId(apiResult.error, false) : R.string.widget_settings_value_unknown;
                    notifier.showResource(activity, messageId, Toast.LENGTH_LONG);
                    graphList = null;
                } else {
                    graphList = (GraphList) apiResult.value;
                }
                showResults(graphList);
            }

            private void cancelSearch() {
                // Only an unfinished task is cancelled. cancel(true) may interrupt its thread, and
                // a cancelled AsyncTask skips onPostExecute, so stale results are never shown.
                if (this.searchTask != null && this.searchTask.getStatus() != AsyncTask.Status.FINISHED) {
                    this.searchTask.cancel(true);
                }
            }

            private void startSearch(String query) {
                this.searchTask = new PageSearchTask(query);
                // Using the thread pool instead of AsyncTask's default serial executor keeps a
                // cancelled task that is still blocked on the network from delaying the next
                // search.
                this.searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            private final class PageSearchTask extends AsyncTask<Void, Void, ApiResult> {

                private final String query;

                PageSearchTask(String query) {
                    this.query = query;
                }

                @Override
                protected ApiResult doInBackground(Void... voids) {
                    return searchPages(voids);
                }

                @Override
                protected void onPostExecute(ApiResult result) {
                    deliverResult(result);
                }

                @Override
                protected void onPreExecute() {
                    // Runs on the UI thread before the request and switches to child 1 while the
                    // search runs.
                    ViewUtils.setDisplayedChildIfChanged(PageSearchDialog.getAnimator(PageSearchDialog.this), 1);
                }

                protected ApiResult searchPages(Void... param) {
                    try {
                        // Builds a Graph search of type page for the query and asks only for the
                        // fields in GraphFields.
                        FacebookApi.SearchRequestBuilder.SearchRequest searchRequest = PageSearchDialog.getGraphClient(PageSearchDialog.this)
                                .search()
                                .build(this.query, "page");
                        searchRequest.set("fields", GraphFields.getFields());
                        // A task cancelled before sending returns null, which deliverResult
                        // ignores. An IOException becomes an error result that onSearchResult
                        // reports.
                        if (!isCancelled()) {
                            return new ApiResult((GraphList) searchRequest.execute());
                        }
                        return null;
                    } catch (IOException e) {
                        return new ApiResult(e);
                    }
                }

                protected void deliverResult(ApiResult result) {
                    if (result != null) {
                        PageSearchDialog.this.onSearchResult(result);
                    }
                }

            }

            private static final class SearchHandler extends Handler {

                /**
                 * The reference is weak so a pending delayed message doesn't keep a closed dialog
                 * alive. If the dialog has been collected, the message is dropped.
                 */
                private final WeakReference<PageSearchDialog> dialogRef;

                private static final int MSG_SEARCH = 1;

                void scheduleSearch(String query) {
                    // Removing the queued search first makes this a debounce: only the last query
                    // submitted within a second runs.
                    removeMessages(MSG_SEARCH);
                    sendMessageDelayed(obtainMessage(MSG_SEARCH, query), 1000);
                }

                SearchHandler(@NonNull Looper looper, @NonNull PageSearchDialog dialog) {
                    super(looper);
                    this.dialogRef = new WeakReference<>(dialog);
                }

                @Override
                public void handleMessage(Message message) {
                    switch (message.what) {
                        case MSG_SEARCH: {
                            final PageSearchDialog dialog = dialogRef.get();
                            if (dialog == null) {
                                return;
                            }
                            // scheduleSearch always attaches a String query, so the non-null check
                            // holds for MSG_SEARCH.
                            String query = (String) Preconditions2.checkNotNull(message.obj);
                            dialog.performSearch(query);
                            break;
                        }
                        default:
                            super.handleMessage(message);
                            break;
                    }
                }
            }

            private static FacebookApi getGraphClient(PageSearchDialog dialog) {
                return dialog.graphClient;
            }

            private static ViewAnimator getAnimator(PageSearchDialog dialog) {
                return dialog.animator;
            }

            private abstract static class GraphFields {
                private static final String fieldList;

                static {
                    // The picture size is 36 dp converted to pixels with the system display
                    // metrics and truncated to int, and it is computed once when the class loads.
                    // At density 2.0 it is 72, giving
                    // id,name,category,picture.height(72).width(72).
                    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36.0f,
                            Resources.getSystem().getDisplayMetrics());
                    String pictureSpec = "picture".concat(".height(%d).width(%d)");
                    fieldList = Joiner.on(',').join("id", "name", "category",
                            String.format(Locale.US, pictureSpec, size, size));
                }

                static String getFields() {
                    return fieldList;
                }
            }

        }

    }

}
