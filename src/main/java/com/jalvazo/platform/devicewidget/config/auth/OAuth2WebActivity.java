/*
 * Shows the provider's OAuth2 sign-in in a web view and ends with the outcome as its activity
 * result. readParentClass requires OAuth2Params in the launching intent. onCreate then puts a
 * LoginFragment carrying those params into the container, and the fragment's listener callbacks
 * set the result and finish.
 */
package com.jalvazo.platform.devicewidget.config.auth;

import com.jalvazo.platform.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalvazo.platform.client.oauth.OAuthException;
import com.jalvazo.platform.client.oauth.OAuthWebViewBase;
import com.jalvazo.platform.client.oauth2.OAuth2Params;
import com.jalvazo.platform.client.oauth2.OAuth2WebView;

public class OAuth2WebActivity extends OAuth2WebActivityBase {
	private OAuth2Params oauthParams;

	@Override
	protected void readParentClass(Intent data) {
		// A missing params extra is a hard failure with IllegalArgumentException.
		oauthParams = data.getParcelableExtra("EXTRA_OAUTH2_PARAMS");
		if (oauthParams == null) {
			throw new IllegalArgumentException("EXTRA_OAUTH2_PARAMS must not be null");
		}
	}

	@Override
	public void onBackPressed() {
		Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_OAUTH");
		// Back is consumed only when the tagged fragment is an AbstractOAuthLoginFragment whose
		// abortLogin returns true; otherwise the default back handling runs.
		if(!(fragment instanceof AbstractOAuthLoginFragment) || !((AbstractOAuthLoginFragment)fragment).abortLogin()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.simple_fragment_container);
		// The sign-in fragment, which the back press finds by its tag.
		if (this.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_OAUTH") == null) {
			// The tag check keeps a recreated activity from adding a second fragment over the one
			// the fragment manager restored.
			Bundle arguments = new Bundle();
			arguments.putParcelable("EXTRA_OAUTH2_PARAMS", oauthParams);
			this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container2, LoginFragment.class,
					arguments, "TAG_FRAGMENT_OAUTH").commit();
		}
	}

	/**
	 * The provider's sign-in pages in an OAuth2WebView for the params; the token, or the error, is the
	 * activity's result ("token" / "token_exception").
	 */
	public static final class LoginFragment extends Fragment implements OAuthWebViewBase.OAuthListener {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			OAuth2WebView webView = new OAuth2WebView(requireActivity());
			webView.setId(R.id.abstract_oauth_login_fragment_web_view);
			webView.setOAuth2Params((OAuth2Params) requireArguments().getParcelable("EXTRA_OAUTH2_PARAMS"));
			webView.setListener(this);
			// Authorization starts every time the view is created, so a new view begins the flow
			// again.
			webView.startAuthorization();
			return webView;
		}

		/**
		 * The result code is always RESULT_OK, and callers tell the outcomes apart by the extras:
		 * token set on success, token_exception set on error, both null on denial.
		 */
		private void finishWith(android.os.Parcelable token, OAuthException error) {
			Intent result = new Intent();
			result.putExtra("token", token);
			result.putExtra("token_exception", error);
			requireActivity().setResult(Activity.RESULT_OK, result);
			requireActivity().finish();
		}

		@Override
		public void onResult(Object token) {
			// The listener's token must be Parcelable, or this cast throws ClassCastException.
			finishWith((android.os.Parcelable) token, null);
		}

		@Override
		public void onError(OAuthException e) {
			finishWith(null, e);
		}

		@Override
		public void onAuthorizationReceived() {
		}

		@Override
		public void onPageFinished() {
		}

		@Override
		public void onPageStarted() {
		}

		@Override
		public void onDenied() {
			finishWith(null, null);
		}
	}
}
