/*
 * Provides a widget preference for picking one Google Calendar. `create` reads the OAuth client
 * settings from the app's settings schema and the stored tokens and calendar selection from the
 * widget's settings. `createDialog` opens the picker only when the client id, client secret and
 * both tokens are present. When the dialog is shown, a background task validates or refreshes the
 * token and lists the user's calendars. The calendars fill a list in which the already-stored ones
 * are check-marked. Tapping an unselected calendar reports it as the new value and closes the
 * dialog.
 */
package com.jalvazo.platform.devicewidget.config.calendar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpResponseException;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.jalvazo.platform.R;
import com.jalvazo.platform.client.oauth2.OAuth2Token;
import com.jalvazo.platform.client.oauth2.TokenUtils;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchema;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaHelper;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;
import com.jalvazo.platform.devicewidget.config.preference.BaseWidgetPreference;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.sky.ui.device._common.model.DeviceAppAndWidgetContainer;
import com.jalvazo.platform.ui.widget.ObjectListAdapter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import androidx.collection.ArrayMap;
import com.google.api.client.auth.oauth2.BearerToken;
import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.calendar.Calendar;
import com.jalvazo.platform.client.OutsideHosts;
import googleauth.TokenSaver;
import app.json.JsonFieldConverter;
import oauth.GoogleOAuthUrls;
import app.util2.ConvertUtils;
import app.util2.ToastManager;
import app.util2.ViewUtils;

public final class CalendarPreference extends BaseWidgetPreference {

    /**
     * Both tokens are read from the widget's stored credentials map and must be non-empty before
     * `createDialog` will open the picker.
     */
    private String accessToken;
    /**
     * The stored selection, read from widget settings under the preference's key. The dialog
     * expects each element to be a map with an "id" entry, which it uses to place checkmarks.
     */
    private List calendars;
    private final String clientId;
    private final String clientSecret;
    private String refreshToken;
    /**
     * Set only when the stored credentials include an email; while it is null, a refreshed access
     * token is used but not saved.
     */
    private TokenSaver tokenSaver;

    public CalendarPreference(Activity activity, WidgetSettingsSchemaProperty widgetSettingsSchemaProperty) {
        super(activity);
        // A null property leaves both client values null, so `createDialog` later shows the
        // missing "client_id" toast.
        if (widgetSettingsSchemaProperty != null) {
            clientId = ConvertUtils.asString(widgetSettingsSchemaProperty.get("client_id"));
            clientSecret = ConvertUtils.asString(widgetSettingsSchemaProperty.get("client_secret"));
        } else {
            clientId = null;
            clientSecret = null;
        }
    }

    /**
     * A standalone variant with no backing preference and no current value; the dialog is shown
     * right away and its builder is returned.
     */
    public static BaseWidgetPreference.PreferenceDialogBuilder buildDialog(Activity activity, PreferenceDialogBuilder.PreferenceDialogListener listener, CharSequence dialogTitle, List selectedItems, String clientId, String clientSecret, String accessToken, String refreshToken, TokenSaver tokenSaver) {
        return new CalendarDialogBuilder(activity, listener, dialogTitle, selectedItems, clientId, clientSecret, accessToken, refreshToken, tokenSaver).show();
    }

