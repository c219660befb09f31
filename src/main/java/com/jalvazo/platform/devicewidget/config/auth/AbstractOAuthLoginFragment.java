/*
 * Drives an OAuth login inside a widget preference screen as a small state machine. The current
 * LoginState receives every web-view callback, task result and settings-finished broadcast, and it
 * decides which animator child to show and which state comes next. A successful authorization
 * hands the token to a background email fetch. The fetched user becomes settings stored under the
 * preference's key and pushed through WidgetManagerService, and the broadcast that follows moves
 * the machine on. Sign-out clears WebView cookies, calls the subclass sign-out, then removes the
 * stored settings the same way, while a parcelable snapshot carries the state class, account,
 * preference data and pending token across recreation.
 */
package com.jalvazo.platform.devicewidget.config.auth;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import collection.ParamMap;

import app.json.Content;
import app.json.JsonFieldConverter;

import app.util2.CookieUtils;
import app.util2.ToastManager;
import app.util2.ViewUtils;

import com.google.api.client.http.HttpResponseException;
import com.jalvazo.platform.client.RequestResult;
import com.jalvazo.platform.client.oauth.OAuthException;
import com.jalvazo.platform.client.oauth.OAuthWebViewBase;
import com.jalvazo.platform.client.oauth2.OAuth2Token;
import com.jalvazo.platform.client.oauth2.TokenUtils;
import com.jalvazo.platform.devicewidget.config.general.ActivityPreferenceCallback;
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.services.WidgetManagerService;
import com.jalvazo.platform.ui.BaseFragment;

import java.lang.reflect.Constructor;
import java.util.Map;

import twitter4j.TwitterException;

/**
 * Token is the service's own token type. It must be Parcelable so it can be held as pendingData
 * and saved with the instance state. Subclasses supply the three content views, the service calls
 * for email fetch, token check and sign-out, and the settings built from a user.
 */
public abstract class AbstractOAuthLoginFragment<Token extends Parcelable> extends BaseFragment {

    /**
     * Argument keys read by readArguments; createArguments writes both of them.
     */
    private static final String EXTRA_ACTIVITY_PREFERENCE_DATA = "EXTRA_ACTIVITY_PREFERENCE_DATA";
    private static final String EXTRA_ACCOUNT = "EXTRA_ACCOUNT";

    /**
     * Saved-state key for the InstanceState snapshot written in onSaveInstanceState and read back
     * in onViewCreated.
     */
    private static final String EXTRA_INSTANCE_STATE = "AbstractOAuthLoginFragment.EXTRA_INSTANCE_STATE";

    /**
     * At most one task of each kind is tracked. The start and cancel helpers cancel an unfinished
     * task before a new one replaces it, and onDestroy cancels all three.
     */
    private FetchEmailTask fetchEmailTask;
    private CheckTokenTask checkTokenTask;
    private SignOutTask signOutTask;

    /**
     * Set by readArguments or restored from the snapshot, and passed to WidgetManagerService with
     * each settings update.
     */
    private AccountVO account;

    /**
     * Supplies the widget container whose settings map is edited, the key under which this login's
     * settings live, and the device id.
     */
    private ActivityWidgetPreference.ActivityPreferenceData preferenceData;

    private OAuthWebViewBase webView;

    private ViewAnimator animator;

    private LocalBroadcastManager broadcastManager;

    private final ToastManager messenger = ToastManager.getInstance();

    /**
     * Token carried between stages. It is set when settings are stored or through setPendingData,
     * and it is saved with the instance state. SignOutState uses it to choose between a remote
     * sign-out and going straight to completeSetup.
     */
    private Parcelable pendingData;

    /**
     * Registered while a settings update is in flight; each broadcast it receives is routed to
     * whichever state is current.
     */
    private final SettingsReceiver settingsReceiver = new SettingsReceiver();

    /**
     * Idle ignores every event, so nothing happens until restartLogin, startPending, startSignOut
     * or a restored state moves the machine.
     */
    private LoginState state = new IdleState();

    /**
     * Routes web-view events to the current state, and the routing does not follow the names.
     * onPageStarted goes to the state's onPageLoaded, onDenied to onPageStarted,
     * onAuthorizationReceived to onPageFinished, and onPageFinished to onNavigationCancelled.
     */
    private final OAuthWebViewBase.OAuthListener webViewListener = new OAuthWebViewBase.OAuthListener() {

        @Override
        public void onError(OAuthException error) {
            state.onAuthError(error);
        }

        @Override
        public void onPageStarted() {
            state.onPageLoaded();
        }

        @Override
        public void onDenied() {
            state.onPageStarted();
        }

        @Override
        public void onAuthorizationReceived() {
            state.onPageFinished();
        }

        @Override
        public void onPageFinished() {
            state.onNavigationCancelled();
        }

        // The token arrives untyped and is cast to Parcelable before it reaches the current state;
        // of all states, only WebLoginState starts the email fetch with it.
        @Override
        public void onResult(Object token) {
            forwardResult((Parcelable) token);
        }

        public void forwardResult(Parcelable token) {
            forwardToState(token);
        }
    };

