/*
 * Lets the user set up the email credentials stored in one widget setting, either by signing in
 * with Google or by filling in a mail-server form. A ViewAnimator switches between a chooser
 * (child 0) and a container (child 1) that holds one of two nested fragments. bindViewToData runs
 * only after both onCreate and onPreferenceDataReady have run, and it jumps straight to the
 * fragment that matches an already configured stored setting. For the Google sign-in path, the
 * activity opens an authorization uri through OAuth2RedirectActivity. When it is later started
 * with a "code" query parameter, GetTokensTask exchanges that code for tokens, and deliverToken
 * hands them to GoogleCredentialsFragment. The form fragment checks the server in the background,
 * writes the setting into the widget's settings map and passes it to WidgetManagerService, whose
 * finish broadcast returns the fragment to its idle state.
 */
package com.jalvazo.platform.devicewidget.config.email;

import com.jalvazo.platform.client.OutsideHosts;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.json.Content;
import app.json.GsonUtils;
import app.json.JsonFieldConverter;
import app.jalvazo.net.HttpRequestFactories;
import app.jalvazo.net.RequestRunner;
import app.util2.AppLogger;
import app.util2.FragmentNavigator;
import app.util2.ToastManager;
import app.util2.ViewUtils;

import com.google.api.client.http.HttpRequestFactory;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalvazo.platform.client.NoContentException;
import com.jalvazo.platform.client.RequestResult;
import com.jalvazo.platform.client.oauth.OAuthException;
import com.jalvazo.platform.client.oauth2.OAuth2Params;
import com.jalvazo.platform.client.oauth2.OAuth2Token;
import com.jalvazo.platform.client.oauth2.TokenUtils;
import com.jalvazo.platform.devicewidget.config.auth.AbstractOAuthLoginFragment;
import com.jalvazo.platform.devicewidget.config.auth.OAuth2RedirectActivity;
import com.jalvazo.platform.devicewidget.config.general.google.AbstractGoogleCredentialsFragment;
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference.ActivityPreferenceData;
import com.jalvazo.platform.devicewidget.config.preference.BaseWidgetPreference;
import com.jalvazo.platform.devicewidget.config.preference.CheckBoxPreference;
import com.jalvazo.platform.devicewidget.config.preference.GroupPreference;
import com.jalvazo.platform.devicewidget.config.preference.PreferenceListAdapter;
import com.jalvazo.platform.devicewidget.config.preference.TextPreference2;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.services.WidgetManagerService;
import com.jalvazo.platform.ui.AnimatedFragment;
import com.jalvazo.platform.ui.BaseActivity;
import oauth.GoogleOAuthUrls;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import collection.ConnectionHelper;
import collection.ParamMap;
import encoding.Base64Codec;
import mail.MailChecker;
import mail.MailCheckers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.Map;

import javax.mail.MessagingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the chooser screen and both credential fragments; implements OnClickListener only for the
 * mail-server button registered in onCreate.
 */
