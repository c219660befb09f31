/*
 * Login fragment for an OAuth2 widget setting, built on AbstractOAuthLoginFragment with
 * OAuth2Token as its pending data. Its arguments, made by createArguments, carry OAuth2Params and
 * the property's object class; onCreate reads them and lets a saved InstanceState replace the
 * params. onSetupComplete turns the stored setting map into a token and starts checking it, or
 * resets when no access token is stored. createSettings turns a token back into a setting for
 * storage. The fragment supplies a login view, a sign-out view and an OAuth2WebView built from the
 * params.
 */
package com.jalvazo.platform.devicewidget.config.auth;

import com.jalvazo.platform.client.OutsideHosts;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.json.Content;
import app.json.JsonFieldConverter;
import app.jalvazo.net.HttpRequestFactories;

import com.google.api.client.http.HttpResponseException;
import com.jalvazo.platform.client.RequestResult;
import com.jalvazo.platform.client.oauth2.OAuth2Params;
import com.jalvazo.platform.client.oauth2.OAuth2Token;
import com.jalvazo.platform.client.oauth2.OAuth2WebView;
import com.jalvazo.platform.client.oauth2.ProviderFactory;
import com.jalvazo.platform.client.oauth2.TokenProvider;
import com.jalvazo.platform.client.oauth2.TokenUtils;
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference;
import com.jalvazo.platform.model.local.AccountVO;

import java.security.cert.CertificateException;
import java.util.Map;

import org.json.JSONException;

