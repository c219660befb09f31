/*
 * Activity and fragment that sign a widget setting in to Twitter with OAuth 1.0a. The activity
 * reads the consumer key and secret from its intent. Once preference data is ready and an account
 * exists, it puts the login fragment into the content container and passes the credentials as
 * arguments. The fragment, driven by its abstract parent, shows a sign-in view, an authorized view
 * with a sign-out button, or a web view running the OAuth flow. It uses twitter4j to verify tokens
 * and fetch the user, builds the TwitterAuthSetting to store, and revokes tokens on sign-out with
 * a hand-signed request.
 */
package com.jalvazo.platform.devicewidget.config.twitter;

import com.jalvazo.platform.client.OutsideHosts;
import android.app.Activity;
import android.net.Uri;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.json.Content;
import app.json.JsonFieldConverter;
import app.util2.AppLogger;
import app.util2.FragmentNavigator;

import com.jalvazo.platform.R;
import com.jalvazo.platform.client.RequestResult;
import com.jalvazo.platform.client.oauth.OAuth1Utils;
import com.jalvazo.platform.client.oauth.OAuthParams;
import com.jalvazo.platform.client.oauth.OAuthToken;
import com.jalvazo.platform.client.oauth.OAuthWebView;
import com.jalvazo.platform.client.oauth2.TokenUtils;
import com.jalvazo.platform.devicewidget.config.auth.AbstractOAuthLoginFragment;
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

public final class TwitterLoginPreferenceActivity extends TwitterPreferenceBaseActivity {
    private String apiKey;
    private String apiSecret;
    /**
     * Stays false until onPreferenceDataReady runs, so the fragment is never shown before
     * preference data exists.
     */
    private boolean loginReady;

    public TwitterLoginPreferenceActivity() {
    }

    /**
     * The only caller is onPreferenceDataReady; if getAccount() is null at that moment, no
     * fragment is shown.
     */
    private void showLoginFragment() {
        if (this.loginReady && this.getAccount() != null) {
            Bundle args = AbstractOAuthLoginFragment.createArguments(this.getPreferenceData(), this.getAccount());

            args.putString("EXTRA_API_KEY", this.apiKey);
            args.putString("EXTRA_API_SECRET", this.apiSecret);
            // The tag given here is the one onBackPressed later uses to find the fragment.
            this.showNavigation((new FragmentNavigator.FragmentRequest.FragmentRequestBuilder()).setTag("TAG_FRAGMENT_LOGIN").setContainerId(R.id.div_content).setFragmentClass(TwitterLoginPreferenceFragment.class).setArguments(args).build());
        }

    }

    @Override
    protected void readParentClass(Intent intent) {
        // The parent reads its own extras first; then a missing key throws before the secret is
        // even read.
        super.readParentClass(intent);
        this.apiKey = intent.getStringExtra("EXTRA_API_KEY");
        if (TextUtils.isEmpty(this.apiKey)) {
            throw new IllegalArgumentException("EXTRA_API_KEY must not be null or empty");
        } else {
            this.apiSecret = intent.getStringExtra("EXTRA_API_SECRET");
            if (TextUtils.isEmpty(this.apiSecret)) {
                throw new IllegalArgumentException("EXTRA_API_SECRET must not be null or empty");
            }
        }
    }