public final class SMTPCredentialsPreferenceActivity extends SMTPCredentialsBaseActivity implements View
        .OnClickListener {
    private static final String TAG = "SMTPCredentialsPreferenceActivity";

    /**
     * Stays true until a configured setting is found, a server check succeeds or the Google
     * fragment reports failure; once false, isShowingForm is false, so back and home no longer
     * return to the chooser.
     */
    private boolean needsSetup = true;
    /**
     * created and dataReady together gate bindViewToData, because onCreate and
     * onPreferenceDataReady can arrive in either order and the binding needs both the views and
     * the preference data.
     */
    private boolean created;
    private boolean dataReady;
    private ViewAnimator animator;
    /**
     * Filled from EXTRA_SERVICES; when it lacks "google-mail" the Google button is hidden, and
     * while it is null the button stays visible.
     */
    private List<String> services;
    /**
     * True when the property's object class is "email_credentials3" (case-insensitive); the client
     * secret is then left out of the auth params and the redirect intent, and the redirect uri is
     * built from the reversed client id.
     */
    private boolean useReverseDomain = false;
    /**
     * Set only when the activity is started with an authorization code; GetTokensTask reads the
     * client id and secret from it on its worker thread.
     */
    private OAuth2Params oauthParams;
    private String clientId;
    private String clientSecret;
    private String scope;
    /**
     * Backs parseUriCached, so each distinct response string is parsed into a Uri once.
     */
    private final ConnectionHelper uriCache = new ConnectionHelper();
    private String serviceType;
    /**
     * Set when startGoogleCredentials runs before an account is available; onPreferenceDataReady
     * retries the start while it is set.
     */
    private boolean accountPending;
    /**
     * For service types other than "email_credentials2" and "email_credentials3", opens the Google
     * fragment and starts its login at once; those two types go through the browser authorization
     * flow instead. Does nothing without an account.
     */
    private final View.OnClickListener loginClickListener = new View.OnClickListener() {@Override public void onClick(View v) {
        if (getAccount() != null) {
            if (!serviceType.equals("email_credentials2")
                && !serviceType.equals("email_credentials3")) {
                startGoogleCredentials(true);
            } else {
                startAuthorization();
            }
        }
    }};

    /**
     * Mail-server form with email, password, host, port and SSL fields. Saving first checks the
     * server in CheckCredentialsTask, then stores the result in the widget settings and waits for
     * the service broadcast.
     */
    public static final class SMTPCredentialsPreferenceFragment extends AnimatedFragment
            implements BaseWidgetPreference.PreferenceDialogBuilder.PreferenceDialogListener,
            AdapterView.OnItemClickListener {
        private static final String TAG = "SMTPCredentialsPreferenceFragment";

        private LocalBroadcastManager registry;
        private PreferenceListAdapter adapter;
        private TextPreference2 hostPref;
        private TextPreference2 portPref;
        private TextPreference2 emailPref;
        private TextPreference2 passwordPref;
        private CheckBoxPreference sslPref;
        private ActivityPreferenceData preferenceData;
        /**
         * Becomes true after the first confirmed field edit and controls whether the save item is
         * shown; the finish broadcast resets it.
         */
        private boolean dialogShown;
        /**
         * True only when the stored setting parses and reports isConfigured; controls whether the
         * delete item is shown.
         */
        private boolean hasSettings;
        /**
         * While true the menu swaps save and delete for a progress spinner; it is changed only
         * through setBusy.
         */
        private boolean inProgress;
        private CheckCredentialsTask checkTask;
        /**
         * Tells the finish broadcast whether it ends a delete (navigate up to the parent) or a
         * save (stay on the form).
         */
        private boolean deleting;
        private ToastManager toaster;

        /**
         * Both save and delete end with this broadcast, so it is where the busy state is cleared
         * after a successful server check.
         */
        private final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dialogShown = false;
                setBusyState(false);

                if (deleting) {
                    // we have completed deleting settings; notify parents
                    BaseActivity activity = (BaseActivity) getActivity();
                    if (activity != null) {
                        Intent resultIntent = activity.getSupportParentActivityIntent();
                        if (resultIntent != null) {
                            // The parent gets the device id and the changed preference data, so it
                            // can show the removed setting.
                            resultIntent.putExtra("com.smartatoms.jalvazo.extras.EXTRA_DEVICE_ID",
                                preferenceData.deviceId);
                            resultIntent.putExtra(
                                "com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA",
                                preferenceData);
                            activity.supportNavigateUpTo(resultIntent);
                        }
                    }
                }
            }
        };

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setHasOptionsMenu(true);
            toaster = ToastManager.getInstance();

            // The receiver is registered here and unregistered in onDestroy, which bounds it to
            // the fragment's lifetime.
            registry = LocalBroadcastManager.getInstance(getActivity());
            registry.registerReceiver(receiver,
                new IntentFilter("com.smartatoms.jalvazo.services.ACTION_WIDGET_UPDATE_SETTINGS_FINISHED"));

            // The preferences must exist before readPreferenceData binds stored values into them.
            createPreferences();
            readPreferenceData(getArguments());
        }

        @Override
        public void onStateRestored(Bundle savedInstanceState) {
            super.onStateRestored(savedInstanceState);
            // The saved bundle must carry EXTRA_DATA as well, or readPreferenceData throws.
            readPreferenceData(savedInstanceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            AbsListView list = view.findViewById(android.R.id.list);
            // Item clicks open each preference's own edit dialog through onItemClick.
            list.setAdapter(adapter);
            list.setOnItemClickListener(this);

            showContent();
        }

        /**
         * Builds the five field preferences under one group; the order of addChild is the order of
         * the list rows. Each preference reports dialog results back to this fragment.
         */
        private void createPreferences() {
            Activity activity = getActivity();
            GroupPreference outer = new GroupPreference(activity);
            Resources res = activity.getResources();

            emailPref = new TextPreference2(activity);
            emailPref.setTitle3(2132017308);
            emailPref.setDialogTitle(res.getText(2132017308));
            emailPref.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

            passwordPref = new TextPreference2(activity);
            passwordPref.setTitle3(2132017527);
            passwordPref.setDialogTitle(res.getText(2132017527));
            passwordPref.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);

            hostPref = new TextPreference2(activity);
            hostPref.setTitle3(2132017386);
            hostPref.setDialogTitle(res.getText(2132017386));
            // The visible-password variation together with no-suggestions shows the host as typed,
            // without autocorrect changing it.
            hostPref.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            portPref = new TextPreference2(activity);
            portPref.setTitle3(2132017545);
            portPref.setDialogTitle(res.getText(2132017545));
            // The port is edited as a number but stored in the preference as a string;
            // saveSettings parses it.
            portPref.setInputType(InputType.TYPE_CLASS_NUMBER);

            sslPref = new CheckBoxPreference(activity);
            sslPref.setTitle3(2132017727);
            sslPref.setDialogTitle(res.getText(2132017727));

            emailPref.setDialogListener(this);
            passwordPref.setDialogListener(this);
            hostPref.setDialogListener(this);
            portPref.setDialogListener(this);
            sslPref.setDialogListener(this);

            outer.addChild(emailPref);
            outer.addChild(passwordPref);
            outer.addChild(hostPref);
            outer.addChild(portPref);
            outer.addChild(sslPref);

            adapter = new PreferenceListAdapter(outer);
        }

        /**
         * Requires a bundle that holds EXTRA_DATA; a null bundle or missing extra throws a
         * RuntimeException rather than showing an empty form.
         */
        private void readPreferenceData(Bundle extras) {
            if (extras != null) {
                ActivityPreferenceData extraData = extras.getParcelable(
                    "com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA");

                if (extraData != null) {
                    preferenceData = extraData;
                    bindDataToPreferences(preferenceData);
                } else {
                    throw new RuntimeException("EXTRA_DATA is null or not supplied");
                }
            } else {
                throw new RuntimeException("No arguments supplied");
            }
        }

        /**
         * Clears the fields first, so a missing, unparsable or partial stored setting leaves blank
         * fields instead of earlier values. hasSettings is set only for a configured setting, and
         * the menu is rebuilt to match it.
         */
        private void bindDataToPreferences(ActivityPreferenceData preferenceData) {
            clearPreferences();
            hasSettings = false;

            Map<String, Object> settings = (Map) preferenceData.container.getWidget().getSettings();

            if (settings != null) {
                // Read the stored setting for this widget
                @SuppressWarnings("unchecked") Map<String, Object> map = ((Map<String, Object>)
                    settings.get(preferenceData.settingKey));
                if (map != null) {
                    try {
                        SMTPCredentialSetting setting = (SMTPCredentialSetting)
                            JsonFieldConverter.mapToObject(map, SMTPCredentialSetting.class);

                        emailPref.setValue(setting.getEmail());
                        passwordPref.setValue(setting.getPassword());
                        hostPref.setValue(setting.getHostname());
                        portPref.setValue(Integer.toString(setting.getPort()));
                        sslPref.setValue(setting.isUseSsl());
                        if (setting.isConfigured()) {
                            hasSettings = true;
                        }
                    } catch (JSONException e) {
                        AppLogger.warnWithCause(TAG, "bindDataToPreferenceValues(): " +
                            "exception when parsing SMTPCredentialSetting", e);
                    }
                }
            }

            // settings may have been changed; update the options menu
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
        }

        private void clearPreferences() {
            emailPref.setValue(null);
            passwordPref.setValue(null);
            hostPref.setValue(null);
            portPref.setValue(null);
            sslPref.setValue(false);
        }

        /**
         * While a check or update is running, save and delete give way to a spinner. Otherwise
         * save appears only after an edit and delete only when a configured setting is stored.
         */
        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            super.onCreateOptionsMenu(menu, inflater);

            inflater.inflate(2131689490, menu);

            if (inProgress) {
                MenuItem saveItem = menu.findItem(2131362429);
                saveItem.setVisible(false);

                MenuItem deleteItem = menu.findItem(2131362431);
                deleteItem.setVisible(false);

                // Replace saveItem with progress spinner
                MenuItem progressItem = menu.findItem(2131362430);
                progressItem.setVisible(true);
                progressItem.setActionView(new ProgressBar(getActivity()));
            } else {
                menu.findItem(2131362429).setVisible(dialogShown);
                menu.findItem(2131362431).setVisible(hasSettings);
            }
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case 2131362429:
                    // Cancelling the previous task means its onPostExecute is not called, so only
                    // the newest check reaches onCheckResult.
                    cancelCheck();
                    // kick off a check and save process
                    // this may fail asynchronously; the response will set
                    // the view state
                    saveSettings();
                    return true;
                case 2131362431:
                    deleteSettings();
                    return true;
            }

            return super.onOptionsItemSelected(item);
        }

        /**
         * Removes this credential and the "filter_folders" entry from the widget settings and
         * sends the changed container to WidgetManagerService. Because deleting is set, the finish
         * broadcast then navigates up. Without an activity, an account or a settings map, nothing
         * happens.
         */
        private void deleteSettings() {
            SMTPCredentialsPreferenceActivity activity = (SMTPCredentialsPreferenceActivity)
                getActivity();

            if (activity != null) {
                AccountVO account = activity.getAccount();
                if (account != null) {
                    Map<String, Object> settings = (Map) preferenceData.container.getWidget().getSettings();
                    if (settings != null) {
                        settings.remove(preferenceData.settingKey);
                        settings.remove("filter_folders");
                        deleting = true;
                        showLoading();
                        activity.markDataSet();
                        WidgetManagerService.updateWidgetSettingsFromWidget(activity, account,
                            preferenceData.deviceId, preferenceData.container);
                    }
                }
            }
        }

        private void cancelCheck() {
            if (checkTask != null && checkTask.getStatus() != AsyncTask.Status.FINISHED) {
                checkTask.cancel(true);
            }
        }

        /**
         * Checks the fields in the order email, password, host, port and stops at the first
         * failure with its own toast; for example "user@" fails the email pattern. A null SSL
         * value counts as false. Saving only starts the check; onCheckResult does the storing.
         */
        private void saveSettings() {
            Activity activity = getActivity();
            if (activity == null) {
                // the host may have been destroyed
                return;
            }

            // check to see if settings are complete
            String email = (String)emailPref.getValue2();
            if (email == null || email.isEmpty() ||
                !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                toaster.showResource(activity, 2132017416, Toast.LENGTH_LONG);
                return;
            }
            String password = (String)passwordPref.getValue2();
            if (password == null || password.isEmpty()) {
                toaster.showResource(activity, 2132017680, Toast.LENGTH_LONG);
                return;
            }
            String host = (String)hostPref.getValue2();
            if (host == null || host.isEmpty()) {
                toaster.showResource(activity, 2132017387, Toast.LENGTH_LONG);
                return;
            }
            String portString = (String)portPref.getValue2();
            if (portString == null || portString.isEmpty()) {
                toaster.showResource(activity, 2132017546, Toast.LENGTH_LONG);
                return;
            }
            Boolean ssl = (Boolean)sslPref.getValue2();

            checkTask = new CheckCredentialsTask(activity, this, host,
                portString, email, password, ssl != null ? ssl : false);
            // The thread-pool executor lets this check run without waiting behind other AsyncTasks
            // on the default serial executor.
            checkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            registry.unregisterReceiver(receiver);
            // Cancels a running check, so its result is never delivered to a destroyed fragment.
            cancelCheck();
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Find and trigger activation of selected preference if possible
            BaseWidgetPreference preference = (BaseWidgetPreference)parent.getItemAtPosition(position);
            if (preference != null) {
                preference.performClick();
            }
        }

        @Override
        public void onNegative(BaseWidgetPreference.PreferenceDialogBuilder dialog, Object newValue) {
        }

        /**
         * Only the first confirmed edit rebuilds the menu, which is enough to show the save item;
         * after that dialogShown stays true until the broadcast resets it.
         */
        @Override
        public void onPositive(BaseWidgetPreference.PreferenceDialogBuilder dialog, Object newValue) {
            if (!dialogShown) {
                // the first time a field is edited, force refresh the options menu
                AppCompatActivity parent = (AppCompatActivity) getActivity();
                if (parent != null) {
                    parent.invalidateOptionsMenu();
                }
            }
            dialogShown = true;
        }

        @Override
        public void onCancel2(BaseWidgetPreference.PreferenceDialogBuilder dialog, Object newValue) {
        }

        /**
         * On failure, shows one toast for MessagingException and another for any other exception,
         * then clears busy. On success, marks setup done, creates the settings map if the widget
         * has none, stores the checked setting under settingKey and sends it to the service. Busy
         * stays on until the finish broadcast.
         */
        void onCheckResult(SMTPCredentialSetting setting, Exception exception) {
            SMTPCredentialsPreferenceActivity activity = (SMTPCredentialsPreferenceActivity)
                getActivity();

            if (activity == null) {
                return;
            }

            if (exception != null) {
                if (exception instanceof MessagingException) {
                    toaster.showResource(activity, 2132017192,
                        Toast.LENGTH_SHORT);
                } else {
                    toaster.showResource(activity, 2132017191,
                        Toast.LENGTH_SHORT);
                }

                setBusyState(false);
                return;
            }

            activity.clearNeedsSetup();

            Map<String, Object> settings = (Map) preferenceData.container.getWidget().getSettings();
            if (settings == null) {
                settings = new ParamMap<>();
                preferenceData.container.getWidget().setSettings(settings);
            }

            settings.put(preferenceData.settingKey, JsonFieldConverter.objectToMap(setting));

            AccountVO account = activity.getAccount();
            if (account != null) {
                // Reset here so that the coming finish broadcast is treated as a save, not as a
                // delete.
                deleting = false;
                activity.markDataSet();
                WidgetManagerService.updateWidgetSettingsFromWidget(activity, account,
                    preferenceData.deviceId, preferenceData.container);
            }
        }

        /**
         * Rebuilds the menu only when the busy flag actually changes, so repeated calls with the
         * same value cost nothing.
         */
        void setBusy(AppCompatActivity activity, boolean busy) {
            if (inProgress != busy) {
                inProgress = busy;
                activity.invalidateOptionsMenu();
            }
        }

        void setBusyState(boolean busy) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            if (activity != null) {
                setBusy(activity, busy);
            }
        }

        /**
         * Checks the entered server settings off the main thread. The fragment is held weakly, so
         * a pending task does not keep a closed fragment in memory, and results for a collected
         * fragment are dropped.
         */
        private static final class CheckCredentialsTask extends AsyncTask<Void, Void, Exception> {

            private final WeakReference<SMTPCredentialsPreferenceFragment> viewRef;
            private final MailChecker checker;
            private final SMTPCredentialSetting setting;

            CheckCredentialsTask(Context context,
                SMTPCredentialsPreferenceFragment view, String host, String port,
                String email, String password, boolean ssl) {
                super();
                viewRef = new WeakReference<>(view);
                // The setting is built on the calling thread with provider type IMAP, and the same
                // object is passed to onCheckResult to be stored.
                setting = new SMTPCredentialSetting();
                setting.setProviderType(SMTPCredentialSetting.ProviderType.IMAP);
                setting.setHostname(host);
                setting.setPort(Integer.parseInt(port));
                setting.setEmail(email);
                setting.setPassword(password);
                setting.setUseSsl(ssl);

                checker = MailCheckers.create(context, setting, null, null,
                    null, null, null);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                SMTPCredentialsPreferenceFragment view = viewRef.get();
                if (view != null) {
                    view.setBusyState(true);
                }
            }

            @Override
            protected Exception doInBackground(Void... params) {
                // Returns the exception instead of throwing it, so onPostExecute can report it on
                // the main thread; a null return means the check passed.
                Thread.currentThread().setName("SMTPCredentialsCheckTask");
                try {
                    checker.check();
                } catch (Exception e) {
                    AppLogger.warn("SMTPCredentialsCheckTask", e.toString());
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Exception exception) {
                super.onPostExecute(exception);

                // onPostExecute runs on the main thread, so onCheckResult can touch the views and
                // the menu directly.
                SMTPCredentialsPreferenceFragment view = viewRef.get();
                if (view != null) {
                    view.onCheckResult(setting, exception);
                }
            }
        }
    }

    /**
     * Google sign-in variant that reads client id, secret and scope from its arguments, can start
     * login as soon as its view exists, and stores GOOGLE_MAIL credentials with the received
     * tokens.
     */
    public static final class GoogleCredentialsFragment extends AbstractGoogleCredentialsFragment {
        private boolean startWithLogin;
        private String clientId;
        private String clientSecret;
        private String scope;

        /**
         * The flag is cleared before login starts, so login runs once even though both
         * onViewCreated and onStateRestored call this.
         */
        private void startLoginIfRequested() {
            if (startWithLogin) {
                startWithLogin = false;
                // now that the fragment is ready, launch the login
                restartLogin();
            }
        }

        /**
         * The client id must be non-empty. The secret must be non-empty unless EXTRA_TYPE equals
         * "email_credentials3" ignoring case. A null bundle throws.
         */
        private void readArguments(Bundle bundle) {
            if (bundle != null) {
                startWithLogin = bundle.getBoolean("EXTRA_START_WITH_LOGIN");

                clientId = bundle.getString("EXTRA_CLIENT_ID");
                if (TextUtils.isEmpty(clientId)) {
                    throw new IllegalArgumentException("EXTRA_CLIENT_ID must not be null or empty");
                }
                String serviceType = bundle.getString("EXTRA_TYPE");
                boolean isGmail = (serviceType != null) && serviceType.
                        equalsIgnoreCase("email_credentials3");
                clientSecret = bundle.getString("EXTRA_CLIENT_SECRET");
                if (TextUtils.isEmpty(clientSecret) && !isGmail) {
                    throw new IllegalArgumentException("EXTRA_API_SECRET must not be null or empty");
                }
                scope =bundle.getString("EXTRA_SCOPE");
             } else {
                throw new RuntimeException("No arguments");
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // now that the UI elements have been created
            // we can safely launch the login
            startLoginIfRequested();
        }

        /**
         * Shows nothing while an automatic login is still pending. Inside this activity it returns
         * to the chooser instead of the base loading view.
         */
        @Override
        protected void showLoading() {
            if (!startWithLogin) {
                Activity parentActivity = getActivity();
                if (parentActivity instanceof SMTPCredentialsPreferenceActivity) {
                    SMTPCredentialsPreferenceActivity activity =
                        (SMTPCredentialsPreferenceActivity)parentActivity;
                    activity.resetToForm();
                } else {
                    super.showLoading();
                }
            }
        }

        /**
         * Clearing needsSetup makes back and home leave the activity instead of returning to the
         * chooser after a failed sign-in.
         */
        @Override
        protected void showFailure() {
            super.showFailure();

            Activity parentActivity = getActivity();
            if (parentActivity instanceof SMTPCredentialsPreferenceActivity) {
                SMTPCredentialsPreferenceActivity activity =
                    (SMTPCredentialsPreferenceActivity)parentActivity;
                activity.clearNeedsSetup();
            }
        }

        /**
         * The client id is stored only when there is no client secret. The identity's name is used
         * as the email address, and both access and refresh tokens are kept.
         */
        @Override
        protected Content createSettings(AbstractOAuthLoginFragment.User identity, OAuth2Token tokens) {
            SMTPCredentialSetting setting = new SMTPCredentialSetting();
            if(clientSecret == null) {
                setting.setClientId(clientId);
            }
            setting.setEmail(identity.getName());
            setting.setProviderType(SMTPCredentialSetting.ProviderType.GOOGLE_MAIL);
            setting.setAccessToken(tokens.getAccessToken());
            setting.setRefreshToken(tokens.getRefreshToken());
            return setting;
        }

        @Override
        protected CharSequence getHeaderText() {
            return getText(2132017787);
        }

        @Override
        protected CharSequence getStatusText() {
            return getText(2132017401);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            readArguments(getArguments());
        }

        @Override
        public void onStateRestored(Bundle savedInstanceState) {
            super.onStateRestored(savedInstanceState);
            readArguments(savedInstanceState);

            startLoginIfRequested();
        }

        /**
         * Called by the activity's deliverToken once the code exchange succeeds; passes the token
         * on to fetch the account's email address.
         */
        public void onTokenReceived(OAuth2Token accessToken) {
            startFetchEmail(accessToken);
        }

        /**
         * Dropping "filter_folders" together with the credential matches what the form fragment's
         * delete does.
         */
        @Override
        protected void removeSettings(Map settings) {
            super.removeSettings(settings);
            settings.remove("filter_folders");
        }
    }

    /**
     * Does nothing until both created and dataReady are set. The Google button is hidden when
     * services lacks "google-mail", and the mail-server button is hidden each time. A configured
     * stored setting opens its matching fragment and returns; in every other case (no settings,
     * unconfigured, unknown provider or parse error) the chooser is shown.
     */
    private void bindViewToData() {
        if (created && dataReady) {

            // If service is not google then hide it
            if (services != null) {
                if (!services.contains("google-mail")) {
                    View gmail = findViewById(2131362125);
                    gmail.setVisibility(View.GONE);
                }
            }

            View imap = findViewById(2131362132);
            imap.setVisibility(View.GONE);

            ActivityPreferenceData preferenceData = getPreferenceData();
            Map<String, Object> settings = (Map) preferenceData.container.getWidget().getSettings();
            // Stored here for loginClickListener, which picks the sign-in flow from this value.
            serviceType = preferenceData.property.getObjectClass2();


            if (settings != null) {
                // Read the stored setting for this widget
                @SuppressWarnings("unchecked") Map<String, Object> map =
                    ((Map<String, Object>)settings.get(
                    getPreferenceData().settingKey));

                if (map != null) {
                    try {
                        SMTPCredentialSetting setting = (SMTPCredentialSetting)
                            JsonFieldConverter.mapToObject(map, SMTPCredentialSetting.class);

                        if (setting.isConfigured()) {
                            // A configured setting means the chooser is no longer needed, so back
                            // and home leave the activity instead of resetting.
                            clearNeedsSetup();

                            switch (setting.getProviderType()) {
                                case GOOGLE_MAIL:
                                    startGoogleCredentials(false);
                                    return;
                                case IMAP:
                                    startImapCredentials();
                                    return;
                                default:
                                    AppLogger.warn(TAG, "bindViewToData(): Unexpected ServiceType: " +
                                        setting.getProviderType());
                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        AppLogger.warnWithCause(TAG, "bindViewToData() Exception when parsing " +
                            "SMTPCredentialSetting", e);
                    }
                }
            }

            // Child 0 is the chooser; it is reached whenever no configured setting led to a
            // fragment.
            ViewUtils.setDisplayedChildIfChanged(animator, 0);
        }
    }

    /**
     * A running login may take the back press first; after that, an open fragment returns to the
     * chooser; otherwise the normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        Fragment parentFragment = getSupportFragmentManager().findFragmentById(2131362388);
        if (parentFragment instanceof AbstractOAuthLoginFragment) {
            AbstractOAuthLoginFragment loginFragment =
                (AbstractOAuthLoginFragment)parentFragment;
            if (loginFragment.abortLogin()) {
                // if abortLogin returns true, we consider the keypress consumed
                return;
            }
        }

        // if the form is displayed, switch back to the form
        if (isShowingForm()) {
            resetToForm();
        } else {
            // otherwise pass up the chain
            super.onBackPressed();
        }
    }

    void clearNeedsSetup() {
        needsSetup = false;
    }

    /**
     * True only while setup is still needed and the content child (1) is on screen.
     */
    private boolean isShowingForm() {
        return needsSetup &&
            animator != null && animator.getDisplayedChild() == 1;
    }

    /**
     * Removes the fragment before showing child 0, so the next choice starts with an empty
     * container.
     */
    private void resetToForm() {
        removeContentFragment(getFragmentManager());
        ViewUtils.setDisplayedChildIfChanged(animator, 0);
    }

    /**
     * Carries everything the return trip needs: the preference data, the OAuth params, the client
     * id, the secret (only when useReverseDomain is false) and the account. The authorization uri
     * is set as the intent data.
     */
    private Intent createRedirectIntent(OAuth2Params oauth2Params, Uri uri) {
        Intent intent = new Intent(this, OAuth2RedirectActivity.class);
        intent.putExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA",
            (Parcelable) getIntent().getParcelableExtra(
                "com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA"));
        intent.putExtra("EXTRA_OAUTH2_PARAMS", oauth2Params);
        intent.putExtra("EXTRA_CLIENT_ID", clientId);

        if (!useReverseDomain) {
            intent.putExtra("EXTRA_CLIENT_SECRET", clientSecret);
        }

        intent.putExtra("extra_account", getAccount());
        intent.setData(uri);
        return intent;
    }

    /**
     * Asks for an authorization code with the stored client id and a scope that always includes
     * the email scope. The redirect uri sent to the browser is chosen in buildAuthUri, not taken
     * from these params.
     */
    private OAuth2Params createAuthParams() {
        OAuth2Params.Builder params = OAuth2Params.Companion.builder().
            responseType("code").
            authorizationUrl(GoogleOAuthUrls.authV2Url.toString()).
            accessTokenUrl(OutsideHosts.url("https://www.googleapis.com/oauth2/v4/token")).
            redirectUri("urn:ietf:wg:oauth:2.0:oob").
            clientId(clientId).
            scope(ensureEmailScope(scope));

        if (!useReverseDomain) {
            params.clientSecret(clientSecret);
        }

        return params.build();
    }

    /**
     * access_type=offline asks Google for a refresh token, and prompt=consent shows the consent
     * screen again so one is issued even on a repeat grant. The redirect uri here must match the
     * one sent again in readParentClass during the code exchange.
     */
    private Uri buildAuthUri(OAuth2Params oauth2Params) {
        Uri.Builder uriBuilder = Uri.parse(oauth2Params.getAuthorizationUrl()).buildUpon();
        uriBuilder.appendQueryParameter("response_type", oauth2Params.getResponseType());
        uriBuilder.appendQueryParameter("access_type", "offline");
        uriBuilder.appendQueryParameter("prompt", "consent");
        uriBuilder.appendQueryParameter("redirect_uri", useReverseDomain
            ? TokenUtils.reverseDomain(clientId) + "://" : "https://developer.vendor.example/redirect");
        uriBuilder.appendQueryParameter("client_id", oauth2Params.getClientId());
        uriBuilder.appendQueryParameter("scope", oauth2Params.getScope());
        // The state value is derived only from fixed content, so it is the same on every call.
        uriBuilder.appendQueryParameter("state", createStateValue());
        AppLogger.info(TAG,"Uri google: " + uriBuilder.toString());
        return uriBuilder.build();
    }

    private void startAuthorization() {
        OAuth2Params oauth2Params = createAuthParams();
        Uri uri = buildAuthUri(oauth2Params);
        startActivity(createRedirectIntent(oauth2Params, uri));
    }

    /**
     * Appends the email scope only when it is not already a substring. For example, null gives
     * just the email scope, and "a b" gives "a b" followed by a space and the email scope.
     */
    private String ensureEmailScope(String scopeString) {
        final String EMAIL_SCOPE = "https://www.googleapis.com/auth/userinfo.email";
        boolean hasEmailScope = !TextUtils.isEmpty(scopeString)
                && scopeString.contains(EMAIL_SCOPE);
        if (!hasEmailScope) {
            scopeString = TextUtils.isEmpty(scopeString) ? EMAIL_SCOPE :
                    (scopeString + " " + EMAIL_SCOPE);
        }
        return scopeString;
    }

    /**
     * Base64-encodes the UTF-8 bytes of a small JSON object that marks the flow as Email. If the
     * charset or JSON step throws, it falls back to the current time in milliseconds as a string.
     */
    private String createStateValue() {
        try {
            Charset charset = Charset.forName("UTF-8");
            JSONObject object = new JSONObject();
            object.put("type_app", "Email");
            byte[] bytes = object.toString().getBytes(charset);
            return Base64Codec.encode(bytes, false);
        } catch (UnsupportedCharsetException | JSONException exception) {
            return Long.toString(System.currentTimeMillis());
        }
    }

    /**
     * The token reaches the fragment only if the Google fragment currently fills the container;
     * the content child is shown either way.
     */
    private void deliverToken(OAuth2Token accessToken) {
        Fragment parentFragment = getSupportFragmentManager().findFragmentById(2131362388);
        if (parentFragment instanceof GoogleCredentialsFragment) {
            GoogleCredentialsFragment googleFragment = (GoogleCredentialsFragment) parentFragment;
            googleFragment.onTokenReceived(accessToken);
        }

        ViewUtils.setDisplayedChildIfChanged(animator, 1);
    }

    /**
     * Handles two kinds of intent. With a data uri holding a "code" parameter, it restores the
     * OAuth values from EXTRA_OAUTH2_PARAMS, opens the Google fragment without login and starts
     * the code exchange. Otherwise, when EXTRA_CLIENT_ID is present, it checks the client id, the
     * secret (unless useReverseDomain) and a non-empty service list.
     */
    @Override
    protected void readParentClass(Intent intent) {
        super.readParentClass(intent);

        if(getPreferenceData() != null) {
            // This runs before the branches below, which need it to decide on the secret and the
            // redirect uri.
            useReverseDomain = getPreferenceData().property.getObjectClass2().equalsIgnoreCase("email_credentials3");
        }
        // Check if we are receiving redirect from OAuth
        Uri uri = getIntent().getData();

        if (getIntent().getData() != null && uri != null && uri.getQueryParameter("code") != null) {
            AppLogger.info(TAG, "Authorization code received");

            oauthParams = getIntent().getParcelableExtra("EXTRA_OAUTH2_PARAMS");
            clientId     = oauthParams.getClientId();
            clientSecret = oauthParams.getClientSecret();
            scope        = oauthParams.getScope();
            // The fragment is put in place before the exchange starts, so deliverToken can find it
            // when the token arrives.
            startGoogleCredentials(false);

            String code = uri.getQueryParameter("code");
            // OAuth 2 requires the same redirect uri in the token request as in the authorization
            // request, so this mirrors buildAuthUri.
            String redirectUrl = useReverseDomain ? TokenUtils.reverseDomain(clientId) + "://"
                : "https://developer.vendor.example/redirect";

            new GetTokensTask(this, code, redirectUrl).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else if(intent.getStringExtra("EXTRA_CLIENT_ID") != null) {
            clientId = intent.getStringExtra("EXTRA_CLIENT_ID");
            if (TextUtils.isEmpty(clientId)) {
                throw new IllegalArgumentException("EXTRA_CLIENT_ID must not be null or empty");
            }

            clientSecret = intent.getStringExtra("EXTRA_CLIENT_SECRET");
            if (TextUtils.isEmpty(clientSecret) && !useReverseDomain) {
                throw new IllegalArgumentException("EXTRA_CLIENT_SECRET must not be null or empty");
            }

            List<String> svc = intent.getStringArrayListExtra("EXTRA_SERVICES");
            if (svc == null || svc.isEmpty()) {
                throw new IllegalArgumentException("EXTRA_SERVICES must not be null or empty");
            }

            services = svc;
            scope = intent.getStringExtra("EXTRA_SCOPE");
        }
    }

    /**
     * Both bindViewToData and a pending Google start wait for this data, so both run here.
     */
    @Override
    protected void onPreferenceDataReady(ActivityPreferenceData preferenceData) {
        super.onPreferenceDataReady(preferenceData);

        dataReady = true;
        bindViewToData();

        if (accountPending) {
            startGoogleCredentials(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the mail-server button uses this listener; any other id is an unexpected wiring and
        // throws.
        switch (v.getId()) {
            case 2131362132:
                startImapCredentials();
                break;
            default:
                throw new RuntimeException("Unexpected View click: " + v.getId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558448);

        // Child 0 of this animator is the chooser and child 1 is the fragment container.
        animator = findViewById(2131362026);

        // Bind click for Google
        View gmail = findViewById(2131362125);
        gmail.setOnClickListener(loginClickListener);

        View imap = findViewById(2131362132);
        imap.setOnClickListener(this);

        // created must be set before bindViewToData, which returns early until both created and
        // dataReady are true.
        created = true;

        bindViewToData();
    }

    /**
     * The home button follows the same order as back: abort a running login, then return from an
     * open fragment to the chooser, and only then use the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {

            Fragment parentFragment = getSupportFragmentManager().findFragmentById(2131362388);
            if (parentFragment instanceof AbstractOAuthLoginFragment) {
                AbstractOAuthLoginFragment loginFragment = (AbstractOAuthLoginFragment) parentFragment;
                if (loginFragment.abortLogin()) {
                    // if abortLogin returns true, we consider the keypress consumed
                    return true;
                }
            }

            if (isShowingForm()) {
                resetToForm();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Without an account it only records accountPending, for onPreferenceDataReady to retry. With
     * an account it replaces the content with a new Google fragment (only while isVisible) and
     * shows the content child.
     */
    private void startGoogleCredentials(boolean withLogin) {
        AccountVO account = getAccount();

        if (account != null) {
            accountPending = false;
            Bundle bundle = AbstractGoogleCredentialsFragment.newArguments(getPreferenceData(), account,
                    clientId, clientSecret, scope);
            bundle.putBoolean("EXTRA_START_WITH_LOGIN", withLogin);

            if (isVisible()) {
                removeContentFragment(getFragmentManager());
                showNavigation(new FragmentNavigator.FragmentRequest.FragmentRequestBuilder()
                    .setContainerId(2131362388)
                    .setFragmentClass(GoogleCredentialsFragment.class)
                    .setArguments(bundle)
                    .build());
            }

            ViewUtils.setDisplayedChildIfChanged(animator, 1);
        } else {
            accountPending = true;
        }
    }

    /**
     * Passes the same preference data to the form fragment under EXTRA_DATA, which its
     * readPreferenceData requires.
     */
    private void startImapCredentials() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA",
            getPreferenceData());

        showFragment(2131362388,
            SMTPCredentialsPreferenceFragment.class, bundle);

        ViewUtils.setDisplayedChildIfChanged(animator, 1);
    }

    /**
     * Parses each distinct string once and reuses the cached Uri afterwards.
     */
    private Uri parseUriCached(String uriString) {
        Uri uri = ((Uri)uriCache.get(uriString));
        if (uri == null) {
            uri = Uri.parse(uriString);
            uriCache.put(uriString, uri);
        }
        return uri;
    }

    /**
     * Inner (non-static) task that exchanges the authorization code for tokens; it reads the
     * activity's oauthParams and its Uri cache.
     */
    private final class GetTokensTask extends AsyncTask<Void, Void, RequestResult<OAuth2Token>> {
        private final Context context;
        private final String code;
        private final String redirectUri;
        private final String tag = "GetTokensTask";

        public GetTokensTask(Context context, String code, String redirectUri) {
            this.context = context;
            this.code = code;
            this.redirectUri = redirectUri;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Posts a form-encoded authorization_code grant to the token endpoint, adding
         * client_secret only when one is set. The body is then tried as JSON, as a raw query
         * string and as a uri, in that order. A request error, an empty body or a token without an
         * access token each become an exception result.
         */
        @Override
        protected RequestResult<OAuth2Token> doInBackground(Void... params) {
            try {

                HttpRequestFactory factory =
                    HttpRequestFactories.getInstance(this.context).getPrimaryFactory();

                Map<String, String> bodyParams = new ParamMap<>(5);
                bodyParams.put("redirect_uri", this.redirectUri);
                bodyParams.put("client_id", oauthParams.getClientId());
                if (!TextUtils.isEmpty(oauthParams.getClientSecret())) {
                    bodyParams.put("client_secret", oauthParams.getClientSecret());
                }
                bodyParams.put("grant_type", "authorization_code");
                bodyParams.put("code", this.code);

                RequestResult<String> response = RequestRunner.builder().
                    setRequestFactory2(factory).
                    setMethod2("POST").
                    setUrl(OutsideHosts.url("https://www.googleapis.com/oauth2/v4/token")).
                    setResultType(String.class).
                    setFormBody(bodyParams).
                    build().execute();

                if (response != null) {
                    if (response.exception != null) {
                        return new RequestResult<>(response.exception);
                    }
                    if (TextUtils.isEmpty(response.result)) {
                        return new RequestResult<>(new NoContentException());
                    }

                    // the token may come back as JSON, a raw query string or a uri
                    OAuth2Token token = parseJsonToken(response.result);
                    if (token == null) {
                        token = parseRawToken(response.result);
                    }
                    if (token == null) {
                        token = parseUriToken(response.result);
                    }

                    if (token != null && !TextUtils.isEmpty(token.getAccessToken())) {
                        Long expiresIn = token.getExpiresIn();
                        if (expiresIn != null) {
                            // Turns the relative lifetime into an absolute time in epoch seconds;
                            // for example, a current time of 1000 s and an expires_in of 3600 give
                            // 4600.
                            token.setExpiresIn(System.currentTimeMillis() / 1000L + expiresIn);
                        }
                        return new RequestResult<>(token);
                    }

                    Context context = SMTPCredentialsPreferenceActivity.this;
                    return new RequestResult<>(new OAuthException(context != null
                        ? context.getString(2132017154) : "Access token not received"));
                }

                // Reached when the runner returns no response at all.
                return new RequestResult<>(new IOException());

            } catch (CertificateException ce) {
                return new RequestResult<>(ce);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        /**
         * On error, logs, shows a toast and goes back to the chooser; on success with a non-empty
         * access token, passes the token to the Google fragment.
         */
        @Override
        protected void onPostExecute(RequestResult<OAuth2Token> token) {
            super.onPostExecute(token);

            if (SMTPCredentialsPreferenceActivity.this != null) {

                // Something wrong happened
                if (token.exception != null) {
                    AppLogger.warnWithCause(tag, "onPostExecute()", token.exception);
                    ToastManager.getInstance().showResource(SMTPCredentialsPreferenceActivity.this,
                        2132017154, Toast.LENGTH_LONG);
                    resetToForm();
                } else {
                    if (!TextUtils.isEmpty(token.result.getAccessToken())) {
                        deliverToken(token.result);
                    }
                }

            }
        }
        /**
         * A body that is not valid JSON for OAuth2Token, or is empty, yields null, so the next
         * format is tried.
         */
        private OAuth2Token parseJsonToken(final String jsonToken) {
            try {
                return (OAuth2Token) GsonUtils.parseString(jsonToken, OAuth2Token.class);
            } catch (JsonSyntaxException | NoContentException e) {
                return null;
            }
        }

        /**
         * Accepts only hierarchical uris with at least one query parameter, and passes the whole
         * uri string to OAuth2Token.
         */
        private OAuth2Token parseUriToken(final String uriString) {
            Uri uri = parseUriCached(uriString);

            if(uri.isHierarchical() && !uri.getQueryParameterNames().isEmpty()) {

                return new OAuth2Token(uri.toString());
            } else {
                return null;
            }
        }

        private OAuth2Token parseRawToken(final String tokenString) {
            // check if the content string is a valid uri query string;
            // there must NOT be a leading '='; and
            // there must be no invalid uri query string characters
            if (tokenString.indexOf('=') == 0 ||
                !tokenString.matches("(?:(?:[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\?\\:\\@\\&\\=\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_])|(?:\\%[a-fA-F0-9]{2}))*")) {
                return null;
            }

            // reflect the query string back onto a fake uri
            return parseUriToken("s://h?" + tokenString);
        }
    }
}
