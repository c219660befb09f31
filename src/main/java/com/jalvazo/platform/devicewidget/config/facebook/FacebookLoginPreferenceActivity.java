/*
 * Hosts the Facebook login fragment for one widget preference. It takes the OAuth2 parameters from
 * the launching intent and fails at once without them. Once preference data is ready and an
 * account exists, it shows the login fragment under a fixed tag. A back press goes first to that
 * fragment, which can cancel a running login.
 */
package com.jalvazo.platform.devicewidget.config.facebook;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jalvazo.platform.R;
import com.jalvazo.platform.client.oauth2.OAuth2Params;
import com.jalvazo.platform.devicewidget.config.auth.AbstractOAuthLoginFragment;
import com.jalvazo.platform.devicewidget.config.auth.OAuth2WidgetPreferenceFragment;
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference;

import app.util2.FragmentNavigator;

/*
 * Activity for the Facebook login preference.
 */
public final class FacebookLoginPreferenceActivity extends InjectableWidgetPreferenceActivity {

    private OAuth2Params oauth2Params;
    private boolean loginStarted;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558440);
    }

    @Override
    protected void readParentClass(final Intent intent) {
        super.readParentClass(intent);
        oauth2Params = intent.getParcelableExtra("EXTRA_OAUTH2_PARAMS");
        // A missing extra ends the launch with IllegalArgumentException rather than opening a
        // login screen without parameters.
        if (oauth2Params == null) {
            throw new IllegalArgumentException("EXTRA_OAUTH2_PARAMS must not be null");
        }
    }

    @Override
    protected void onPreferenceDataReady(final ActivityWidgetPreference.ActivityPreferenceData preferenceData) {
        super.onPreferenceDataReady(preferenceData);
        loginStarted = true;
        showLoginFragment();
    }

    private void showLoginFragment() {
        // Both conditions must hold; without an account nothing is placed in the content
        // container.
        if (loginStarted && getAccount() != null) {
            showNavigation(new FragmentNavigator.FragmentRequest.FragmentRequestBuilder()
                    .setTag("TAG_FRAGMENT_LOGIN")
                    .setContainerId(R.id.fragment_content)
                    .setFragmentClass(FacebookLoginPreferenceFragment.class)
                    .setArguments(OAuth2WidgetPreferenceFragment.createArguments(getPreferenceData(), getAccount(), oauth2Params))
                    .build());
        }
    }

    @Override
    public void onBackPressed() {
        // Looks the fragment up by the same tag that showLoginFragment uses; if it is absent or of
        // another type, the press goes straight to the default handling.
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_LOGIN");
        if (fragment instanceof AbstractOAuthLoginFragment<?>) {
            // A true result means the press was consumed, so super is skipped and the activity
            // stays open.
            if (((AbstractOAuthLoginFragment<?>) fragment).abortLogin()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
