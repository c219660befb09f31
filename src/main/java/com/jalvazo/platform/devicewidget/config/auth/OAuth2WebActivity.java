package com.jalvazo.platform.devicewidget.config.auth;

import com.jalvazo.platform.R;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jalvazo.platform.client.oauth2.OAuth2Params;

public class OAuth2WebActivity extends OAuth2WebActivityBase {
	private OAuth2Params oauthParams;

	@Override
	protected void readParentClass(Intent data) {
		oauthParams = data.getParcelableExtra("EXTRA_OAUTH2_PARAMS");
		if (oauthParams == null) {
			throw new IllegalArgumentException("EXTRA_OAUTH2_PARAMS must not be null");
		}
	}

	@Override
	public void onBackPressed() {
		Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_OAUTH");
		if(!(fragment instanceof AbstractOAuthLoginFragment) || !((AbstractOAuthLoginFragment)fragment).abortLogin()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.simple_fragment_container);
	}
}