    @Override
    protected void onPreferenceDataReady(ActivityWidgetPreference.ActivityPreferenceData preferenceData) {
        super.onPreferenceDataReady(preferenceData);
        // The flag must be set before the call, because showLoginFragment checks it.
        this.loginReady = true;
        this.showLoginFragment();
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = this.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_LOGIN");
        if (currentFragment instanceof AbstractOAuthLoginFragment) {
            AbstractOAuthLoginFragment loginFragment = (AbstractOAuthLoginFragment) currentFragment;
            // If the fragment reports that it aborted a login, the back press is consumed and the
            // activity stays open.
            if (loginFragment.abortLogin()) {
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This layout must contain R.id.div_content, the container that showLoginFragment targets.
        setContentView(R.layout.activity_preference_stack);
    }

    public static final class TwitterLoginPreferenceFragment extends AbstractOAuthLoginFragment<OAuthToken> {
        private String apiKey;
        private String apiSecret;
        private View signInButton;
        private TextView userNameView;
        private View signOutButton;

        /**
         * Applies the same non-empty rule as the activity; a null bundle or a missing credential
         * throws.
         */
        private void readArguments(Bundle args) {
            if (args == null) {
                throw new IllegalArgumentException("args must not be null");
            }

            this.apiKey = args.getString("EXTRA_API_KEY");
            if (TextUtils.isEmpty(this.apiKey)) {
                throw new IllegalArgumentException("EXTRA_API_KEY must not be null or empty");
            }

            this.apiSecret = args.getString("EXTRA_API_SECRET");
            if (TextUtils.isEmpty(this.apiSecret)) {
                throw new IllegalArgumentException("EXTRA_API_SECRET must not be null or empty");
            }
        }

        @Override
        protected void showLoading() {
            super.showLoading();
            // Makes the sign-in button clickable again; the button disables itself on click.
            this.signInButton.setClickable(true);
        }

        @Override
        protected void showFailure() {
            super.showFailure();
            // Makes the sign-out button clickable again after a failure, because its click handler
            // disabled it.
            this.signOutButton.setClickable(true);
        }

        @Override
        protected TokenUtils.TokenResult checkOrRefreshToken(Activity activity, OAuthToken oAuthToken) {
            TokenUtils.TokenResult tokenResult = new TokenUtils.TokenResult();
            AccessToken accessToken = new AccessToken(oAuthToken.getToken(), oAuthToken.getTokenSecret());
            Twitter twitter = (new TwitterFactory()).getInstance();
            twitter.setOAuthConsumer(this.apiKey, this.apiSecret);
            twitter.setOAuthAccessToken(accessToken);
            // The token goes into the result before verification, so a failed result still carries
            // it.
            tokenResult.setToken(oAuthToken);

            try {
                twitter.verifyCredentials();
            } catch (TwitterException te) {
                tokenResult.setError(te);
            }

            return tokenResult;
        }

        @Override
        protected Content createSettings(User user, OAuthToken oAuthToken) {
            TwitterAuthSetting authSetting = new TwitterAuthSetting();
            // The User fields are reused: fetchEmail puts the numeric Twitter id in name and the
            // Twitter display name in email. For example, id 12345 and name "Ann" are saved as
            // user_id "12345" and user_name "Ann".
            authSetting.setUserId(user.getName());
            authSetting.setUserName(user.getEmail());
            authSetting.setAuthToken(oAuthToken.getToken());
            authSetting.setAuthTokenSecret(oAuthToken.getTokenSecret());
            return authSetting;
        }

        @Override
        protected RequestResult<User> fetchEmail(OAuthToken oAuthToken) {
            AccessToken accessToken = new AccessToken(oAuthToken.getToken(), oAuthToken.getTokenSecret());
            Twitter twitter = (new TwitterFactory()).getInstance();
            twitter.setOAuthConsumer(this.apiKey, this.apiSecret);
            twitter.setOAuthAccessToken(accessToken);

            try {
                twitter4j.User user = twitter.verifyCredentials();
                User u = new User();
                // The numeric id is stored as its decimal string, for example 12345 becomes
                // "12345".
                u.setName(Long.toString(user.getId()));
                u.setEmail(user.getName());
                return new RequestResult(u);
            } catch (TwitterException te) {
                return new RequestResult(te);
            }
        }

        @Override
        protected void performSignOut(OAuthToken oauthToken) throws TwitterException {
            // An OAuth 1.0a user token is revoked by a signed POST to oauth/invalidate_token;
            // twitter4j only offers the OAuth 2 bearer call, so the request is signed here.
            Twitter twitter = (new TwitterFactory()).getInstance();
            // The path is concatenated directly onto the configured base URL, so that base must
            // end with "/".
            Uri url = Uri.parse(twitter.getConfiguration().getRestBaseURL() + "oauth/invalidate_token");
            // The header is signed with HMAC-SHA1 for POST on exactly this URL, so the URL
            // requested below must match the one signed.
            String header = OAuth1Utils.buildAuthorizationHeader("HMAC-SHA1", "POST", url, this.apiKey, this.apiSecret, oauthToken.getToken(), oauthToken.getTokenSecret(), OAuth1Utils.generateNonce(this.apiKey), false);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                int status;
                try {
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Authorization", header);
                    status = connection.getResponseCode();
                } finally {
                    // Disconnecting in finally releases the connection whether or not reading the
                    // status throws.
                    connection.disconnect();
                }
                // Only 200 counts as success; for example, a 401 becomes a TwitterException
                // carrying status 401.
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new TwitterException("invalidate_token failed", null, status);
                }
            } catch (IOException e) {
                // Failures while opening the connection or reading the response are wrapped, so
                // callers handle a single exception type.
                throw new TwitterException(e);
            }
        }

        @Override
        protected void onSetupComplete(ActivityWidgetPreference.ActivityPreferenceData preferenceData) {
            // The widget may have no settings map at all; then authValue is null and the code
            // falls through to resetState.
            Map<String, Object> settings = (Map) preferenceData.container.getWidget().getSettings();
            Object authValue = settings != null ? settings.get(preferenceData.settingKey) : null;
            if (authValue instanceof Map) {
                Map<?, ?> authMap = (Map<?, ?>) authValue;
                try {
                    TwitterAuthSetting authSetting = JsonFieldConverter.mapToObject((Map) authMap, TwitterAuthSetting.class);
                    String userId = authSetting.getUserId();
                    String userName = authSetting.getUserName();
                    String accessToken = authSetting.getAuthToken();
                    String accessSecret = authSetting.getAuthTokenSecret();
                    // A stored, complete login is restored and its token re-checked
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(accessSecret)) {
                        OAuthToken token = new OAuthToken(accessToken, accessSecret);
                        // The token is made pending and the name is displayed before the pending
                        // state starts and the check is launched with the same user and token.
                        this.setPendingData(token);
                        User user = new User();
                        // Mirrors createSettings: user_id goes back into the User name and
                        // user_name into email.
                        user.setName(userId);
                        user.setEmail(userName);
                        this.onUserFetched(user);
                        this.startPending();
                        this.startCheckToken(user, token);
                        return;
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged, and the code then falls through to
                    // resetState below.
                    AppLogger.warnWithCause("TwitterLoginPreferenceActivity", "bindViewToData(): Exception when parsing TwitterAuthSetting", e);
                }
            }

            // Reached for a null or non-map value, any empty field, or a parse error.
            this.resetState();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Arguments are read after super.onCreate, and missing credentials throw here.
            this.readArguments(this.getArguments());
        }

        @Override
        protected void onUserFetched(User user) {
            // email holds the Twitter display name, so an empty one shows the "authorized, no
            // name" text and a null user clears the view. This relies on createSecondaryView
            // having set userNameView.
            if (user != null) {
                String email = user.getEmail();
                if (TextUtils.isEmpty(email)) {
                    this.userNameView.setText(R.string.twitter_login_screen_authorized_noname);
                } else {
                    this.userNameView.setText(this.getString(R.string.twitter_login_screen_authorized, new Object[]{email}));
                }
            } else {
                this.userNameView.setText(null);
            }

        }

        @Override
        public void onViewStateRestored(Bundle savedInstanceState) {
            super.onViewStateRestored(savedInstanceState);
            // A fresh start has no saved state, and the saved state holds no arguments: they were read in onCreate.
            if (savedInstanceState != null && savedInstanceState.containsKey("EXTRA_API_KEY")) this.readArguments(savedInstanceState);
        }

        @Override
        protected View createPrimaryView(LayoutInflater inflater, Bundle savedInstanceState) {
            View primaryView = inflater.inflate(R.layout.preference_twitter_state_none, (ViewGroup) null);
            this.signInButton = primaryView.findViewById(R.id.button_sign_in);
            this.signInButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disables the button until showLoading makes it clickable again, so repeated
                    // taps do not restart the login several times.
                    v.setClickable(false);
                    TwitterLoginPreferenceFragment.this.restartLogin();
                }
            });
            return primaryView;
        }

        @Override
        protected View createSecondaryView(LayoutInflater inflater, Bundle savedInstanceState) {
            View secondaryView = inflater.inflate(R.layout.preference_twitter_state_authorized, (ViewGroup) null);
            this.userNameView = (TextView) secondaryView.findViewById(R.id.text_user_name);
            this.signOutButton = secondaryView.findViewById(R.id.button_sign_out);
            this.signOutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disables the button until showFailure makes it clickable again.
                    v.setClickable(false);
                    TwitterLoginPreferenceFragment.this.startSignOut();
                }
            });
            return secondaryView;
        }

        @Override
        protected View createTertiaryView(LayoutInflater inflater, Bundle savedInstanceState) {
            OAuthWebView webView = new OAuthWebView(this.getActivity());
            // A fixed id lets the framework match this view's saved state when the fragment is
            // recreated.
            webView.setId(R.id.abstract_oauth_login_fragment_web_view);
            webView.setOAuthParams(OAuthParams.builder()
                    .setRequestTokenUrl(OutsideHosts.url("https://api.twitter.com/oauth/request_token"))
                    .setAccessTokenUrl(OutsideHosts.url("https://api.twitter.com/oauth/access_token"))
                    .setAuthorizationUrl(OutsideHosts.url("https://api.twitter.com/oauth/authorize"))
                    .setRedirectUri("https://callback.example")
                    .setConsumerKey(this.apiKey)
                    .setConsumerSecret(this.apiSecret).build());
            return webView;
        }

        @Override
        protected boolean isAuthError(Exception e) {
            // Network problems never count as auth errors, and neither does any exception that is
            // not a TwitterException; for example, a rejected token not caused by the network
            // returns true.
            return e instanceof TwitterException ? !((TwitterException) e).isCausedByNetworkIssue() : false;
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // The text is saved only once the authorized view exists; before that, nothing is
            // written.
            if (this.userNameView != null) {
                InstanceState state = new InstanceState();
                state.text = this.userNameView.getText();
                outState.putParcelable("com.smartatoms.jalvazo.devicewidget.config.twitter.TwitterLoginPreferenceFragment.EXTRA_INSTANCE_STATE", state);
            }
        }

        /**
         * Parcels the user-name text through the TextUtils CharSequence helpers, so styled text
         * keeps its spans.
         */
        private static final class InstanceState implements Parcelable {
            public static final Creator<InstanceState> CREATOR = new Creator<InstanceState>() {
                @Override
                public InstanceState createFromParcel(Parcel source) {
                    return new InstanceState(source);
                }

                @Override
                public InstanceState[] newArray(int size) {
                    return new InstanceState[size];
                }
            };
            CharSequence text;

            InstanceState() {
            }

            InstanceState(Parcel in) {
                // Reading must mirror writeToParcel: one CharSequence and nothing else.
                this.text = android.text.TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                android.text.TextUtils.writeToParcel(this.text, dest, 0);
            }
        }
    }
}
