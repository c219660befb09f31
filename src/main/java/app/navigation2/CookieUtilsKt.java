/*
 * Writes login cookies into a WebView CookieManager for a given URL. Each helper does nothing when
 * its resource is null.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;

import android.webkit.CookieManager;

import com.jalvazo.platform.sky.model.DtoCloud;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import okhttp3.Credentials;

public abstract class CookieUtilsKt {
    public static final void setCloudAuthCookie(CookieManager cookieManager, String url, DtoCloud resource) {
        Intrinsics.checkNotNullParameter(cookieManager, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        if (resource != null) {
            // The cloud_auth cookie holds an HTTP Basic value: "Basic " followed by the Base64 of
            // username:password.
            cookieManager.setCookie(url, "cloud_auth=" + Credentials.basic(resource.getUsername(), resource.getPassword()));
        }
    }

    public static final void setDeviceAuthCookie(CookieManager cookieManager, String url, DtoNetworkDevice resource) {
        Intrinsics.checkNotNullParameter(cookieManager, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        if (resource != null) {
            // This cookie joins the username and password with a colon as plain text, without the
            // Basic encoding used above.
            cookieManager.setCookie(url, "authorization=" + resource.getUsername() + ":" + resource.getPassword());
        }
    }
}
