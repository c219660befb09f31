/*
 * Shows a fixed warranty web page in a WebView, with a progress bar while it loads. onCreateView
 * inflates the layout, and onViewCreated looks up the web view and progress bar. setupWebView then
 * attaches a client and starts the load. When a page finishes, the client hides the progress bar
 * and shows the web view. Either view may be null if the layout lacks it, and each step checks for
 * that.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.legal;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.jalvazo.platform.sky.R;

public final class WarrantyFragment extends Fragment {

    /**
     * Assigned in onViewCreated; null before then.
     */
    private WebView webView;
    private ProgressBar progressBar;

    private void setupWebView() {

        WebView webView = this.webView;
        if (webView != null) {
            // The client is set before loadUrl below so that onPageFinished fires for the first
            // load too.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The fields are read when the page finishes, through the static accessors,
                    // not captured at setup.
                    ProgressBar progressBar = getProgressBar(WarrantyFragment.this);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    WebView warrantyWebView = getWebView(WarrantyFragment.this);
                    if (warrantyWebView != null) {
                        warrantyWebView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    Intrinsics.checkNotNullParameter(request, "request");
                    view.loadUrl(request.getUrl().toString());
                    return false;
                }
            });
        }
        // Reads the field again; if the web view is missing, nothing loads and the progress bar is
        // never hidden.
        WebView webView1 = this.webView;
        if (webView1 != null) {
            webView1.loadUrl(("https://vendor.example/en-US/warranty?marketing=no"));
        }
    }

    /**
     * Static accessors let the anonymous client read the private fields.
     */
    public static final ProgressBar getProgressBar(WarrantyFragment fragment) {
        return fragment.progressBar;
    }

    public static final WebView getWebView(WarrantyFragment fragment) {
        return fragment.webView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.web_view);
        progressBar = view.findViewById(R.id.progress_bar);
        setupWebView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_warranty, container, false);
    }

}