    public static CalendarPreference create(Activity activity, AccountVO accountVO, long deviceType, String propertyKey, WidgetSettingsSchemaProperty widgetSettingsSchemaProperty, DeviceAppAndWidgetContainer deviceAppAndWidgetContainer) {
        CalendarPreference calendarPreference;
        Map<String, Object> settings;
        Object credentialsObject;
        Map<String, Object> credentials;
        Object calendarsObject;
        WidgetSettingsSchema settingsSchema = deviceAppAndWidgetContainer.getApp().getSettingsSchema();
        Map.Entry<String, WidgetSettingsSchemaProperty> credentialsProperty = WidgetSettingsSchemaHelper.findPropertyByName(settingsSchema, "calendar_credentials");
        // Falls back to the second property name only when the first is absent from the schema.
        if (credentialsProperty == null) {
            credentialsProperty = WidgetSettingsSchemaHelper.findPropertyByName(settingsSchema, "calendar_credentials2");
        }
        // The OAuth client settings come from the app's credentials property
        if (credentialsProperty != null) {
            // These copies must come before the constructor call, because the constructor reads
            // client_id and client_secret from this same property object.
            widgetSettingsSchemaProperty.put("client_id", ((WidgetSettingsSchemaProperty) credentialsProperty.getValue()).get("client_id"));
            widgetSettingsSchemaProperty.put("client_secret", ((WidgetSettingsSchemaProperty) credentialsProperty.getValue()).get("client_secret"));
            widgetSettingsSchemaProperty.put("scope", ((WidgetSettingsSchemaProperty) credentialsProperty.getValue()).get("scope"));
        }
        calendarPreference = new CalendarPreference(activity, widgetSettingsSchemaProperty);
        if (credentialsProperty != null) {
            // Credentials are looked up under the key of whichever property matched, so with only
            // "calendar_credentials2" in the schema that key is read from the widget settings.
            settings = (Map) deviceAppAndWidgetContainer.getWidget().getSettings();
            if (settings != null) {
                credentialsObject = settings.get(credentialsProperty.getKey());
                if (credentialsObject instanceof Map) {
                    credentials = (Map) credentialsObject;
                    calendarPreference.setAccessToken(ConvertUtils.asString(credentials.get("access_token")));
                    calendarPreference.setRefreshToken(ConvertUtils.asString(credentials.get("refresh_token")));
                    String email = ConvertUtils.asString(credentials.get("email"));
                    if (email != null) {
                        calendarPreference.setTokenSaver(new TokenSaver(activity, accountVO, deviceType, credentialsProperty.getKey(), deviceAppAndWidgetContainer.getWidget(), email));
                    }
                }
            }
        }
        // Read again because the calendar selection is loaded even when no credentials property
        // exists.
        settings = (Map) deviceAppAndWidgetContainer.getWidget().getSettings();
        if (settings != null) {
            calendarsObject = settings.get(propertyKey);
            // A value that is not a list is ignored, which leaves `calendars` null so that no
            // entry is check-marked.
            if (calendarsObject instanceof List) {
                calendarPreference.setCalendars((List) calendarsObject);
            }
        }
        return calendarPreference;
    }

    private void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    private void setCalendars(List calendars) {
        this.calendars = calendars;
    }

    private void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    private void setTokenSaver(TokenSaver tokenSaver) {
        this.tokenSaver = tokenSaver;
    }

    @Override
    protected void onValueChanged2(Object value) {
        // Assumes every value is a map or null; any other type fails the cast.
        updateFromMap((Map) value);
    }

    protected void updateFromMap(Map map) {
        super.onValueChanged2(map);
        String summary = null;
        // Example: a value of {"name":"Work"} gives the summary "Work". A null or empty map, or a
        // non-string name, leaves the summary null.
        if (map != null && !map.isEmpty()) {
            Object obj = map.get("name");
            if (obj instanceof String) {
                summary = (String) obj;
            }
        }
        // In title mode the name replaces the title and the summary is cleared instead of being
        // set.
        if (isShowAsTitle()) {
            setTitle2(summary);
            setSummary(null);
            return;
        }
        setSummary(summary);
    }

