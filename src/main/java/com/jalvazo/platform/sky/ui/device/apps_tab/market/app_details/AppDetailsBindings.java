/*
 * Static binding helpers, each taking a view and a value and pushing the value into the view. Most
 * skip or pass through a null value rather than failing, but all require a non-null view. The
 * image helper posts through the main looper, and the URL helper logs before loading.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvazo.platform.model.device.DeviceAppState;
import com.jalvazo.platform.model.store.StoreApp;
import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView;
import com.jalvazo.platform.ui.widget.StoreLikeButton;
import com.jalvazo.platform.ui.widget.StyledDeviceAppStateButton;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

import app.util.PixelatedImageLoader;

import app.util2.AppLogger;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppDetailsBindings {
    /**
     * Passes app straight through, null included; how a null app is handled is up to
     * StoreLikeButton.
     */
    public static final void bindStoreApp(StoreLikeButton view, StoreApp app) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setStoreApp(app);
    }

    // "effect" gets its own background; "app", "unknown" and anything else use the default one.
    public static final void bindBackground(FrameLayout view, String type) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Default background, kept for null and every type except effect.
        int backgroundRes = 2131230998;
        if (type != null) {
            switch (type) {
                case "effect":
                    backgroundRes = 2131231059;
                    break;
                case "app":
                case "unknown":
                default:
                    break;
            }
        }

        // Always called, so rebinding with a new type replaces any earlier background.
        view.setBackgroundResource(backgroundRes);
    }

    public static final void bindText(TextView view, String text) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A null text leaves whatever the view already shows instead of clearing it.
        if (text == null) {
            return;
        }

        view.setText(text);
    }

    public static final void bindImage(OverlayPixelatedDraweeView view, String text) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A new main-looper Handler is created on every call and passed to the loader alongside
        // the view and the text.
        PixelatedImageLoader.loadInto(view, text, new Handler(Looper.getMainLooper()));
    }

    public static final void bindUrl(WebView view, String urlToLoad) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Logs the URL even when it is null, though only a non-null URL is loaded.
        AppLogger.verbose(AppDetailsFragment.Companion.getTag(), "Loading " + urlToLoad);
        if (urlToLoad != null) {
            view.loadUrl(urlToLoad);
        }

    }

    public static final void bindWebViewClient(WebView view, WebViewClient webViewClient) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A null client keeps the view's current client instead of clearing it.
        if (webViewClient != null) {
            view.setWebViewClient(webViewClient);
        }

    }

    public static final void bindState(StyledDeviceAppStateButton view, DeviceAppState state) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Passes state straight through, null included.
        view.setState(state);
    }

    /**
     * A null quantity sets null text and clears the view. Otherwise the unboxed value picks the
     * plural form and is also the format argument; for example, 3 selects the plural form for 3
     * and formats it with 3.
     */
    public static final void bindQuantity(FontTextView view, Integer quantity) {
        Intrinsics.checkNotNullParameter(view, "view");
        String text = null;
        if (quantity != null) {
            int intValue = quantity;
            text = view.getContext().getResources().getQuantityString(2131886084, intValue, quantity);
        }

        view.setText(text);
    }
}
