package oauth;

import android.net.Uri;

/**
 * Authorization endpoint for GitHub OAuth, parsed once when the class loads.
 */
public abstract class GithubOAuthUrls {

    public static final Uri authorizeUrl = Uri.parse("https://github.com/login/oauth/authorize");
}
