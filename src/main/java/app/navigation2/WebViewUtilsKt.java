/*
 * Stores HTTP auth credentials for a host and realm. It uses WebViewDatabase from API 26 upward
 * and the per-WebView method below that.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;

public abstract class WebViewUtilsKt {

	public static final void setHttpAuthCredentials(WebViewDatabase webViewDatabase, WebView webView, String host, String realm, String username, String password) {
		Intrinsics.checkNotNullParameter(webViewDatabase, "<this>");
		Intrinsics.checkNotNullParameter(webView, "webView");
		// WebViewDatabase.setHttpAuthUsernamePassword exists only from API 26.
		if(Build.VERSION.SDK_INT >= 26)
			webViewDatabase.setHttpAuthUsernamePassword(host, realm, username, password);
		else
			webView.setHttpAuthUsernamePassword(host, realm, username, password);
	}

}
