/*
 * Base for screens built around one WebView from the webview layout. During the first load a
 * ViewAnimator shows its child 0, and once any page finishes it switches to child 1; later page
 * starts only show a separate loading view, which each finish hides again. The back key walks back
 * through the WebView's history before falling back to the default. Subclasses reach the WebView
 * only through WebViewHolder, and their onCreate must call super first, since the holder is
 * created there.
 */
package com.jalvazo.platform.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ViewAnimator;

import com.jalvazo.platform.R;

import app.util2.Preconditions2;
import app.util2.ViewUtils;

public abstract class WebViewActivity extends BaseAccountActivity {
    private WebViewHolder webViewHolder;
    /**
     * True until the first page finishes; onPageStarted uses it to choose between switching the
     * animator and showing the loading view.
     */
    private boolean initialLoad = true;
    private ViewAnimator viewAnimator;
    private View loadingView;

    public class BaseWebViewClient extends WebViewClient {
        protected BaseWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Cleared before the views update, so every later onPageStarted shows only the loading
            // view.
            markInitialLoadDone();
            loadingView.setVisibility(View.GONE);
            ViewUtils.setDisplayedChildIfChanged(viewAnimator, 1);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (initialLoad) {
                ViewUtils.setDisplayedChildIfChanged(viewAnimator, 0);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    public static final class WebViewHolder {
        private final WebView webView;

        WebViewHolder(WebView webView) {
            this.webView = webView;
        }

        public WebSettings getSettings() {
            return webView.getSettings();
        }

        public ViewTreeObserver getViewTreeObserver() {
            return webView.getViewTreeObserver();
        }

        public int getWidth() {
            return webView.getWidth();
        }

        public void setInitialScale(int initialScale) {
            webView.setInitialScale(initialScale);
        }

        public void setJavaScriptEnabled2(boolean enabled) {
            webView.getSettings().setJavaScriptEnabled(enabled);
        }

        public void setWebViewClient(BaseWebViewClient base) {
            webView.setWebViewClient(base);
        }
    }

    protected final WebViewHolder getWebViewHolder() {
        return webViewHolder;
    }

    protected final void loadUrl(String url) {
        webViewHolder.webView.loadUrl(url);
    }

    protected final void markInitialLoadDone() {
        initialLoad = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate sets up the account before the views exist.
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back only while the WebView has history; once WebPageOpenActivity clears it at
        // its first page, back falls to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webViewHolder.webView.canGoBack()) {
            webViewHolder.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {
        setContentView(R.layout.webview);
        viewAnimator = (ViewAnimator) findViewById(R.id.view_animator);
        loadingView = findViewById(R.id.loading_view);
        webViewHolder = new WebViewHolder((WebView) Preconditions2.checkNotNull((WebView) findViewById(R.id.web_view)));
        // Default client; subclasses can replace it through WebViewHolder.setWebViewClient.
        webViewHolder.setWebViewClient(new BaseWebViewClient());
    }
}