    /**
     * Final step of sign-out: deletes this login's entry from the widget settings and publishes
     * the change. Without an activity or an existing settings map it moves to the failed state
     * instead. The receiver is registered before the service update, so the finished broadcast
     * reaches SignOutState, which then moves to FailedState.
     */
    private void completeSetup() {
        AccountVO account = this.account;
        Activity activity = getActivity();
        if (activity == null) {
            transitionTo(createFailedState());
            return;
        }
        ActivityWidgetPreference.ActivityPreferenceData preferenceData = this.preferenceData;
        // Raw cast: the settings are treated as a map from setting key to a per-setting field map.
        Map<String, Map<String, Object>> settingsMap = (Map) preferenceData.container.getWidget().getSettings();
        if (settingsMap == null) {
            transitionTo(createFailedState());
            return;
        }
        removeSettings(settingsMap);
        showContent();
        registerSettingsReceiver();
        notifyPreferenceChanged(preferenceData);
        WidgetManagerService.updateWidgetSettingsFromWidget(activity, account, preferenceData.deviceId, preferenceData.container);
    }

    /**
     * The field is assigned before apply() runs. If apply() itself transitions, as SignOutState
     * does without an activity, the later state is the one left current.
     */
    private void transitionTo(LoginState state) {
        this.state = state;
        state.apply();
    }

    /**
     * The four show helpers pick animator children by position. Those positions follow the order
     * in which onCreateView adds the views, after any children the inflated layout already has.
     */
    private void showContent() {
        ViewUtils.setDisplayedChildIfChanged(animator, 0);
    }

    protected void showLoading() {
        ViewUtils.setDisplayedChildIfChanged(animator, 1);
    }

    private void showError() {
        ViewUtils.setDisplayedChildIfChanged(animator, 2);
    }

    /**
     * The failure view also stops listening for settings broadcasts, so PendingState, which calls
     * this on every event, stays detached from them.
     */
    protected void showFailure() {
        ViewUtils.setDisplayedChildIfChanged(animator, 3);
        unregisterSettingsReceiver();
    }

    /**
     * cancel(true) may interrupt the worker thread. A cancelled AsyncTask gets onCancelled instead
     * of onPostExecute, so its result never reaches the state machine.
     */
    private void cancelCheckToken() {
        if (checkTokenTask != null && checkTokenTask.getStatus() != AsyncTask.Status.FINISHED) {
            checkTokenTask.cancel(true);
        }
    }

    /**
     * Cancels the email task if it has not finished yet.
     */
    private void cancelFetchEmail() {
        if (fetchEmailTask != null && fetchEmailTask.getStatus() != AsyncTask.Status.FINISHED) {
            fetchEmailTask.cancel(true);
        }
    }


    private void cancelSignOut() {
        if (signOutTask != null && signOutTask.getStatus() != AsyncTask.Status.FINISHED) {
            signOutTask.cancel(true);
        }
    }

    /**
     * LocalBroadcastManager returns without effect when the receiver is not registered, so
     * onDestroy and the states can call this whether or not a registration is active.
     */
    private void unregisterSettingsReceiver() {
        broadcastManager.unregisterReceiver(settingsReceiver);
    }