public class OAuth2WidgetPreferenceFragment
        extends AbstractOAuthLoginFragment<OAuth2Token> {

    private static final String LOG_TAG = "LoginPreferenceFragment";

    /**
     * Argument keys: the first holds the OAuth2Params, the second the property's object class,
     * read into oauthType.
     */
    private static final String EXTRA_OAUTH2_PARAMS = "EXTRA_OAUTH2_PARAMS";
    private static final String EXTRA_TYPE = "EXTRA_TYPE";

    /**
     * Key under which onSaveInstanceState stores the InstanceState parcel.
     */
    private static final String KEY_INSTANCE_STATE =
            "OAuth2WidgetPreferenceFragment.KEY_INSTANCE_STATE";

    /**
     * Taken from the arguments or from a restored InstanceState, then used by the web view, the
     * token check and sign-out.
     */
    private OAuth2Params oauth2Params;
    /**
     * Set only when the arguments carry EXTRA_TYPE; the login button compares it with
     * "oauth2_auth_ext".
     */
    private String oauthType;

    /**
     * True only after restoring an InstanceState, since onSaveInstanceState always writes true;
     * parseArguments then keeps the restored params.
     */
    private boolean hasSavedState;

    /**
     * Kept so that showLoading and showFailure can make the buttons clickable again after a tap
     * disabled them.
     */
    private View loginButton;
    private View signOutButton;

    /**
     * The host context when it implements OAuthActionListener, otherwise null, in which case login
     * falls back to restartLogin.
     */
    private OAuthActionListener listener;

    public interface OAuthActionListener {
        void onSignInRequested();
    }

    /**
     * Parcel of the params and saved flag. The constructor reads the fields in the same order
     * writeToParcel writes them, with the boolean stored as 1 or 0.
     */
    private static final class InstanceState implements Parcelable {

        OAuth2Params oauth2Params;
        boolean hasSavedState;

        InstanceState() {
        }

        InstanceState(final Parcel in) {
            // Uses the OAuth2Params class loader so the nested parcelable can be recreated after
            // process restore.
            oauth2Params = in.readParcelable(OAuth2Params.class.getClassLoader());
            hasSavedState = in.readInt() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(oauth2Params, 0);
            dest.writeInt(hasSavedState? 1 : 0);
        }

        /**
         * Creator required by Parcelable to rebuild InstanceState from a parcel.
         */
        public static final Creator<InstanceState> CREATOR = new Creator<InstanceState>() {
            public OAuth2WidgetPreferenceFragment.InstanceState createFromParcel(final Parcel in) {
                return new OAuth2WidgetPreferenceFragment.InstanceState(in);
            }

            public OAuth2WidgetPreferenceFragment.InstanceState[] newArray(final int size) {
                return new OAuth2WidgetPreferenceFragment.InstanceState[size];
            }
        };
    }

    /**
     * Extends the base arguments with the params and the property's object class, which become
     * oauth2Params and oauthType in parseArguments.
     */
    public static Bundle createArguments(
            @NonNull final ActivityWidgetPreference.ActivityPreferenceData argData,
            @NonNull final AccountVO account, @NonNull final OAuth2Params oAuth2Params) {
        final Bundle arguments =
                AbstractOAuthLoginFragment.createArguments(argData, account);
        arguments.putParcelable(EXTRA_OAUTH2_PARAMS, oAuth2Params);
        arguments.putString(EXTRA_TYPE, argData.property.getObjectClass2());
        return arguments;
    }

    /**
     * Throws on null arguments. The type is read only when present, so an absent key keeps the
     * earlier value. Params are reread unless this is a restore of saved state: onCreate passes
     * false and always reads them, while onViewStateRestored passes true and leaves restored
     * params untouched.
     */
    private void parseArguments(Bundle arguments, final boolean stateRestored) {
        if (arguments == null) {
            throw new IllegalArgumentException("Arguments must be supplied");
        }
        if (arguments.getString(EXTRA_TYPE, null) != null) {
            oauthType = arguments.getString(EXTRA_TYPE);
        }
        if (!stateRestored || !hasSavedState) {
            oauth2Params = arguments.getParcelable(EXTRA_OAUTH2_PARAMS);
            if (oauth2Params == null) {
                throw new IllegalArgumentException("EXTRA_OAUTH2_PARAMS must not be null");
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement the interface, the failed cast is logged and listener
            // stays null.
            listener = (OAuthActionListener) context;
        } catch (ClassCastException exception) {
            Log.i(LOG_TAG, exception.getMessage());
        }
    }

    /**
     * Reads the setting stored under the setting key of the widget. If it holds a non-empty access
     * token, the method builds a token, marks it pending and starts checking it; otherwise it
     * resets to the signed-out state.
     */
    @Override
    protected void onSetupComplete(ActivityWidgetPreference.ActivityPreferenceData argData) {
        final Map settings = argData.container.getWidget().getSettings();
        String accessToken = null;
        String refreshToken = null;
        Long expiresIn = null;
        String tokenType = null;
        if (settings != null) {
            final Object value = settings.get(argData.settingKey);
            // A missing or non-map value leaves the token fields null, which leads to resetState
            // below.
            if (value instanceof Map) {
                //noinspection unchecked
                final Map<String, Object> map = (Map<String, Object>) value;
                try {
                    final OAuth2Setting setting =
                            (OAuth2Setting) JsonFieldConverter.mapToObject(map, OAuth2Setting.class);
                    accessToken = setting.getAccessToken();
                    refreshToken = setting.getRefreshToken();
                    expiresIn = setting.getExpiresIn();
                    tokenType = setting.getTokenType();

                } catch (JSONException exception) {
                    Log.w(LOG_TAG, "bindViewToData(): Exception when parsing OAuth2Setting", exception);
                }
            }
        }
        if (TextUtils.isEmpty(accessToken)) {
            resetState();
            return;
        }

        // The constructor takes refresh token, then token type, then expiry, an order that differs
        // from the order the fields are read above.
        final OAuth2Token token = new OAuth2Token(accessToken, refreshToken, tokenType, expiresIn);
        setPendingData(token);

        // A new empty User goes through onUserFetched, which calls startPending, before the stored
        // token is checked.
        final User user = new User();
        onUserFetched(user);
        startPending();
        startCheckToken(user, token);
    }

    /**
     * No request is made: a new empty User is wrapped as the result and the token is unused.
     */
    @Override
    protected RequestResult fetchEmail(OAuth2Token token) {
        final User user = new User();

        return new RequestResult<>(user);
    }

    /**
     * Validates or refreshes the token with TokenUtils, passing the parsed authorization URL
     * together with the client id and secret.
     */
    @Override
    protected TokenUtils.TokenResult checkOrRefreshToken(final Activity activity, final OAuth2Token data) {
        return TokenUtils.validateAndRefresh(activity, Uri.parse(oauth2Params.getAuthorizationUrl()),
                oauth2Params.getClientId(), oauth2Params.getClientSecret(), data);
    }

    /**
     * Chooses a provider from the authorization URL and returns without revoking when there is
     * none. CertificateException from building request factories is logged and swallowed, while
     * HttpResponseException reaches the caller.
     */
    @Override
    protected void performSignOut(final OAuth2Token token) throws HttpResponseException {
        final TokenProvider provider = ProviderFactory.providerFor(Uri.parse(oauth2Params.getAuthorizationUrl()));
        if (provider == null) {
            return;
        }
        try {
            provider.revokeToken(HttpRequestFactories.getInstance(getContext()).getPrimaryFactory(),
                    oauth2Params.getClientId(), oauth2Params.getClientSecret(), token);
        } catch (CertificateException exception) {
            Log.w(LOG_TAG, "signOutInBackground() failed to create request factories",
                exception);
        }
    }

    public void onTokenReceived(@NonNull final OAuth2Token token) {
        startFetchEmail(token);
    }

    /**
     * Only HTTP response errors count as authentication failures.
     */
    @Override
    protected boolean isAuthError(final Exception exception) {
        return (exception instanceof HttpResponseException);
    }

    /**
     * Mirrors the parsing in onSetupComplete: the same four token fields are copied into an
     * OAuth2Setting, and the user is ignored.
     */
    @Override
    protected Content createSettings(final User user, final OAuth2Token data) {
        final OAuth2Setting setting = new OAuth2Setting();
        setting.setAccessToken(data.getAccessToken());
        setting.setRefreshToken(data.getRefreshToken());
        setting.setExpiresIn(data.getExpiresIn());
        setting.setTokenType(data.getTokenType());
        return setting;
    }

    @Override
    protected View createPrimaryView(final LayoutInflater inflater,
            @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(2131558585, null);

        final TextView loginHeader = view.findViewById(2131363105);
        bindLoginHeader(loginHeader);

        loginButton = view.findViewById(2131362126);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Disabled on tap to block repeated clicks until showLoading makes it clickable
                // again.
                v.setClickable(false);

                // External and Google sign-in are handled by the host activity
                if ((oauthType.equals("oauth2_auth_ext")
                        || oauth2Params.getAccessTokenUrl().equals(OutsideHosts.url("https://www.googleapis.com/oauth2/v4/token")))
                        && listener != null) {
                    listener.onSignInRequested();
                } else {
                    restartLogin();
                }
            }
        });

        return view;
    }

    @Override
    protected View createSecondaryView(final LayoutInflater inflater,
            @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(2131558586, null);

        final TextView signOutTitle = view.findViewById(2131363100);
        bindSignOutTitle(signOutTitle);

        final TextView signOutSubtitle = view.findViewById(2131363101);
        bindSignOutSubtitle(signOutSubtitle);

        signOutButton = view.findViewById(2131362127);
        signOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Disabled while signing out; showFailure makes it clickable again.
                v.setClickable(false);
                startSignOut();
            }
        });

        return view;
    }

    @Override
    protected View createTertiaryView(final LayoutInflater inflater,
            @Nullable final Bundle savedInstanceState) {

        // Built in code and given a fixed id, since Android saves and restores view state only for
        // views with an id.
        OAuth2WebView oAuth2WebView = new OAuth2WebView(getActivity());
        oAuth2WebView.setId(2131361810);
        oAuth2WebView.setOAuth2Params(oauth2Params);

        return oAuth2WebView;
    }

    @Override
    protected void showLoading() {
        super.showLoading();
        // The primary view may not exist yet, hence the null check.
        if (loginButton != null) {
            loginButton.setClickable(true);
        }
    }

    @Override
    protected void showFailure() {
        super.showFailure();
        signOutButton.setClickable(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read first so that a saved InstanceState below can override the params.
        parseArguments(getArguments(), false);

        if (savedInstanceState != null) {
            final InstanceState state = savedInstanceState.getParcelable(KEY_INSTANCE_STATE);
            if (state != null) {
                oauth2Params = state.oauth2Params;
                hasSavedState = state.hasSavedState;
            }
        }
    }

    @Override
    protected void onUserFetched(User user) {
        // Every fetched user moves the fragment to the pending state.
        startPending();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A fresh start has no saved state: the arguments were read in onCreate.
        if (savedInstanceState != null) parseArguments(savedInstanceState, true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        final InstanceState state = new InstanceState();
        state.oauth2Params = oauth2Params;
        // Always true, so any later restore keeps these params instead of rereading the arguments.
        state.hasSavedState = true;
        outState.putParcelable(KEY_INSTANCE_STATE, state);
    }

    /**
     * No-op hooks that receive the header and sign-out text views; subclasses may override them to
     * fill the text.
     */
    protected void bindLoginHeader(@NonNull TextView view) {

    }

    protected void bindSignOutTitle(@NonNull TextView view) {

    }

    protected void bindSignOutSubtitle(@NonNull TextView view) {

    }
}
