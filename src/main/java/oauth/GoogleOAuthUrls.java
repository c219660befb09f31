/*
 * Parses two Google OAuth authorization endpoints, the original and the v2 path, into Uri
 * constants, each passed through OutsideHosts.url first.
 */
package oauth;

import com.jalvazo.platform.client.OutsideHosts;
import android.net.Uri;

/*
 * Static URLs helper for Google oauth.
 */
public abstract class GoogleOAuthUrls {

    public static final Uri authUrl = Uri.parse(OutsideHosts.url("https://accounts.google.com/o/oauth2/auth"));

    public static final Uri authV2Url = Uri.parse(OutsideHosts.url("https://accounts.google.com/o/oauth2/v2/auth"));
}
