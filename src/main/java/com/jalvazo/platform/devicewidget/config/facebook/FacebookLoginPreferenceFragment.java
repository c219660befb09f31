/*
 * Runs the Facebook OAuth2 login for a widget setting on top of a base login fragment with three
 * views. The views are a login button, a signed-in panel showing the user with a cancel action,
 * and a web view fed with the OAuth2 parameters. The overrides fetch the user from the Graph API,
 * turn a token into a stored FacebookOAuth2Setting and classify errors. On setup, a token already
 * saved in the widget settings is restored and checked again instead of starting a new login. The
 * parameters come from the fragment arguments, which must be present.
 */
package com.jalvazo.platform.devicewidget.config.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.json.Content;

import app.json.JsonFieldConverter;

import app.jalvazo.net.RequestFactoryHolder;

import span.TextStyleSpan;

import com.google.api.client.http.HttpResponseException;
import com.jalvazo.platform.R;
import com.jalvazo.platform.client.RequestResult;
import com.jalvazo.platform.client.facebook.FacebookApiFactory;
import com.jalvazo.platform.client.facebook.GraphUser;
import com.jalvazo.platform.client.oauth2.OAuth2Params;
import com.jalvazo.platform.client.oauth2.OAuth2Token;
import com.jalvazo.platform.client.oauth2.OAuth2WebView;
import com.jalvazo.platform.client.oauth2.TokenUtils;
import com.jalvazo.platform.devicewidget.config.auth.AbstractOAuthLoginFragment;
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference;

import java.io.IOException;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;

/*
 * Fragment for the Facebook OAuth2 login flow.
 */
public final class FacebookLoginPreferenceFragment extends AbstractOAuthLoginFragment<OAuth2Token> {

    @Nullable
    private OAuth2Params oauth2Params;