    /**
     * Builds the bundle that readArguments expects; both values must be non-null or onCreate
     * throws.
     */
    public static Bundle createArguments(ActivityWidgetPreference.ActivityPreferenceData preferenceData, AccountVO account) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_ACTIVITY_PREFERENCE_DATA, preferenceData);
        bundle.putParcelable(EXTRA_ACCOUNT, account);
        return bundle;
    }

    /**
     * Carries only the account. readArguments also requires EXTRA_ACTIVITY_PREFERENCE_DATA, so
     * that key must be added before a fragment is created from this bundle.
     */
    public static Bundle createAccountArguments(AccountVO account) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_ACCOUNT, account);
        return bundle;
    }

    /**
     * Views added to the ViewAnimator, a FrameLayout, need FrameLayout params. Existing
     * FrameLayout params are reused, while other params keep only width and height. For example,
     * LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT) becomes FrameLayout params with those
     * two sizes and loses margins and weight. A view without params fills the animator.
     */
    private static FrameLayout.LayoutParams toFrameLayoutParams(ViewGroup.LayoutParams layoutParams) {
        FrameLayout.LayoutParams frameLayoutParams;
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
        } else {
            frameLayoutParams = layoutParams != null ? new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height) : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return frameLayoutParams;
    }

    /**
     * Validates and copies the account and the preference data, throwing if the bundle or either
     * value is missing.
     */
    private void readArguments(Bundle arguments) {
        if (arguments == null)
            throw new RuntimeException("No arguments");

        final ActivityWidgetPreference.ActivityPreferenceData preferenceData = arguments.getParcelable(EXTRA_ACTIVITY_PREFERENCE_DATA);
        if (preferenceData == null)
            throw new RuntimeException(EXTRA_ACTIVITY_PREFERENCE_DATA + " not found in arguments");

        final AccountVO account = arguments.getParcelable(EXTRA_ACCOUNT);
        if (account == null)
            throw new RuntimeException(EXTRA_ACCOUNT + " not found in arguments");
        // onSetupComplete fires only when the account or the preference data actually changed by
        // equals() and getView() is non-null. Re-reading identical arguments is a no-op.
        boolean changed = false;
        if (!account.equals(this.account)) {
            this.account = account;
            changed = true;
        }
        if (!preferenceData.equals(this.preferenceData)) {
            this.preferenceData = preferenceData;
            changed = true;
        }
        if (changed && getView() != null)
            onSetupComplete(preferenceData);
    }

    /**
     * Stores the token as pendingData even without an activity. With an activity, it writes the
     * subclass's settings for the user under the preference's setting key, first creating the
     * settings map if the widget has none. The receiver is registered before the service call, so
     * the finished broadcast moves WebLoginState to PendingState.
     */
    private void storeUserAndSettings(User user, Parcelable token) {
        pendingData = token;
        Activity activity = getActivity();
        if (activity != null) {
            final ActivityWidgetPreference.ActivityPreferenceData preferenceData = this.preferenceData;
            Map<String, Map<String, Object>> settingsMap = (Map) preferenceData.container.getWidget().getSettings();
            if (settingsMap == null) {
                settingsMap = new ParamMap<String, Map<String, Object>>();
                preferenceData.container.getWidget().setSettings(settingsMap);
            }
            // The Content is flattened to a field map by JsonFieldConverter before it goes into
            // the settings map.
            Content content = createSettings(user, (Token) token);
            settingsMap.put(preferenceData.settingKey, JsonFieldConverter.objectToMap(content));
            registerSettingsReceiver();
            notifyPreferenceChanged(preferenceData);
            WidgetManagerService.updateWidgetSettingsFromWidget(activity, account, preferenceData.deviceId, preferenceData.container);
        }
    }

    private void registerSettingsReceiver() {
        broadcastManager.registerReceiver(settingsReceiver, settingsReceiver.filter);
    }

    /**
     * Restores the snapshot before onSetupComplete runs, so the subclass sees the restored
     * preference data.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            InstanceState<Token> instanceState = savedInstanceState.getParcelable(EXTRA_INSTANCE_STATE);
            if (instanceState != null) {
                this.account = instanceState.account;
                this.preferenceData = instanceState.preferenceData;

                LoginState state;
                try {
                    // Each state is an inner class whose constructor takes the enclosing fragment
                    // as a hidden first parameter, hence the lookup by
                    // AbstractOAuthLoginFragment.class. setAccessible is needed because four of
                    // the six state classes are private. Only the class is restored, not a state's
                    // fields.
                    Constructor<? extends LoginState> constructor = instanceState.stateClass.getDeclaredConstructor(AbstractOAuthLoginFragment.class);
                    constructor.setAccessible(true);
                    state = constructor.newInstance(this);
                    this.state = state;
                } catch (Exception e) {
                    throw new RuntimeException("Failed to instantiate State", e);
                }

                pendingData = instanceState.pendingData;

                // apply() runs again on the restored state. A restored WebLoginState therefore
                // starts authorization afresh, and a restored SignOutState starts another sign-out
                // or completeSetup.
                transitionTo(state);
            }
        }
        // Runs on every view creation, including the first, because readArguments in onCreate
        // skipped onSetupComplete while getView() was still null.
        ActivityWidgetPreference.ActivityPreferenceData preferenceData = this.preferenceData;
        if (preferenceData != null)
            onSetupComplete(preferenceData);
    }

    /**
     * Lets subclasses supply the token that SignOutState later signs out with.
     */
    protected final void setPendingData(Parcelable pendingData) {
        this.pendingData = pendingData;
    }

    /**
     * Runs on a worker thread inside CheckTokenTask. An error that isAuthError accepts leads to
     * sign-out; otherwise a refreshed token is stored.
     */
    protected abstract TokenUtils.TokenResult checkOrRefreshToken(Activity activity, Token token);

    /**
     * Called from storeUserAndSettings; the returned Content becomes this login's entry in the
     * widget settings.
     */
    protected abstract Content createSettings(final User user, Token token);

    /**
     * onCreateView adds the three views in the order primary, tertiary, secondary, and one of them
     * must contain the OAuthWebViewBase.
     */
    protected abstract View createPrimaryView(LayoutInflater inflater, Bundle savedInstanceState);

    protected abstract View createSecondaryView(LayoutInflater inflater, Bundle savedInstanceState);

    protected abstract View createTertiaryView(LayoutInflater inflater, Bundle savedInstanceState);

    /**
     * Fetches the user email
     *
     * @param token Auth token used to fetch the email
     * @return response
     */
    protected abstract RequestResult fetchEmail(Token token);

    /**
     * Performs the service specific sign out.
     */
    protected abstract void performSignOut(Token token) throws HttpResponseException, TwitterException;

    /**
     * Event callback which is called when the user information has been fetched.
     *
     * @param user User information object
     */
    protected abstract void onUserFetched(User user);

    /**
     * Event callback which is called when the preference data is set or has been updated.
     */
    protected abstract void onSetupComplete(ActivityWidgetPreference.ActivityPreferenceData preferenceData);

    /**
     * Checks if the given error is an auth error
     *
     * @param e Error to test
     * @return if the error is an auth error
     */
    protected abstract boolean isAuthError(Exception e);

    /**
     * Removes only this preference's key and leaves the widget's other settings in place;
     * subclasses may override this to remove more.
     */
    protected void removeSettings(Map<String, Map<String, Object>> settingsMap) {
        settingsMap.remove(preferenceData.settingKey);
    }

    /**
     * Aborts the login start.
     *
     * @return If abort was successful
     */
    public boolean abortLogin() {
        // isBusy() is evaluated before abort(). In WebLoginState isBusy() itself switches to
        // ClosedState, so abort() runs on the state captured before that switch.
        LoginState current = state;
        // Only WebLoginState answers true, so the result tells whether an active web login was cut
        // off. PendingState's isBusy also shows the failure child.
        boolean aborted = current.isBusy();
        current.abort();
        return aborted;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout root must be a ViewAnimator, or this cast throws.
        animator = (ViewAnimator) inflater.inflate(2131558520, container, false);

        final View primaryView = createPrimaryView(inflater, savedInstanceState);
        animator.addView(primaryView, toFrameLayoutParams(primaryView.getLayoutParams()));
        final View tertiaryView = createTertiaryView(inflater, savedInstanceState);
        animator.addView(tertiaryView, toFrameLayoutParams(tertiaryView.getLayoutParams()));
        final View secondaryView = createSecondaryView(inflater, savedInstanceState);
        animator.addView(secondaryView, toFrameLayoutParams(secondaryView.getLayoutParams()));

        // The lookup searches every added child, so any of the three subclass views may hold the
        // web view. A missing web view fails here, at view creation.
        webView = (OAuthWebViewBase) animator.findViewById(2131361810);
        if (webView == null)
            throw new IllegalArgumentException("view should contain AbstractOAuth2WebView with id 'abstract_oauth_login_fragment_web_view'");
        webView.setListener(webViewListener);
        return animator;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A fresh start has no saved state, and the saved state holds no arguments: they were read in onCreate.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_ACTIVITY_PREFERENCE_DATA)) readArguments(savedInstanceState);
    }

    /**
     * Cancelling the tasks first keeps their onPostExecute from running against a destroyed
     * fragment. Unregistering then drops any settings broadcast still pending.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCheckToken();
        cancelFetchEmail();
        cancelSignOut();
        unregisterSettingsReceiver();
    }

    /**
     * Factory hooks for subclasses; every transition into a web-login or failed state in this
     * class goes through these two methods.
     */
    protected WebLoginState createWebLoginState() {
        return new WebLoginState();
    }

    protected FailedState createFailedState() {
        return new FailedState();
    }

    /**
     * Intended for subclasses. It throws until readArguments or a restore has set the data, so
     * calling it before onCreate fails.
     */
    final protected ActivityWidgetPreference.ActivityPreferenceData getActivityPreferenceData() {
        ActivityWidgetPreference.ActivityPreferenceData preferenceData = this.preferenceData;
        if (preferenceData == null) {
            throw new IllegalStateException("getActivityPreferenceData() called before data was read");
        }
        return preferenceData;
    }

    /**
     * Only hosts that implement ActivityPreferenceCallback are told; other activities are skipped
     * without notice.
     */
    protected void notifyPreferenceChanged(ActivityWidgetPreference.ActivityPreferenceData preferenceData) {
        Activity activity = getActivity();
        if (activity instanceof ActivityPreferenceCallback) {
            ActivityPreferenceCallback callback = (ActivityPreferenceCallback) activity;
            callback.onActivityData(preferenceData);
        }
    }

    /**
     * Sets the state to {@link com.jalvazo.platform.devicewidget.config.auth.AbstractOAuthLoginFragment.PendingState}.
     */
    protected final void startPending() {
        transitionTo(new PendingState());
    }

    /**
     * Resets the current state to the failed state if it is idle, web login, pending or sign out.
     */
    protected final void resetState() {
        // FailedState and ClosedState are left unchanged, so a second call does not re-apply the
        // failed state.
        if (state instanceof AbstractOAuthLoginFragment.IdleState ||
                state instanceof AbstractOAuthLoginFragment.WebLoginState ||
                state instanceof AbstractOAuthLoginFragment.PendingState ||
                state instanceof AbstractOAuthLoginFragment.SignOutState)
            transitionTo(createFailedState());
    }

    /**
     * Sets the state to the sign out state if it is currently idle or pending.
     */
    protected final void startSignOut() {
        // From any other state, an active web login included, this call does nothing.
        if (state instanceof AbstractOAuthLoginFragment.IdleState ||
                state instanceof AbstractOAuthLoginFragment.PendingState)
            transitionTo(new SignOutState());
    }

    /**
     * Needs an attached activity; without one no check runs and the state stays as it is. The
     * thread-pool executor lets the task run alongside the other tasks instead of queuing behind
     * them on AsyncTask's serial default executor.
     */
    protected final void startCheckToken(User user, Parcelable token) {
        cancelCheckToken();
        Activity activity = getActivity();
        if (activity != null) {
            checkTokenTask = new CheckTokenTask(activity, user, token);
            checkTokenTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Started by WebLoginState when authorization yields a token; a previous fetch still running
     * is cancelled first.
     */
    public void startFetchEmail(Parcelable token) {
        cancelFetchEmail();
        Activity activity = getActivity();
        if (activity != null) {
            fetchEmailTask = new FetchEmailTask(activity, token);
            fetchEmailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Restarts the login, if its currently in a idle/failed/closed state.
     *
     * @see AbstractOAuthLoginFragment.FailedState
     * @see AbstractOAuthLoginFragment.IdleState
     * @see AbstractOAuthLoginFragment.ClosedState
     */
    public final void restartLogin() {
        // Entering WebLoginState calls its apply(), which starts authorization in the web view
        // again.
        if (state instanceof AbstractOAuthLoginFragment.FailedState ||
                state instanceof AbstractOAuthLoginFragment.ClosedState ||
                state instanceof AbstractOAuthLoginFragment.IdleState)
            transitionTo(createWebLoginState());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // The broadcast manager is obtained here, before any state can register the receiver.
            broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        }
        // Runs before the view exists, so the onSetupComplete call is left to onViewCreated.
        readArguments(getArguments());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the class of the current state is saved, and onViewCreated rebuilds a fresh
        // instance of it by reflection. version is never set, so it is written as 0.
        InstanceState<Token> state = new InstanceState<>();
        state.account = account;
        state.preferenceData = preferenceData;
        state.stateClass = this.state.getClass();
        state.pendingData = pendingData;

        outState.putParcelable(EXTRA_INSTANCE_STATE, state);
    }

    /**
     * Entry point for subclasses that obtain a token outside the web view; the current state
     * decides what the token does.
     */
    protected final void forwardToState(Parcelable token) {
        state.onResult(token);
    }

    /**
     * One implementation per login phase. apply() runs on entry through transitionTo, and isBusy()
     * may itself change the state.
     */
    protected interface LoginState {

        void onAuthError(OAuthException error);

        void onPageLoaded();

        void onPageStarted();

        void onPageFinished();

        void onNavigationCancelled();

        void onResult(Object token);

        boolean isBusy();

        void onSettingsUpdated();

        void abort();

        void apply();

    }

    /**
     * Gives the protected states access to the fragment's private transitionTo and showContent, so
     * subclasses that extend these states can drive the machine.
     */
    protected abstract class BaseState implements LoginState {
        protected final void transitionTo(LoginState state) {
            AbstractOAuthLoginFragment.this.transitionTo(state);
        }

        protected final void showContentFromState() {
            showContent();
        }
    }

    /**
     * Initial state: ignores every event and never reports busy.
     */
    private class IdleState implements LoginState {

        @Override
        public void onAuthError(OAuthException error) {
            // no-op
        }

        @Override
        public void onPageLoaded() {
            // no-op
        }

        @Override
        public void onPageStarted() {
            // no-op
        }

        @Override
        public void onPageFinished() {
            // no-op
        }

        @Override
        public void onNavigationCancelled() {
            // no-op
        }

        @Override
        public void onResult(Object result) {
            handleResult((Parcelable) result);
        }

        @Override
        public boolean isBusy() {
            return false;
        }

        @Override
        public void onSettingsUpdated() {
            // no-op
        }


        public void handleResult(Parcelable token) {
            // no-op
        }

        @Override
        public void abort() {
            // no-op
        }

        @Override
        public void apply() {
            // no-op
        }

    }

    /**
     * Active authorization in the web view. Its token result starts the email fetch, and the
     * settings broadcast after storing moves it to PendingState. A denial, an abort or an isBusy
     * query closes it.
     */
    protected class WebLoginState extends BaseState {

        /**
         * True from apply() until the first page-load callback, so the content child is re-shown
         * only once per authorization start.
         */
        private boolean applied;

        @Override
        public void onAuthError(OAuthException error) {
            Activity activity = getActivity();
            if (activity != null) {
                messenger.show(activity, error.getErrorMessage(), Toast.LENGTH_SHORT);
            }
            // Shows the error text briefly, then abandons this attempt.
            transitionTo(createFailedState());
        }

        @Override
        public void onPageLoaded() {
            if (applied) {
                applied = false;
                showContentFromState();
            }
        }

        @Override
        public void onPageStarted() {
            // Reached when the web view reports a denial; the login closes with the loading child
            // shown.
            transitionTo(new ClosedState());
            showLoading();
        }

        @Override
        public void onPageFinished() {
            showContentFromState();
        }

        @Override
        public void onNavigationCancelled() {
            // Reached through the web view's onPageFinished callback, which the listener maps
            // here.
            showError();
        }

        @Override
        public void onResult(Object result) {
            handleResult((Parcelable) result);
        }

        @Override
        public boolean isBusy() {
            // Asking whether the login is busy also closes it, and abortLogin relies on this.
            transitionTo(new ClosedState());
            return true;
        }

        @Override
        public void onSettingsUpdated() {
            // Settings for the new user are stored, so the state stops listening and waits in
            // PendingState.
            unregisterSettingsReceiver();
            transitionTo(new PendingState());
        }

        public void handleResult(Parcelable token) {
            showContentFromState();
            startFetchEmail(token);
        }

        protected WebLoginState() {
        }

        @Override
        public void abort() {
            // Stops an email fetch already in flight, so its result cannot store settings after
            // the abort.
            cancelFetchEmail();
            transitionTo(new ClosedState());
        }

        @Override
        public void apply() {
            applied = true;
            showContentFromState();
            // Content is shown first and the authorization request follows, so the web view is
            // visible while it loads.
            webView.startAuthorization();
        }

    }

    /**
     * Waiting after settings are stored or a token check has passed. Every event, entry included,
     * shows the failure child and unregisters the receiver.
     */
    private class PendingState implements LoginState {

        @Override
        public void onAuthError(OAuthException error) {
            showFailure();
        }

        @Override
        public void onPageLoaded() {
            showFailure();
        }

        @Override
        public void onPageStarted() {
            showFailure();
        }

        @Override
        public void onPageFinished() {
            showFailure();
        }

        @Override
        public void onNavigationCancelled() {
            showFailure();
        }

        @Override
        public void onResult(Object token) {
            handleResult((Parcelable) token);
        }

        @Override
        public boolean isBusy() {
            showFailure();
            return false;
        }

        @Override
        public void onSettingsUpdated() {
            showFailure();
        }


        public void handleResult(Parcelable token) {
            showFailure();
        }

        @Override
        public void abort() {
            showFailure();
        }

        @Override
        public void apply() {
            showFailure();
        }

    }

    /**
     * On entry, runs the remote sign-out when a pending token exists and otherwise goes straight
     * to completeSetup. The settings broadcast that follows ends in FailedState.
     */
    private class SignOutState implements LoginState {

        @Override
        public void onAuthError(OAuthException error) {
            // no-op
        }

        @Override
        public void onPageLoaded() {
            // no-op
        }

        @Override
        public void onPageStarted() {
            // no-op
        }

        @Override
        public void onPageFinished() {
            // no-op
        }

        @Override
        public void onNavigationCancelled() {
            // no-op
        }

        @Override
        public void onResult(Object result) {
            handleResult((Parcelable) result);
        }

        @Override
        public boolean isBusy() {
            return false;
        }

        @Override
        public void onSettingsUpdated() {
            unregisterSettingsReceiver();
            transitionTo(createFailedState());
        }


        public void handleResult(Parcelable token) {
            // no-op
        }

        @Override
        public void abort() {
            if (signOutTask != null) {
                // cancel(false) lets a running sign-out finish its network call, but onPostExecute
                // is then skipped, so completeSetup does not run for it.
                signOutTask.cancel(false);
            }
            transitionTo(new PendingState());
        }

        @Override
        public void apply() {
            // A task left over from an earlier entry is cancelled, so only one sign-out completes.
            cancelSignOut();
            Activity activity = getActivity();
            if (activity != null) {
                if (pendingData != null) {
                    signOutTask = new SignOutTask(activity, pendingData);
                    signOutTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    completeSetup();
                }
            } else {
                transitionTo(createFailedState());
            }
        }

    }

    /**
     * Login closed by a denial or by abortLogin: every event only shows the loading child.
     */
    private class ClosedState implements LoginState {

        @Override
        public void onAuthError(OAuthException error) {
            showLoading();
        }

        @Override
        public void onPageLoaded() {
            showLoading();
        }

        @Override
        public void onPageStarted() {
            showLoading();
        }

        @Override
        public void onPageFinished() {
            showLoading();
        }

        @Override
        public void onNavigationCancelled() {
            showLoading();
        }

        @Override
        public void onResult(Object result) {
            handleResult((Parcelable) result);
        }

        @Override
        public boolean isBusy() {
            return false;
        }

        @Override
        public void onSettingsUpdated() {
            showLoading();
        }


        public void handleResult(Parcelable token) {
            showLoading();
        }

        @Override
        public void abort() {
            showLoading();
        }

        @Override
        public void apply() {
            showLoading();
        }

    }

    /**
     * Stays in place until restartLogin or resetState's callers move on: every event only shows
     * the loading child. Protected so subclasses can extend it through createFailedState.
     */
    protected class FailedState extends BaseState {

        @Override
        public void onAuthError(OAuthException error) {
            showLoading();
        }

        @Override
        public void onPageLoaded() {
            showLoading();
        }

        @Override
        public void onPageStarted() {
            showLoading();
        }

        @Override
        public void onPageFinished() {
            showLoading();
        }

        @Override
        public void onNavigationCancelled() {
            showLoading();
        }

        @Override
        public void onResult(Object result) {
            handleResult((Parcelable) result);
        }

        @Override
        public boolean isBusy() {
            return false;
        }

        @Override
        public void onSettingsUpdated() {
            showLoading();
        }


        public void handleResult(Parcelable token) {
            showLoading();
        }

        protected FailedState() {
        }

        @Override
        public void abort() {
            showLoading();
        }

        @Override
        public void apply() {
            showLoading();
        }

    }

    /**
     * Fetches the user for a fresh token off the main thread; onPostExecute stores the result as
     * this login's settings.
     */
    private final class FetchEmailTask extends AsyncTask<Void, Void, RequestResult> {
        private final String taskName = "GetEmailTask";
        private final Activity activity;
        private final Parcelable token;

        private FetchEmailTask(Activity activity, Parcelable token) {
            this.activity = activity;
            this.token = token;
        }

        @Override
        protected RequestResult doInBackground(Void... params) {
            Thread.currentThread().setName(taskName);
            return fetchEmail((Token) token);
        }

        @Override
        protected void onPostExecute(RequestResult response) {
            super.onPostExecute(response);
            Activity activity = this.activity;
            if (activity == null || activity.isFinishing())
                return;
            // A null response, or one carrying an exception, counts as failure: a short toast,
            // then the failed state.
            if (response == null || response.exception != null) {
                ToastManager.getInstance().showResource(activity, 2132017191, Toast.LENGTH_SHORT);
                transitionTo(createFailedState());
                return;
            }

            // A response without a user skips storing, yet onUserFetched is still called, with
            // null, and onSetupComplete still runs.
            if (response.result != null) {
                storeUserAndSettings((User) response.result, token);
            }

            onUserFetched((User) response.result);
            onSetupComplete(preferenceData);
        }

    }

    /**
     * Verifies or refreshes a stored token; the outcome picks sign-out or the pending state.
     */
    private final class CheckTokenTask extends AsyncTask<Void, Void, TokenUtils.TokenResult> {
        private final String taskName = "CheckOrRefreshAuthTokenTask";
        private final Activity activity;
        private final User user;
        private final Parcelable token;

        CheckTokenTask(Activity activity, User user, Parcelable token) {
            this.activity = activity;
            this.user = user;
            this.token = token;
        }

        @Override
        protected TokenUtils.TokenResult doInBackground(Void... params) {
            Thread.currentThread().setName(taskName);
            return checkOrRefreshToken(activity, (Token) token);
        }

        @Override
        protected void onPostExecute(TokenUtils.TokenResult tokenResult) {
            super.onPostExecute(tokenResult);
            final LoginState nextState;
            if (!activity.isFinishing()) {
                // Only errors the subclass classifies as auth errors force sign-out. Any other
                // error falls through to PendingState, the same as success.
                if (tokenResult.getError() != null && isAuthError(tokenResult.getError())) {
                    messenger.showResource(activity, 2132017191, Toast.LENGTH_LONG);
                    nextState = new SignOutState();
                } else {
                    // A refreshed token rewrites the stored settings and pendingData before the
                    // state moves to pending.
                    if (tokenResult.isRefreshed()) {
                        storeUserAndSettings(user, (Parcelable) tokenResult.getToken());
                    }
                    nextState = new PendingState();
                }
                transitionTo(nextState);
            }
        }

    }

    /**
     * Clears WebView cookies, signs out remotely, then runs completeSetup, which removes this
     * login's settings.
     */
    private final class SignOutTask extends AsyncTask<Void, Void, Exception> {
        private final Parcelable token;
        private final String taskName = "SignOutTask";
        private final Activity activity;

        private SignOutTask(Activity activity, Parcelable token) {
            this.activity = activity;
            this.token = token;
        }

        @Override
        protected Exception doInBackground(Void... params) {
            Thread.currentThread().setName(taskName);

            // clear the WebView cookies before signing out
            final CookieUtils cookieUtils = CookieUtils.create();
            final CookieManager cookieManager = CookieManager.getInstance();

            cookieUtils.flush(cookieManager);
            cookieUtils.removeAllCookies(cookieManager, null);

            // Failures are logged and returned instead of thrown. onPostExecute therefore still
            // runs completeSetup, and the local settings are removed even when the remote sign-out
            // fails.
            try {
                performSignOut((Token) token);
                return null;
            } catch (Exception e) {
                Log.w(taskName, "signOutInBackground()", e);
                return e;
            }
        }

        @Override
        protected void onPostExecute(Exception exception) {
            if (activity.isFinishing()) return;
            completeSetup();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background work starts; it shows the content
            // child and begins listening for the settings broadcast.
            showContent();
            registerSettingsReceiver();
        }

    }

    /**
     * User fetched for a token. Name and email are parceled in that order and must be read back in
     * the same order.
     */
    public static final class User implements Parcelable {

        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel source) {
                return new User(source);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };

        private String name;
        private String email;

        public User() {
            // no-op
        }

        @SuppressWarnings("WeakerAccess")
        public String getName() {
            return name;
        }

        @SuppressWarnings("WeakerAccess")
        public String getEmail() {
            return email;
        }

        @SuppressWarnings("WeakerAccess")
        public void setName(String name) {
            this.name = name;
        }

        @SuppressWarnings("WeakerAccess")
        public void setEmail(String email) {
            this.email = email;
        }

        public User(Parcel source) {
            name = source.readString();
            email = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(email);
        }

    }

    /**
     * Snapshot for configuration changes and process death. Fields are written and read in one
     * fixed order: account, preference data, state class, pending token, version.
     */
    private static final class InstanceState<Token extends Parcelable> implements Parcelable {

        public static final Creator<InstanceState> CREATOR = new Creator<InstanceState>() {
            @Override
            public InstanceState createFromParcel(Parcel source) {
                return new InstanceState(source);
            }

            @Override
            public InstanceState[] newArray(final int size) {
                return new InstanceState[size];
            }
        };

        AccountVO account;
        ActivityWidgetPreference.ActivityPreferenceData preferenceData;

        /**
         * Class objects are Serializable, so the state type travels in the parcel and is
         * instantiated again in onViewCreated.
         */
        Class<? extends LoginState> stateClass;

        Parcelable pendingData;

        /**
         * Never assigned by the fragment, so it is always 0 when written.
         */
        int version;

        InstanceState() {
        }

        InstanceState(Parcel source) {
            account = source.readParcelable(AccountVO.class.getClassLoader());
            preferenceData = source.readParcelable(ActivityWidgetPreference.ActivityPreferenceData.class.getClassLoader());

            //noinspection unchecked
            stateClass = (Class) source.readSerializable();

            // The pending token is unparceled with OAuth2Token's class loader.
            pendingData = source.readParcelable(OAuth2Token.class.getClassLoader());

            version = source.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, final int flags) {
            dest.writeParcelable(account, 0);
            dest.writeParcelable(preferenceData, 0);

            dest.writeSerializable(stateClass);

            dest.writeParcelable(pendingData, 0);

            dest.writeInt(version);
        }

    }

    /**
     * Just a wrapper for a {@link BroadcastReceiver} which simplifies the detection when settings are done being updated.
     */
    private final class SettingsReceiver extends BroadcastReceiver {

        /**
         * Only this action reaches the receiver. It is registered through LocalBroadcastManager,
         * so only broadcasts sent within this app match.
         */
        final IntentFilter filter = new IntentFilter("com.smartatoms.jalvazo.services.ACTION_WIDGET_UPDATE_SETTINGS_FINISHED");

        @Override
        public void onReceive(Context context, Intent intent) {
            // The state current at delivery decides the result. WebLoginState moves to
            // PendingState and SignOutState to FailedState. Pending, Closed and Failed only show a
            // child, and Idle ignores the broadcast.
            state.onSettingsUpdated();
        }

    }

}
