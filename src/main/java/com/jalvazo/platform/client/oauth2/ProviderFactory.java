/*
 * Chooses a TokenProvider by matching a URL against the known Google and GitHub authorization
 * URLs, using a UriMatcher built anew on each call. Both Google URLs map to GoogleOAuth2Client and
 * the GitHub URL maps to GitHubTokenRevoker. Any other URL yields null, and validateAndRefresh
 * then skips checking.
 */
package com.jalvazo.platform.client.oauth2;

import android.content.UriMatcher;
import android.net.Uri;
import android.text.TextUtils;

import oauth.GithubOAuthUrls;
import oauth.GoogleOAuthUrls;

public abstract class ProviderFactory {
	
	public static TokenProvider providerFor(Uri uri) {
		final int GOOGLE_V3 = 1;
		final int GOOGLE_V3_EXT = 2;
		final int GITHUB = 3;
		
		UriMatcher providerUriMatcher = new UriMatcher(-1);
		providerUriMatcher.addURI(
				GoogleOAuthUrls.authUrl.getAuthority(),
				trimLeadingSlash(GoogleOAuthUrls.authUrl.getPath()), GOOGLE_V3);
		providerUriMatcher.addURI(
				GoogleOAuthUrls.authV2Url.getAuthority(), 
				trimLeadingSlash(GoogleOAuthUrls.authV2Url.getPath()), GOOGLE_V3_EXT);
		providerUriMatcher.addURI(
				GithubOAuthUrls.authorizeUrl.getAuthority(),
				trimLeadingSlash(GithubOAuthUrls.authorizeUrl.getPath()), GITHUB);
		switch (providerUriMatcher.match(uri)) {
			case GOOGLE_V3:
			case GOOGLE_V3_EXT:
				return new GoogleOAuth2Client();
			case GITHUB:
				return new GitHubTokenRevoker();
			default:
				return null;
		}
	}

	private static String trimLeadingSlash(final String str) {
		// UriMatcher paths are given without a leading slash, so "/a/b" becomes "a/b". An empty or
		// null path becomes null.
		if (TextUtils.isEmpty(str))
			return null;
		else if (str.charAt(0) == '/')
			return str.substring(1);
		else
			return str;
	}
}