    @Override
    public PreferenceDialogBuilder createDialog() {
        // The checks run in order, and the first failure shows a toast and returns null, so no
        // dialog opens.
        if (TextUtils.isEmpty(clientId)) {
            ToastManager.getInstance().show(getActivity(), "\"client_id\" was not set by developer", 1);
            return null;
        } else if (TextUtils.isEmpty(clientSecret)) {
            ToastManager.getInstance().show(getActivity(), "\"client_secret\" was not set by developer", 1);
            return null;
        } else if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken)) {
            return new CalendarDialogBuilder(getActivity(), getInternalListener(), getDialogTitle(), this, (Map) getValue2(), calendars, clientId, clientSecret, accessToken, refreshToken, tokenSaver).show();
        } else {
            ToastManager.getInstance().showResource(getActivity(), R.string.d_sky_error_default, 1);
            return null;
        }
    }

    public static final class CalendarDialogBuilder extends PreferenceDialogBuilder {

        /**
         * Not final, because the background task replaces it with the refreshed token;
         * `refreshToken` is never changed.
         */
        private String accessToken;
        private Calendar calendarService;
        private final String clientId;
        private final String clientSecret;
        private GetCalendarsTask calendarsTask;
        private final String refreshToken;
        /**
         * The list of selection maps passed to the adapter to mark already-chosen calendars.
         */
        private final List selectedItems;
        private AbsListView listView;
        private ViewAnimator animator;
        private TokenSaver tokenSaver;

        /**
         * The dialog allows one selection per opening. An unselected entry becomes the new value;
         * tapping an already-selected one closes the dialog with no change.
         */
        private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int i, long id) {
                CalendarListEntry itemAtPosition = (CalendarListEntry) parent.getItemAtPosition(i);
                if (!((CalendarListAdapter) parent.getAdapter()).isSelected(itemAtPosition)) {
                    CalendarSetting calendarSetting = new CalendarSetting();
                    calendarSetting.setId(itemAtPosition.getId());
                    calendarSetting.setName(itemAtPosition.getSummary());
                    CalendarPreference.CalendarDialogBuilder builder = CalendarPreference.CalendarDialogBuilder.this;
                    // The chosen id and summary are converted to a map before being stored as the
                    // dialog's value.
                    builder.setValue2(JsonFieldConverter.objectToMap(calendarSetting));
                    // `setValue2` runs first so that the positive callback sees the new value.
                    CalendarPreference.CalendarDialogBuilder.this.onPositive();
                }
                CalendarPreference.CalendarDialogBuilder.this.dismiss();
            }
        };

        private final View.OnClickListener navigationClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The task is cancelled before dismissing so that a late result cannot touch the
                // closed dialog.
                cancelCalendarsTask();
                CalendarPreference.CalendarDialogBuilder.this.dismiss();
            }
        };

        private final DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back key released
                if (keyCode != 4 || event.getAction() != 1) {
                    return false;
                }
                cancelCalendarsTask();
                CalendarPreference.CalendarDialogBuilder.this.dismiss();
                return true;
            }
        };

        public CalendarDialogBuilder(
                Activity activity,
                PreferenceDialogBuilder.PreferenceDialogListener preferenceDialogListener,
                CharSequence dialogTitle,
                BaseWidgetPreference preference,
                Map selectedValue,
                List selectedItems,
                String clientId2,
                String clientSecret2,
                String accessToken2,
                String refreshToken2,
                TokenSaver tokenSaver2
        ) {
            super(activity, preferenceDialogListener, dialogTitle, preference, selectedValue);
            this.selectedItems = selectedItems;
            this.clientId = clientId2;
            this.clientSecret = clientSecret2;
            this.refreshToken = refreshToken2;
            this.accessToken = accessToken2;
            this.tokenSaver = tokenSaver2;
        }

        public CalendarDialogBuilder(
                Activity activity,
                PreferenceDialogBuilder.PreferenceDialogListener preferenceDialogListener,
                CharSequence dialogTitle,
                List selectedItems,
                String clientId,
                String clientSecret,
                String accessToken,
                String refreshToken,
                TokenSaver tokenSaver
        ) {
            // Delegates with a null preference and a null current value.
            this(activity, preferenceDialogListener, dialogTitle, (BaseWidgetPreference) null, (Map) null, selectedItems, clientId, clientSecret, accessToken, refreshToken, tokenSaver);
        }

        private boolean isViewAttached() {
            View view = animator;
            // `onPostExecute` checks this so it never updates views of a dialog that is no longer
            // on screen.
            return view != null && view.isAttachedToWindow();
        }

        private void startCalendarsTask() {
            // Any earlier fetch is cancelled first, so only the newest task's result is applied.
            cancelCalendarsTask();
            calendarsTask = new GetCalendarsTask();
            // Running on the thread-pool executor lets the fetch run at once instead of waiting
            // behind other tasks on the default serial executor.
            calendarsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }

        private void cancelCalendarsTask() {
            GetCalendarsTask getCalendarsTask = calendarsTask;
            // Finished tasks are left alone, and a pending or running task is cancelled with
            // interruption.
            if (getCalendarsTask != null && getCalendarsTask.getStatus() != AsyncTask.Status.FINISHED) {
                calendarsTask.cancel(true);
            }
        }

        @Override
        protected View createView(Activity activity) {
            View inflate = activity.getLayoutInflater().inflate(R.layout.widget_preference_dialog_calendar_list, (ViewGroup) null);
            ((Toolbar) inflate.findViewById(R.id.widget_settings_calendar_dialog_toolbar)).setNavigationOnClickListener(navigationClickListener);
            // Kept as fields because the task later sets the list's adapter and switches the
            // animator's child.
            animator = (ViewAnimator) inflate.findViewById(R.id.widget_settings_calendar_dialog_animator);
            listView = (AbsListView) inflate.findViewById(android.R.id.list);
            listView.setOnItemClickListener(itemClickListener);
            return inflate;
        }

        @Override
        protected void onShow2(DialogInterface dialog) {
            super.onShow2(dialog);
            Dialog appCompatDialog = (androidx.appcompat.app.AlertDialog) dialog;
            appCompatDialog.setOnKeyListener(keyListener);
            // Because the dialog is not cancelable, Back closes it only through `keyListener`,
            // which also cancels the fetch.
            appCompatDialog.setCancelable(false);
            // A new fetch starts every time the dialog is shown.
            startCalendarsTask();
        }

        /**
         * The task's result is an `Object`: an `Exception` on failure or the API response on
         * success. `onPostExecute` branches on its runtime type.
         */
        private final class GetCalendarsTask extends AsyncTask {

            private final String taskName = "GetCalendarsTask";

            private GetCalendarsTask() {
            }

            @Override
            protected Object doInBackground(Object[] params) {
                return fetchCalendars((Void[]) params);
            }

            protected Object fetchCalendars(Void... voidArr) {
                // Renames the pool thread so it can be identified while this task runs.
                Thread.currentThread().setName("GetCalendarsTask");
                // Checks the stored token against the OAuth endpoint and, if needed, refreshes it
                // using the client id and secret.
                TokenUtils.TokenResult validate = TokenUtils.validateAndRefresh(
                        getActivity(),
                        GoogleOAuthUrls.authV2Url,
                        clientId,
                        clientSecret,
                        new OAuth2Token(accessToken, refreshToken)
                );
                Exception error = validate.getError();
                // The failure is returned as the result rather than thrown, so it reaches
                // `onPostExecute` on the main thread.
                if (error != null) {
                    return error;
                }
                // Keep the refreshed access token and persist it when possible
                if (validate.isRefreshed()) {
                    OAuth2Token oauth2Token = (OAuth2Token) validate.getToken();
                    accessToken = oauth2Token.getAccessToken();
                    if (tokenSaver != null) {
                        tokenSaver.saveTokens(accessToken, refreshToken);
                    }
                }
                // Builds the Calendar client with a bearer-token credential. If a refresh happened
                // above, it uses the refreshed token.
                calendarService = (new Calendar.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), new Credential(BearerToken.authorizationHeaderAccessMethod()).setAccessToken(accessToken))).setRootUrl(OutsideHosts.url("https://www.googleapis.com/")).setApplicationName((getActivity()).getString(R.string.common_application_name)).build();

                try {
                    // I/O failures are returned like the validation error, and other exceptions
                    // are not caught here.
                    return calendarService.calendarList().list().execute();
                } catch (IOException ioException) {
                    return ioException;
                }
            }

            @Override
            protected void onPostExecute(Object response) {
                // A cancelled `AsyncTask` does not reach this method. The activity and view checks
                // cover a dialog closed without cancelling, or an activity that is finishing.
                Activity activity = getActivity();
                if (!activity.isFinishing() && isViewAttached()) {
                    if (response instanceof Exception) {
                        Exception error = (Exception) response;
                        CharSequence sequence;
                        // `GoogleJsonResponseException` extends `HttpResponseException`. An API
                        // error with JSON details shows the server's message; one without details
                        // gets the default error text.
                        if (error instanceof GoogleJsonResponseException && ((GoogleJsonResponseException) error).getDetails() != null) {
                            sequence = ((GoogleJsonResponseException) error).getDetails().getMessage();
                        } else {
                            // Non-HTTP failures, such as an `IOException` from a failed
                            // connection, get the network-connection text.
                            sequence = activity.getText(error instanceof HttpResponseException ? R.string.d_sky_error_default : R.string.d_sky_error_connect_network_helper_title);
                        }
                        ToastManager.getInstance().show(activity, sequence, 1);
                        dismiss();
                    } else if (response instanceof CalendarList) {
                        List calendarList = ((CalendarList) response).getItems();
                        listView.setAdapter(new CalendarListAdapter(getActivity(), calendarList, selectedItems));
                        // Picks child 2 when the account has no calendars and child 1 otherwise.
                        ViewUtils.setDisplayedChildIfChanged(animator, calendarList.isEmpty() ? 2 : 1);
                    } else {
                        // Any other result, such as a null response, simply closes the dialog.
                        dismiss();
                    }
                }
            }
        }

        private static final class CalendarListAdapter extends ObjectListAdapter {
            /**
             * Maps calendar ids to TRUE; an id that is absent counts as not selected.
             */
            private final ArrayMap<String, Boolean> selectedIds = new ArrayMap<>();

            public boolean isSelected(CalendarListEntry calendarListEntry) {
                Boolean bool = (Boolean) selectedIds.get(calendarListEntry.getId());
                return bool != null && bool;
            }

            public void markSelected(List<Map> list) {
                if (list != null) {
                    int i = 0;
                    for (int size = list.size(); i < size; i++) {
                        // Each selection map contributes its "id" entry, and a duplicate id just
                        // sets TRUE again. A null list marks nothing.
                        selectedIds.put((String) ((Map) list.get(i)).get("id"), Boolean.TRUE);
                    }
                }
            }

            CalendarListAdapter(Context context, List list, List<Map> selectedItems) {
                super(context, list);
                markSelected(selectedItems);
            }

            @Override
            public View getView(int position, View view, ViewGroup viewGroup) {
                if (view == null) {
                    // Rows are inflated only when there is no recycled view to reuse.
                    view = getInflater().inflate(R.layout.widget_preference_dialog_content_text_one_line_right_compound, viewGroup, false);
                }
                CalendarListEntry item = (CalendarListEntry) getItem(position);
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                textView.setText(item.getSummary());
                // Passing 0 for unselected rows clears a checkmark left on a recycled view.
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, isSelected(item) ? R.drawable.has_selected__checkmark : 0, 0);
                return view;
            }
        }

    }

}