    private View loginView;
    private View cancelView;
    private TextView userNameView;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws IllegalArgumentException when the arguments or the parameters in them are
        // missing, so a wrongly built fragment fails at creation rather than at login.
        readArguments(getArguments());
    }

    @Override
    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A fresh start has no saved state, and the saved state holds no arguments: they were read in onCreate.
        if (savedInstanceState != null && savedInstanceState.containsKey("EXTRA_OAUTH2_PARAMS")) readArguments(savedInstanceState);
    }

    @Override
    protected View createPrimaryView(@NonNull final LayoutInflater inflater, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(2131558581, null);
        loginView = view.findViewById(R.id.oauth2_login_view);
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The view disables itself on tap so that a double tap cannot start two logins;
                // showLoading makes it clickable again.
                v.setClickable(false);
                restartLogin();
            }
        });
        return view;
    }

    @Override
    protected View createSecondaryView(@NonNull final LayoutInflater inflater, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(2131558582, null);
        userNameView = (TextView) view.findViewById(R.id.oauth2_user);
        cancelView = view.findViewById(R.id.oauth2_cancel_view);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The same guard for sign-out; showFailure makes the cancel view clickable again.
                v.setClickable(false);
                startSignOut();
            }
        });
        // Restores the user text shown before recreation, which onSaveInstanceState saved under
        // the same key.
        if (savedInstanceState != null) {
            final InstanceState instanceState = savedInstanceState.getParcelable(
                    "com.smartatoms.jalvazo.devicewidget.config.facebook.FacebookLoginPreferenceFragment.EXTRA_INSTANCE_STATE");
            if (instanceState != null) {
                userNameView.setText(instanceState.text);
            }
        }
        return view;
    }

    @Override
    protected View createTertiaryView(@NonNull final LayoutInflater inflater, @Nullable final Bundle savedInstanceState) {
        final OAuth2WebView view = new OAuth2WebView(getActivity());
        // A fixed id lets Android save and restore the web view's state along with the rest of the
        // view hierarchy.
        view.setId(R.id.abstract_oauth_login_fragment_web_view);
        view.setOAuth2Params(oauth2Params);
        return view;
    }

    @Override
    protected void onUserFetched(@Nullable final User user) {
        // Stays null when there is no user or the email is empty, and setting null clears the name
        // view.
        SpannableString spanner = null;
        if (user != null) {
            final String email = user.getEmail();
            if (!TextUtils.isEmpty(email)) {
                spanner = new SpannableString(getString(2132017767, email));
                // Styles only the email inside the formatted string: if it starts at index 10 and
                // has 9 characters, the span covers 10 to 19.
                final int pos = TextUtils.indexOf(spanner, email);
                if (pos != -1) {
                    final TextStyleSpan textSpan = new TextStyleSpan(getContext(), 2132017586);
                    spanner.setSpan(textSpan, pos, pos + email.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
        userNameView.setText(spanner);
    }

    @Override
    protected void showLoading() {
        super.showLoading();
        loginView.setClickable(true);
    }

    @Override
    protected void showFailure() {
        super.showFailure();
        cancelView.setClickable(true);
    }

    @Override
    protected boolean isAuthError(@NonNull final Exception exception) {
        // Any HttpResponseException counts as an auth error, whatever its status code.
        return exception instanceof HttpResponseException;
    }

    @Override
    protected RequestResult fetchEmail(@NonNull final OAuth2Token tokenInfo) {
        try {
            // Blocks on a synchronous Graph "me" request, so it cannot run on Android's main
            // thread. HttpResponseException extends IOException, so HTTP errors come back inside
            // the result instead of being thrown.
            final GraphUser user = (GraphUser) FacebookApiFactory.create(RequestFactoryHolder.getInstance(getContext()).getDefaultFactory(), tokenInfo)
                    .me().build().execute();
            final User result = new User();
            result.setEmail(user.getName());
            return new RequestResult<>(result);
        } catch (final IOException e) {
            return new RequestResult<>(e);
        }
    }

    @NonNull
    @Override
    protected TokenUtils.TokenResult checkOrRefreshToken(@NonNull final Activity activity, @NonNull final OAuth2Token tokenInfo) {
        // Returns the given token unchanged, with no expiry check and no refresh.
        final TokenUtils.TokenResult result = new TokenUtils.TokenResult();
        result.setToken(tokenInfo);
        return result;
    }

    @NonNull
    @Override
    protected Content createSettings(@NonNull final User user, @NonNull final OAuth2Token tokenInfo) {
        // Builds the object that is stored for the widget; any field that is null in the token
        // stays null here.
        final FacebookOAuth2Setting setting = new FacebookOAuth2Setting();
        setting.setAccessToken(tokenInfo.getAccessToken());
        setting.setRefreshToken(tokenInfo.getRefreshToken());

        // Expiry and timestamp are set together, the timestamp being the current time; a token
        // without an expiry leaves both unset.
        final Long expiredIn = tokenInfo.getExpiresIn();
        if (expiredIn != null) {
            setting.setExpiresIn(tokenInfo.getExpiresIn());
            setting.setTimestamp(new Date());
        }
        setting.setTokenType(tokenInfo.getTokenType());
        setting.setUser(user.getEmail());
        return setting;
    }

    @Override
    protected void performSignOut(@NonNull final OAuth2Token tokenInfo) {
        // Sign-out is local: the base clears the web view's cookies and drops the stored token.
    }

    @Override
    protected void onSetupComplete(final ActivityWidgetPreference.ActivityPreferenceData preferenceData) {
        // Raw cast: the widget settings are treated as a JSON-style map keyed by setting name.
        final Map<String, Object> settings = (Map) preferenceData.container.getWidget().getSettings();
        if (settings != null) {
            final Object setting = settings.get(preferenceData.settingKey);
            if (setting instanceof Map) {
                try {
                    final FacebookOAuth2Setting oAuth2Setting = JsonFieldConverter.mapToObject(
                        (Map<String, Object>) setting, FacebookOAuth2Setting.class);
                    final String accessToken = oAuth2Setting.getAccessToken();
                    final String refreshToken = oAuth2Setting.getRefreshToken();
                    final Long expiresIn = oAuth2Setting.getExpiresIn();
                    final String tokenType = oAuth2Setting.getTokenType();
                    // An empty or missing access token falls through to resetState, as do missing
                    // settings, an entry that is not a map and a parse failure.
                    if (!TextUtils.isEmpty(accessToken)) {
                        final OAuth2Token tokenInfo = new OAuth2Token(accessToken, refreshToken, tokenType, expiresIn);
                        setPendingData(tokenInfo);
                        // The stored setting keeps only one user string, so that string fills both
                        // the name and the email.
                        final User user = new User();
                        user.setName(oAuth2Setting.getUser());
                        user.setEmail(oAuth2Setting.getUser());
                        onUserFetched(user);
                        // The saved token is set as pending data and the user is shown before the
                        // check begins; the return then skips resetState.
                        startPending();
                        startCheckToken(user, tokenInfo);
                        return;
                    }
                } catch (final JSONException e) {
                    Log.w("LoginPreferenceFragment", "bindViewToData(): Exception when parsing OAuth2Setting", e);
                }
            }
        }
        resetState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The secondary view may never have been created, which leaves userNameView null; in that
        // case no state is saved.
        if (userNameView != null) {
            final InstanceState state = new InstanceState();
            state.text = userNameView.getText();
            outState.putParcelable(
                    "com.smartatoms.jalvazo.devicewidget.config.facebook.FacebookLoginPreferenceFragment.EXTRA_INSTANCE_STATE",
                    state);
        }
    }

    protected void onTokenRetrieved(final OAuth2Token token) {
    }

    private void readArguments(final Bundle data) {
        if (data == null) {
            throw new IllegalArgumentException("Arguments must be supplied");
        }
        oauth2Params = data.getParcelable("EXTRA_OAUTH2_PARAMS");
        if (oauth2Params == null) {
            throw new IllegalArgumentException("EXTRA_OAUTH2_PARAMS must not be null");
        }
    }

    /**
     * Carries the user text across recreation. It keeps a CharSequence rather than a String so
     * that TextUtils can write the text together with the spans it knows how to parcel.
     */
    private static final class InstanceState implements Parcelable {
        public static final Creator<InstanceState> CREATOR = new Creator<FacebookLoginPreferenceFragment.InstanceState>() {
            @Override
            public InstanceState createFromParcel(final Parcel source) {
                return new InstanceState(source);
            }

            @Override
            public InstanceState[] newArray(final int size) {
                return new InstanceState[size];
            }
        };

        CharSequence text;

        InstanceState() {
            super();
        }

        InstanceState(final Parcel source) {
            // Reads with the TextUtils creator to match the TextUtils.writeToParcel format used
            // below.
            text = (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(final Parcel dest, final int flags) {
            TextUtils.writeToParcel(text, dest, 0);
        }
    }
}
