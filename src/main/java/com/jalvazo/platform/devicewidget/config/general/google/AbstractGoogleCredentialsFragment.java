/*
 * Runs a Google OAuth2 login for one widget setting. Arguments supply the client id, secret, scope
 * and credential type. The fragment gives the base login fragment three views: a start view, an
 * accepted-account view showing the signed-in email, and a web view that runs the
 * authorization-code flow. A finished login is stored as a GoogleCredentialSetting. When setup
 * completes, a stored setting is parsed back, displayed, and its token checked or refreshed
 * against the Google auth URL. The userinfo API supplies the email, sign-out revokes the token,
 * and some credential types hand login to the host activity through LoginCallback.
 */
package com.jalvazo.platform.devicewidget.config.general.google;

import com.jalvazo.platform.client.OutsideHosts;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.api.client.http.HttpResponseException;
import com.google.api.services.oauth2.model.Userinfo;
import com.jalvazo.platform.R;
import com.jalvazo.platform.client.RequestResult;
import com.jalvazo.platform.client.oauth2.OAuth2Params;
import com.jalvazo.platform.client.oauth2.OAuth2Token;
import com.jalvazo.platform.client.oauth2.ProviderFactory;
import com.jalvazo.platform.client.oauth2.TokenProvider;
import com.jalvazo.platform.client.oauth2.TokenUtils;
import com.jalvazo.platform.devicewidget.config.auth.AbstractOAuthLoginFragment;
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference;
import com.jalvazo.platform.model.local.AccountVO;

import app.json.Content;
import app.json.JsonFieldConverter;
import com.google.api.client.json.gson.GsonFactory;
import app.jalvazo.net.HttpRequestFactories;
import app.util2.AppLogger;
import com.google.api.client.http.javanet.NetHttpTransport;
import oauth.GoogleOAuthUrls;

import java.io.IOException;
import java.security.cert.CertificateException;
import java.util.Map;

import org.json.JSONException;

import com.google.api.services.oauth2.Oauth2;
import com.google.api.client.auth.oauth2.BearerToken;
import com.google.api.client.auth.oauth2.Credential;
import com.jalvazo.platform.client.oauth2.OAuth2WebView;

/**
 * Subclasses only supply the header and status texts; token handling, view switching and the
 * pending-login state live in the base class.
 */
public abstract class AbstractGoogleCredentialsFragment extends AbstractOAuthLoginFragment<OAuth2Token> {
    private String clientId;
    private String scope;
    private String clientSecret;
    private TextView emailView;
    private TextView statusView;
    private View signOutButton;
    private View browserButton;
    /**
     * Set in onAttach only when the host context implements LoginCallback; while it is null, a
     * browser-mode click falls back to restartLogin.
     */
    private AbstractGoogleCredentialsFragment.LoginCallback listener;
    /**
     * True only for the email_credentials3 property, the one type allowed to have no client
     * secret.
     */
    private boolean isEmailCredentials;
    /**
     * Read from EXTRA_TYPE and used only by resolveLoginMode; a bundle without that key leaves the
     * previous value in place.
     */
    private String loginType;

    /**
     * EXTRA_TYPE is the property id, the same id that resolveLoginMode and readArguments compare
     * against the credential type names.
     */
    public static Bundle newArguments(ActivityWidgetPreference.ActivityPreferenceData data, AccountVO account, String apiKey, String apiSecret, String apiScope) {
        Bundle arguments = createArguments(data, account);
        arguments.putString("EXTRA_CLIENT_ID", apiKey);
        arguments.putString("EXTRA_CLIENT_SECRET", apiSecret);
        arguments.putString("EXTRA_SCOPE", apiScope);
        arguments.putString("EXTRA_TYPE", data.property.getId());
        return arguments;
    }

    // These credential types hand the login over to the host activity's browser flow.
    private AbstractGoogleCredentialsFragment.LoginMode resolveLoginMode() {
        switch (this.loginType) {
            case "calendar_credentials2":
            case "google_analytics_credentials2":
            case "email_credentials2":
            case "email_credentials3":
                return AbstractGoogleCredentialsFragment.LoginMode.BROWSER;
            default:
                return AbstractGoogleCredentialsFragment.LoginMode.DEFAULT;
        }
    }

