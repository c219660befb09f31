/*
 * Runs the AppFigures OAuth 1 sign-in for one widget setting. The activity takes the client key
 * and secret from its launch intent, waits until preference data is ready and an account exists,
 * then shows the login fragment with those values as arguments. The fragment gives the base login
 * flow three views and the AppFigures steps. After a token is obtained, it signs a GET on the API
 * root, turns the reply into a user id and email, and stores them with the token as an
 * AppFiguresAuthSetting. On setup a stored token is reloaded and checked again, and back presses
 * reach the fragment first.
 */
package com.jalvazo.platform.devicewidget.config.appfigures;

import com.jalvazo.platform.client.OutsideHosts;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.json.Content;
import app.json.JsonFieldConverter;
import app.jalvazo.net.HttpRequestFactories;
import app.jalvazo.net.RequestRunner;
import app.util2.AppLogger;
import app.util2.FragmentNavigator;

import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.HttpStatusCodes;
import com.jalvazo.platform.R;
import com.jalvazo.platform.client.NoContentException;
import com.jalvazo.platform.client.RequestResult;
import com.jalvazo.platform.client.oauth.OAuth1Utils;
import com.jalvazo.platform.client.oauth.OAuthParams;
import com.jalvazo.platform.client.oauth.OAuthToken;
import com.jalvazo.platform.client.oauth.OAuthWebView;
import com.jalvazo.platform.client.oauth2.TokenUtils;
import com.jalvazo.platform.devicewidget.config.auth.AbstractOAuthLoginFragment;
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference;

import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.util.Map;

import org.json.JSONException;

public final class AppFiguresLoginPreferenceActivity extends AppFiguresLoginActivityBase
{
    /**
     * Set only in onPreferenceDataReady; until then launchLoginFragment does nothing.
     */
    private boolean dataReady;
    /**
     * Forwarded unchanged into the fragment arguments, where readArguments checks them again.
     */
    private String clientKey;
    private String clientSecret;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    /**
     * Both extras must be present and non-empty or this throws IllegalArgumentException; the same
     * keys are reused for the fragment arguments.
     */
    @Override
    protected void readParentClass(Intent intent)
    {
        super.readParentClass(intent);
        clientKey = intent.getStringExtra("_client_key");
        if (TextUtils.isEmpty(clientKey))
            throw new IllegalArgumentException("EXTRA_CLIENT_KEY must not be null or empty");

        clientSecret = intent.getStringExtra("_client_secret");
        if (TextUtils.isEmpty(clientSecret))
            throw new IllegalArgumentException("EXTRA_CLIENT_SECRET must not be null or empty");
    }

    /**
     * The flag must be set before launchLoginFragment runs, since that method checks it first.
     */
    @Override
    protected void onPreferenceDataReady(final ActivityWidgetPreference.ActivityPreferenceData prefData)
    {
        super.onPreferenceDataReady(prefData);
        dataReady = true;
        launchLoginFragment();
    }

    @Override
    public void onBackPressed()
    {
        // let the login fragment consume the back press first
        boolean handled = false;
        Fragment loginFragment = getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_LOGIN");
        if (loginFragment instanceof AbstractOAuthLoginFragment)
        {
            // abortLogin reports whether the fragment used the press; only when it did not does
            // the activity's default back handling run.
            handled = ((AbstractOAuthLoginFragment) loginFragment).abortLogin();
        }
        if(!handled)
        {
            super.onBackPressed();
        }
    }

    /**
     * Needs both ready preference data and an account; with a null account no fragment is shown
     * and nothing else happens.
     */
    private void launchLoginFragment()
    {
        if (dataReady)
        {
            if (getAccount() != null)
            {
                Bundle fragmentArgs = AbstractOAuthLoginFragment.createArguments(getPreferenceData(), getAccount());
                // These keys must match the ones readArguments requires, or the fragment throws in
                // onCreate.
                fragmentArgs.putString("_client_key", clientKey);
                fragmentArgs.putString("_client_secret", clientSecret);

                // The tag set here is the one onBackPressed looks up.
                FragmentNavigator.FragmentRequest req = new FragmentNavigator.FragmentRequest.FragmentRequestBuilder()
                        .setTag("TAG_FRAGMENT_LOGIN")
                        .setContainerId(R.id.activity_login_fragmentBody)
                        .setFragmentClass(AppFiguresLoginPreferenceFragment.class)
                        .setArguments(fragmentArgs)
                        .build();
                showNavigation(req);
            }
        }
    }

