/*
 * Holds the GitHub OAuth authorize endpoint as a Uri, passed through OutsideHosts.url before
 * parsing.
 */
package oauth;

import com.jalvazo.platform.client.OutsideHosts;
import android.net.Uri;

public abstract class GithubOAuthUrls {

    public static final Uri authorizeUrl = Uri.parse(OutsideHosts.url("https://github.com/login/oauth/authorize"));
}