    /**
     * Runs from both onCreate and onStateRestored, so every bundle it gets must pass the same
     * checks. It throws on a null bundle, on an empty client id, and on an empty client secret for
     * any type except email_credentials3. An empty scope is allowed because buildScope replaces
     * it.
     */
    private void readArguments(Bundle args) {
        if (args == null) {
            throw new IllegalArgumentException("args must not be null");
        } else {
            if (args.getString("EXTRA_TYPE", (String)null) != null) {
                this.loginType = args.getString("EXTRA_TYPE");
            }

            this.clientId = args.getString("EXTRA_CLIENT_ID");
            if (TextUtils.isEmpty(this.clientId)) {
                throw new IllegalArgumentException("EXTRA_API_KEY must not be null or empty");
            } else {
                // Compares the preference data's property id rather than loginType; newArguments
                // fills EXTRA_TYPE from that same id.
                this.isEmailCredentials = this.getActivityPreferenceData().property.getId().equalsIgnoreCase("email_credentials3");
                this.clientSecret = args.getString("EXTRA_CLIENT_SECRET");
                if (TextUtils.isEmpty(this.clientSecret) && !this.isEmailCredentials) {
                    throw new IllegalArgumentException("EXTRA_API_SECRET must not be null or empty");
                } else {
                    this.scope = args.getString("EXTRA_SCOPE");
                }
            }
        }
    }

    /**
     * Makes the start button clickable again, since its click handler disables it to block a
     * second tap.
     */
    @Override
    protected void showLoading() {
        super.showLoading();
        this.browserButton.setClickable(true);
    }

    /**
     * Makes sign-out clickable again after a failure, since its click handler disables it.
     */
    @Override
    protected void showFailure() {
        super.showFailure();
        this.signOutButton.setClickable(true);
    }

    /**
     * Validation and refresh use this fragment's client id and secret against the Google auth URL.
     */
    @Override
    protected TokenUtils.TokenResult checkOrRefreshToken(Activity context, OAuth2Token token) {
        return TokenUtils.validateAndRefresh(context, GoogleOAuthUrls.authV2Url, this.clientId, this.clientSecret, token);
    }

    /**
     * Only email, access token and refresh token are filled; token type and expiry stay null. The
     * email comes from the user's name, which fetchEmail and onSetupComplete both set to the
     * email.
     */
    @Override
    protected Content createSettings(User user, OAuth2Token token) {
        GoogleCredentialSetting setting = new GoogleCredentialSetting();
        setting.setEmail(user.getName());
        setting.setAccessToken(token.getAccessToken());
        setting.setRefreshToken(token.getRefreshToken());
        return setting;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host without LoginCallback is only logged, which leaves listener null.
        try {
            this.listener = (AbstractGoogleCredentialsFragment.LoginCallback)context;
        } catch (ClassCastException e) {
            AppLogger.info("AbstractGoogleCredentialsFragment", e.getMessage());
        }

    }