    /**
     * Plugs AppFigures into the base OAuth login fragment with three views: sign-in, signed-in
     * user with sign-out, and the OAuth web view. It also fetches the user, builds the stored
     * settings and checks a saved token.
     */
    public static final class AppFiguresLoginPreferenceFragment extends AbstractOAuthLoginFragment<OAuthToken>
    {
        private String clientKey;
        private String clientSecret;
        private TextView userLabel;
        private View signInButton;
        private View signOutButton;

        @Override
        protected View createPrimaryView(LayoutInflater inflater, Bundle savedInstanceState)
        {
            View primaryView = inflater.inflate(R.layout.fragment_login_appfigures_primary, null);
            signInButton = primaryView.findViewById(R.id.fragment_login_appfigures_primary_signIn);
            signInButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Disabled against repeat taps; showLoading makes it clickable again.
                    v.setClickable(false);
                    restartLogin();
                }
            });
            return primaryView;
        }

        @Override
        protected View createSecondaryView(LayoutInflater inflater, Bundle savedInstanceState)
        {
            View secondaryView = inflater.inflate(R.layout.fragment_login_appfigures_secondary, null);
            userLabel = secondaryView.findViewById(R.id.fragment_login_appfigures_secondary_userLabel);
            signOutButton = secondaryView.findViewById(R.id.fragment_login_appfigures_secondary_signOut);
            signOutButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Disabled against repeat taps; showFailure makes it clickable again.
                    v.setClickable(false);
                    startSignOut();
                }
            });
            return secondaryView;
        }

        @Override
        protected View createTertiaryView(LayoutInflater inflater, Bundle savedInstanceState)
        {
            // Builds its OAuth parameters from clientKey and clientSecret, so it depends on
            // readArguments having run in onCreate.
            OAuthWebView oAuthWebView = new OAuthWebView(getActivity());
            oAuthWebView.setId(R.id.abstract_oauth_login_fragment_web_view);
            // The three endpoint URLs go through OutsideHosts.url, while the redirect URI is
            // passed as written.
            OAuthParams oAuthParams = OAuthParams.builder()
                    .setRequestTokenUrl(OutsideHosts.url("https://api.appfigures.com/v2/oauth/request_token"))
                    .setAccessTokenUrl(OutsideHosts.url("https://api.appfigures.com/v2/oauth/access_token"))
                    .setAuthorizationUrl(OutsideHosts.url("https://api.appfigures.com/v2/oauth/authorize"))
                    .setRedirectUri("https://app.example/callback/appfigures")
                    .setConsumerKey(clientKey)
                    .setConsumerSecret(clientSecret)
                    .build();
            oAuthWebView.setOAuthParams(oAuthParams);
            return oAuthWebView;
        }

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            // Arguments are read before any view is built, so missing ones fail here first.
            readArguments(getArguments());
        }

        /**
         * Shared by onCreate and onViewStateRestored. It throws if the bundle is null or either
         * value is missing or empty, the same checks the activity makes.
         */
        private void readArguments(Bundle args)
        {

            if (args == null)
                throw new IllegalArgumentException("args must not be null");

            clientKey = args.getString("_client_key");
            if (TextUtils.isEmpty(clientKey))
                throw new IllegalArgumentException("EXTRA_CLIENT_KEY must not be null or empty");

            clientSecret = args.getString("_client_secret");
            if (TextUtils.isEmpty(clientSecret))
                throw new IllegalArgumentException("EXTRA_CLIENT_SECRET must not be null or empty");
        }

        @Override
        public void onViewStateRestored(Bundle savedState)
        {
            super.onViewStateRestored(savedState);
            // A fresh start has no saved state, and the saved state holds no arguments: they were read in onCreate.
            if (savedState != null && savedState.containsKey("_client_key")) readArguments(savedState);
        }

        @Override
        public void onSaveInstanceState(Bundle outState)
        {
            super.onSaveInstanceState(outState);

            // userLabel exists only once the secondary view was created, so before that no state
            // is saved; otherwise its text is wrapped in InstanceState.
            if (userLabel != null)
            {
                InstanceState instanceState = new InstanceState();
                instanceState.text = userLabel.getText();
                outState.putParcelable("com.smartatoms.jalvazo.devicewidget.config.appfigures.AppFiguresLoginPreferenceFragment.EXTRA_INSTANCE_STATE",
                        instanceState);
            }
        }

        /**
         * Relies on userLabel from createSecondaryView. A null user clears the label, an empty
         * email shows the default text, and any other email is put into the format string.
         */
        @Override
        protected void onUserFetched(User user)
        {
            if (user != null)
            {
                String email = user.getEmail();
                if (TextUtils.isEmpty(email))
                    userLabel.setText(R.string.activity_login_appfigures_userLabelDefault);
                else
                    userLabel.setText(getString(R.string.format_activity_login_appfigures_userLabel, email));
            }
            else
                userLabel.setText(null);
        }

        /**
         * When the user came from fetchEmail, user.getName() holds the numeric AppFigures id as
         * text, so it lands in userId beside the email and token pair.
         */
        @Override
        protected Content createSettings(User user, OAuthToken oAuthToken)
        {
            AppFiguresAuthSetting result = new AppFiguresAuthSetting();
            result.setOauthToken(oAuthToken.getToken());
            result.setOauthTokenSecret(oAuthToken.getTokenSecret());
            result.setUserId(user.getName());
            result.setUserEmail(user.getEmail());
            return result;
        }

        /**
         * Errors it catches or detects are returned inside a RequestResult rather than thrown. On
         * success it returns a User whose name is the account id and whose email comes from the
         * reply.
         */
        @Override
        protected RequestResult fetchEmail(OAuthToken oAuthToken)
        {
            // Needs a live activity for the HTTP request factory; without one it returns an error
            // result at once.
            final FragmentActivity activity = getActivity();
            if (activity == null)
            {
                return new RequestResult(new Exception("Activity is null"));
            }

            // The signature is computed for this API root URL, which is also the URL requested, so
            // the two must stay the same.
            String baseUri = OutsideHosts.url("https://api.appfigures.com/v2");

            final String encodedBase = OAuth1Utils.encodeBaseUrl(baseUri);
            String authHeader;
            try
            {

                // Signs with HMAC-SHA1 using the app's client pair and the user's token pair; an
                // IllegalStateException from signing becomes an error result.
                authHeader = OAuth1Utils.buildAuthorizationHeader("HMAC-SHA1", "GET", Uri.parse(baseUri),
                        clientKey,
                        clientSecret,
                        oAuthToken.getToken(),
                        oAuthToken.getTokenSecret(),
                        encodedBase, true);
            } catch (IllegalStateException ge)
            {
                return new RequestResult(ge);
            }
            try
            {
                // Executes the signed GET on the primary request factory and parses the body into
                // AppFiguresRoot; a CertificateException becomes an error result.
                RequestResult<AppFiguresRoot> result = RequestRunner.builder().setRequestFactory2(HttpRequestFactories.getInstance(activity).getPrimaryFactory()).setMethod2("GET").setUrl(baseUri).
                        setResultType(AppFiguresRoot.class).
                        setAuthorization(authHeader).build().execute();

                // No reply or no parsed body counts as no content.
                if (result == null || result.result == null)
                {
                    return new RequestResult(new NoContentException());
                }

                final String sCode = result.result.getStatus();

                // a missing status counts as not found, an unparsable one as a server error
                int code;
                if (sCode == null)
                {
                    code = 404;
                }
                else
                {
                    try
                    {
                        code = Integer.parseInt(sCode);
                    }
                    catch (NumberFormatException nfe)
                    {
                        code = 500;
                    }
                }

                // Worked cases: status "200" passes; "401" becomes an HttpResponseException with
                // code 401, which isAuthError treats as an auth failure; "abc" becomes 500; a
                // missing status becomes 404.
                if (!HttpStatusCodes.isSuccess(code))
                {
                    return new RequestResult(new HttpResponseException
                            .Builder(code, result.result.getMessage(), new HttpHeaders())
                            .build());
                }

                final AppFiguresUser user = result.result.getUser();

                // A successful status with no user object is still treated as no content.
                if (user == null)
                {
                    return new RequestResult(new NoContentException());
                }

                User resultUser = new User();
                // The numeric id is kept as text in the name, e.g. 12345 becomes "12345".
                resultUser.setName(Long.toString(user.getId()));
                resultUser.setEmail(user.getEmail());
                return new RequestResult(resultUser);

            }
            catch(CertificateException ce)
            {
                return new RequestResult(ce);
            }

        }

        @Override
        protected void performSignOut(OAuthToken oAuthToken)
        {

        }

        /**
         * True only for an HttpResponseException with status 401, which includes those fetchEmail
         * builds from the reply's own status field.
         */
        @Override
        protected boolean isAuthError(Exception ex)
        {
            return ex instanceof HttpResponseException &&
                    ((HttpResponseException) ex).getStatusCode() == HttpStatusCodes.STATUS_CODE_UNAUTHORIZED;
        }

        /**
         * Nothing is refreshed: the token is checked by calling fetchEmail with it, the same token
         * is returned, and only that call's exception is kept, as the result's error.
         */
        @Override
        protected TokenUtils.TokenResult checkOrRefreshToken(Activity activity, OAuthToken oAuthToken)
        {
            TokenUtils.TokenResult result = new TokenUtils.TokenResult();
            result.setToken(oAuthToken);

            RequestResult userResult = fetchEmail(oAuthToken);
            Exception fetchError = userResult.exception;
            if (fetchError != null)
            {
                result.setError(fetchError);
            }

            return result;
        }

        /**
         * Re-enables the sign-in button that its click listener disabled.
         */
        @Override
        protected void showLoading()
        {
            super.showLoading();
            signInButton.setClickable(true);
        }

        /**
         * Re-enables the sign-out button that its click listener disabled.
         */
        @Override
        protected void showFailure()
        {
            super.showFailure();
            signOutButton.setClickable(true);
        }

        /**
         * Looks up the widget's settings map, takes the entry under prefData.settingKey and
         * converts it to AppFiguresAuthSetting. Only when both token and secret are non-empty does
         * it resume a signed-in state. A missing map or entry, a parse failure or an empty token
         * falls through to resetState.
         */
        @Override
        protected void onSetupComplete(ActivityWidgetPreference.ActivityPreferenceData prefData)
        {
            Map<String, Object> settingsMap = (Map) prefData.container.getWidget().getSettings();
            if (settingsMap != null)
            {
                String mapKey = prefData.settingKey;
                Map<String, Object> valueMap = (Map<String, Object>) settingsMap.get(mapKey);
                if (valueMap != null)
                {
                    try
                    {
                        AppFiguresAuthSetting setting =
                                (AppFiguresAuthSetting) JsonFieldConverter.mapToObject(valueMap, AppFiguresAuthSetting.class);
                        String oauthToken = setting.getOauthToken();
                        String oauthTokenSecret = setting.getOauthTokenSecret();
                        if (!TextUtils.isEmpty(oauthToken) && !TextUtils.isEmpty(oauthTokenSecret))
                        {
                            // Order matters: the token is set as pending data before startPending
                            // and startCheckToken, and the label shows the stored user before the
                            // token check starts.
                            OAuthToken token = new OAuthToken(oauthToken, oauthTokenSecret);
                            setPendingData(token);
                            User user = new User();
                            user.setName(setting.getUserId());
                            user.setEmail(setting.getUserEmail());
                            onUserFetched(user);
                            startPending();
                            startCheckToken(user, token);
                            return;
                        }
                    }
                    catch (JSONException e)
                    {
                        // A parse failure is only logged; the code then falls through to
                        // resetState.
                        AppLogger.warnWithCause(AppFiguresLoginPreferenceActivity.class.getSimpleName(),
                                "bindViewToData(): Exception when parsing AppFiguresAuthSetting", e);
                    }
                }
            }

            resetState();
        }

        /**
         * Parcelable wrapper for the user label's text. It writes and reads the CharSequence with
         * the TextUtils parceling pair, so both directions must stay matched.
         */
        private static final class InstanceState implements Parcelable
        {
            CharSequence text;

            InstanceState()
            {
                super();
            }

            InstanceState(Parcel src)
            {
                text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(src);
            }

            @Override
            public int describeContents()
            {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags)
            {
                TextUtils.writeToParcel(text, dest, 0);
            }

            public static final Parcelable.Creator<InstanceState> CREATOR = new Parcelable.Creator<InstanceState>()
            {
                @Override
                public InstanceState createFromParcel(Parcel source)
                {
                    return new InstanceState(source);
                }

                @Override
                public InstanceState[] newArray(int size)
                {
                    return new InstanceState[size];
                }
            };
        }
    }
}