    /**
     * Asks the Google userinfo endpoint for the account email, sending the access token as a
     * bearer credential. An IOException is returned inside RequestResult, not thrown, and the
     * returned email becomes both the user's name and the user's email.
     */
    @Override
    protected RequestResult fetchEmail(OAuth2Token token) {
        try {
            Userinfo userinfo = (Userinfo)new Oauth2.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), new Credential(BearerToken.authorizationHeaderAccessMethod()).setAccessToken(token.getAccessToken())).setRootUrl(OutsideHosts.url("https://www.googleapis.com/")).setApplicationName(this.getString(R.string.web_google_api_email_scope2)).build().userinfo().get().execute();
            User user = new User();
            user.setName(userinfo.getEmail());
            user.setEmail(userinfo.getEmail());
            return new RequestResult<>(user);
        } catch (IOException e) {
            return new RequestResult<>(e);
        }
    }

    /**
     * Revokes the token through the provider registered for the Google auth URL. It does nothing
     * when there is no provider or the fragment has no context. A CertificateException while
     * building request factories is only logged.
     */
    @Override
    protected void performSignOut(OAuth2Token accountToken) throws HttpResponseException {
        TokenProvider provider = ProviderFactory.providerFor(GoogleOAuthUrls.authV2Url);
        if (provider != null) {
            try {
                Context context = this.getContext();
                if (context != null) {
                    provider.revokeToken(HttpRequestFactories.getInstance(context).getPrimaryFactory(), this.clientId, this.clientSecret, accountToken);
                }
            } catch (CertificateException e) {
                AppLogger.warnWithCause("AbstractGoogleCredentialsFragment", "signOutInBackground() failed to create request factories", e);
            }

        }
    }

    /**
     * Restores an earlier login from the widget settings under settingKey. Only a map value that
     * converts to a setting with non-empty email, access token and refresh token leads to a token
     * check. Every other case ends in resetState: no settings, a value that is not a map, any
     * empty field, or a JSONException.
     */
    @Override
    protected void onSetupComplete(ActivityWidgetPreference.ActivityPreferenceData data) {
        Map settings = data.container.getWidget().getSettings();
        if (settings != null) {
            Object value = settings.get(data.settingKey);
            if (value instanceof Map) {
                try {
                    GoogleCredentialSetting setting = (GoogleCredentialSetting) JsonFieldConverter.mapToObject((Map)value, GoogleCredentialSetting.class);
                    String email = setting.getEmail();
                    String accessToken = setting.getAccessToken();
                    String refreshToken = setting.getRefreshToken();
                    if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken)) {
                        OAuth2Token accountToken = new OAuth2Token(accessToken, refreshToken);
                        this.setPendingData(accountToken);
                        User user = new User();
                        user.setName(email);
                        user.setEmail(email);
                        this.onUserFetched(user);
                        this.startPending();
                        this.startCheckToken(user, accountToken);
                        return;
                    }
                } catch (JSONException e) {
                    AppLogger.warnWithCause("AbstractGoogleCredentialsFragment", "bindViewToData(): Exception when parsing GoogleCredentialSetting", e);
                }
            }
        }

        // Reached on every path except the early return after a full restore.
        this.resetState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        this.readArguments(args);
    }

    /**
     * With a user, the email view shows the login label, or the no-account label when the email is
     * empty, and the status view shows the subclass text. With a null user, target stays emailView
     * and text stays null, so the email view is cleared.
     */
    @Override
    protected void onUserFetched(User user) {
        TextView target = this.emailView;
        CharSequence text = null;
        if (user != null) {
            target = this.emailView;
            String email = user.getEmail();
            if (TextUtils.isEmpty(email)) {
                target.setText(R.string.shared_label_no_account);
            } else {
                target.setText(this.getString(R.string.shared_label_enter_email_login, email));
            }

            target = this.statusView;
            text = this.getStatusText();
        }

        target.setText(text);
    }

    /**
     * Re-validates from the restored bundle, so that bundle must carry the same keys as the
     * original arguments or readArguments throws.
     */
    @Override
    public void onStateRestored(Bundle bundle) {
        super.onStateRestored(bundle);
        this.readArguments(bundle);
    }

    @Override
    protected View createPrimaryView(LayoutInflater inflater, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_google_credentials_start, null);
        TextView header = (TextView)view.findViewById(R.id.description);
        header.setText(this.getHeaderText());
        this.browserButton = view.findViewById(R.id.login);
        this.browserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setClickable(false);
                // Browser login happens only when the mode is BROWSER and a listener exists; every
                // other combination restarts the in-fragment login.
                if (AbstractGoogleCredentialsFragment.this.resolveLoginMode().equals(AbstractGoogleCredentialsFragment.LoginMode.BROWSER) && AbstractGoogleCredentialsFragment.this.listener != null) {
                    AbstractGoogleCredentialsFragment.this.listener.onBrowserLoginRequested();
                } else {
                    AbstractGoogleCredentialsFragment.this.restartLogin();
                }

            }
        });
        return view;
    }

    /**
     * The email and status texts come back from the instance state written by onSaveInstanceState
     * under the same key.
     */
    @Override
    protected View createSecondaryView(LayoutInflater inflater, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_google_credentials_accept, null);
        this.emailView = (TextView)view.findViewById(R.id.email);
        this.statusView = (TextView)view.findViewById(R.id.status);
        this.signOutButton = view.findViewById(R.id.sign_out);
        this.signOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setClickable(false);
                AbstractGoogleCredentialsFragment.this.startSignOut();
            }
        });
        if (bundle != null) {
            AbstractGoogleCredentialsFragment.InstanceState state = (AbstractGoogleCredentialsFragment.InstanceState)bundle.getParcelable("com.smartatoms.jalvazo.devicewidget.config.general.google.AbstractGoogleCredentialsFragment.EXTRA_INSTANCE_STATE");
            if (state != null) {
                this.emailView.setText(state.email);
                this.statusView.setText(state.status);
            }
        }

        return view;
    }

    @Override
    protected View createTertiaryView(LayoutInflater inflater, Bundle bundle) {
        OAuth2WebView webView = new OAuth2WebView(this.getActivity());
        webView.setId(R.id.abstract_oauth_login_fragment_web_view);
        // Sets up the authorization-code flow with the out-of-band redirect URI. The scope goes
        // through buildScope, so the userinfo.email scope is always requested, which fetchEmail
        // needs.
        webView.setOAuth2Params(OAuth2Params.Companion.builder().responseType("code").authorizationUrl(GoogleOAuthUrls.authV2Url.toString()).accessTokenUrl(OutsideHosts.url("https://www.googleapis.com/oauth2/v4/token")).redirectUri("urn:ietf:wg:oauth:2.0:oob").clientId(this.clientId).clientSecret(this.clientSecret).scope(this.buildScope(this.scope)).build());
        return webView;
    }

    // Makes sure the userinfo.email scope is requested; an empty scope becomes that scope alone.
    private String buildScope(String scope) {
        boolean emailScopeExists;
        String SCOPE_EMAIL = "https://www.googleapis.com/auth/userinfo.email";
        if (!TextUtils.isEmpty(scope)) {
            emailScopeExists = scope.contains(SCOPE_EMAIL);
        } else {
            emailScopeExists = false;
            scope = null;
        }

        // Only the empty case reaches here; the email scope alone is returned, and
        // emailScopeExists is set so nothing is appended.
        if (scope == null) {
            emailScopeExists = true;
            scope = SCOPE_EMAIL;
        }

        if (!emailScopeExists) {
            scope = scope + " " + SCOPE_EMAIL;
        }

        return scope;
    }

    /**
     * Text placed in the start view's description.
     */
    protected abstract CharSequence getHeaderText();

    /**
     * Text placed in the status view once a user is shown.
     */
    protected abstract CharSequence getStatusText();

    @Override
    protected boolean isAuthError(Exception exception) {
        // Only HTTP 400 counts as an auth error; for example, a 401 or a plain IOException does
        // not.
        return exception instanceof HttpResponseException && ((HttpResponseException)exception).getStatusCode() == 400;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only after the accepted-account view has been inflated, because
        // createSecondaryView is what sets both views.
        if (this.emailView != null && this.statusView != null) {
            AbstractGoogleCredentialsFragment.InstanceState state = new AbstractGoogleCredentialsFragment.InstanceState();
            state.email = this.emailView.getText();
            state.status = this.statusView.getText();
            outState.putParcelable("com.smartatoms.jalvazo.devicewidget.config.general.google.AbstractGoogleCredentialsFragment.EXTRA_INSTANCE_STATE", (Parcelable)state);
        }

    }

    /**
     * Implemented by the host activity and picked up in onAttach; it is called for browser-mode
     * login types.
     */
    public interface LoginCallback {
        void onBrowserLoginRequested();
    }

    private static enum LoginMode {
        DEFAULT,
        BROWSER;

        private LoginMode() {
        }
    }

    /**
     * Parcels the two displayed texts as CharSequences through TextUtils, keeping their styling
     * spans.
     */
    private static final class InstanceState implements Parcelable {
        public static final Parcelable.Creator<AbstractGoogleCredentialsFragment.InstanceState> CREATOR = new Parcelable.Creator<AbstractGoogleCredentialsFragment.InstanceState>() {
            @Override
            public AbstractGoogleCredentialsFragment.InstanceState createFromParcel(Parcel source) {
                return new AbstractGoogleCredentialsFragment.InstanceState(source);
            }

            @Override
            public AbstractGoogleCredentialsFragment.InstanceState[] newArray(int size) {
                return new AbstractGoogleCredentialsFragment.InstanceState[size];
            }
        };
        CharSequence email;
        CharSequence status;

        InstanceState() {
        }

        /**
         * Reads in the same order writeToParcel writes, email then status; changing one order
         * without the other swaps the texts.
         */
        InstanceState(Parcel parcel) {
            Parcelable.Creator<CharSequence> creator = TextUtils.CHAR_SEQUENCE_CREATOR;
            this.email = creator.createFromParcel(parcel);
            this.status = creator.createFromParcel(parcel);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            TextUtils.writeToParcel(this.email, dest, 0);
            TextUtils.writeToParcel(this.status, dest, 0);
        }
    }
}
