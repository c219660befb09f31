/*
 * Opens the URL passed in the launching intent in the inherited WebView and serves requests for
 * known device hosts through the app's own HTTP client. Host names come from the device_host
 * column of the devices content provider, read on a background executor when the screen resumes
 * before any read has succeeded and again whenever the provider reports a change; after each read
 * the initial page is loaded on the UI thread unless it has already finished. Requests to hosts in
 * that set are fetched with the account's auth applied and handed back to the WebView, and each
 * response is kept by key so its connection can be released when its page finishes, when a newer
 * response replaces it, or on destroy. After the first measured layout the wide viewport setting
 * is chosen from the view's width in dp, and cookies are accepted between onStart and onStop.
 */
package com.jalvazo.platform.ui;

import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpResponse;
import com.jalvazo.platform.model.local.AccountVO;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import java.util.concurrent.ConcurrentHashMap;
import app.executor.ExecutorFactory;
import app.jalvazo.net.AccountAuth;
import app.jalvazo.net.HttpRequestFactories;
import provider.contract.ProviderContract;
import app.util2.AppLogger;
import app.util2.UriUtils;

public class WebPageOpenActivity extends WebViewActivity {
    /**
     * Written under hostsLock on the worker thread; volatile so that onResume can read it on the
     * UI thread without taking the lock.
     */
    private volatile boolean hostsLoaded;
    private Uri initialUri;
    /**
     * Set once a finished page matches initialUri by host and path; stops loadInitialPage from
     * loading the page again.
     */
    private boolean initialPageLoaded;
    /**
     * False until the first layout with a nonzero width has fixed the two viewport flags below.
     */
    private boolean viewportReady;
    private boolean wideViewportForSmallScreen;
    private boolean wideViewportForLargeScreen;
    /**
     * Cookie acceptance as found in onStart, restored in onStop.
     */
    private boolean savedAcceptCookie;
    private String url;
    /**
     * URL of the last finished page; null before any page finishes.
     */
    private String currentUrl;
    private final WebViewClientImpl webViewClient = new WebViewClientImpl();
    /**
     * Runs hostsLoader off the UI thread, where the content provider query happens.
     */
    private final ExecutorService executor = ExecutorFactory.newNamedFixedPool(1, "AllowLaMetricsHostNameVerifierWorker-%s");
    private final Object hostsLock = new Object();
    /**
     * Guarded by hostsLock; isAllowedHost and isAllowedHostName read it under the same lock.
     */
    private final Set allowedHosts = new HashSet();
    /**
     * A concurrent map because toUri runs both on the UI thread and on the threads where the
     * WebView calls shouldInterceptRequest.
     */
    private final ConcurrentHashMap<String, Uri> uriCache = new ConcurrentHashMap<>();
    private final CookieManager cookieManager = CookieManager.getInstance();
    /**
     * The handler is on the main looper, so onChange runs on the UI thread and only queues the
     * reload on the worker.
     */
    private final ContentObserver hostsObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            WebPageOpenActivity.this.scheduleHostsLoad();
        }
    };
    private final Runnable hostsLoader = new Runnable() {
        @Override
        public void run() {
            WebPageOpenActivity.this.loadAllowedHosts();
        }
    };

    /**
     * Intercepts requests to allowed hosts, answers HTTP auth for them with the account, and
     * tracks open responses so their connections can be released.
     */
    private final class WebViewClientImpl extends BaseWebViewClient {
        private final Object lock = new Object();
        /**
         * Holds one open response per host+path+query key, guarded by lock. Each is disconnected when
         * replaced, when its page finishes, or on destroy.
         */
        private final Map responsesByKey = new HashMap();
        /**
         * Disconnects run here, off the threads that call into the client.
         */
        private final ExecutorService releaseExecutor = ExecutorFactory.newNamedFixedPool(1, "WebPageWidgetPreferenceActivity.WebViewClientImpl.mReleaseExecutor-%d");
        /**
         * Holds lock while disconnecting every stored response, so no put or remove interleaves; a
         * failed disconnect is logged and the rest still run.
         */
        private final Runnable releaseAllRunnable = new Runnable() {
            @Override
            public void run() {
                synchronized (WebViewClientImpl.this.lock) {
                    for (HttpResponse response : (Collection<HttpResponse>) WebViewClientImpl.this.responsesByKey.values()) {
                        if (response != null) {
                            try {
                                response.disconnect();
                            } catch (IOException e) {
                                AppLogger.warnWithCause("WebPageOpenActivity", "releaseAllConnections() Failed disconnecting response", e);
                            }
                        }
                    }
                    WebViewClientImpl.this.responsesByKey.clear();
                }
            }
        };

        private WebViewClientImpl() {
        }

        /**
         * Host plus encoded path, with no query: host h, path /a/b and query x=1 give h/a/b, so
         * onPageFinished still matches initialUri when only the query differs.
         */
        private String getRequestKey(Uri uri) {
            return uri.getHost() + uri.getEncodedPath();
        }

        /**
         * Must give the same key as removeResponse (the Uri overload plus the query) for the same
         * URL, because entries are stored with this one and removed with that.
         */
        private String getRequestKey(GenericUrl url) {
            String query = url.toURL().getQuery();
            return url.getHost() + url.getRawPath() + (query != null ? "?" + query : "");
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Deprecated overload; a null or disallowed URL, or a fetch that gives null, falls
            // back to the WebView's own loading.
            if (WebPageOpenActivity.this.isAllowedHost(url)) {
                WebResourceResponse result = execute(url);
                if (result != null) {
                    return result;
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            // Returning null lets the WebView fetch the request itself, which happens for other
            // hosts, before hosts have loaded, and whenever execute gives null.
            if (WebPageOpenActivity.this.isAllowedHost(uri)) {
                WebResourceResponse result = execute(uri.toString());
                if (result != null) {
                    return result;
                }
            }
            return null;
        }

        private WebResourceResponse execute(String url) {
            HttpRequestFactory requestFactory;
            try {
                // A CertificateException while getting the factory returns null, so the WebView
                // loads the URL on its own.
                requestFactory = HttpRequestFactories.getInstance(WebPageOpenActivity.this).getLongFactory();
            } catch (java.security.cert.CertificateException e) {
                AppLogger.warnWithCause("WebPageOpenActivity", "CertificateException when trying to obtain HttpClientHolder", e);
                return null;
            }

            try {
                HttpRequest request = requestFactory.buildGetRequest(new GenericUrl(url));
                AccountVO account = WebPageOpenActivity.this.getAccount();
                // Signed-out users get the request without auth.
                if (account != null) {
                    AccountAuth.applyAuth(request, account);
                }
                HttpResponse response = request.execute();
                // Stored before the body is read, so the connection is tracked even if the content
                // turns out null.
                putResponseToMap(response);
                HttpHeaders headers = response.getHeaders();

                String mimeType = null;
                String encoding = null;

                if (headers != null) {
                    mimeType = headers.getContentType();
                    // Content-Encoding names a compression, not a charset, so it is not used here.
                    if (mimeType != null) {
                        // Split "type; charset=xyz" into the MIME type and the charset
                        Pattern pattern = Pattern.compile("(.*);\\s+charset=(.*)");
                        Matcher matcher = pattern.matcher(mimeType);

                        // Matches only when whitespace follows the semicolon. "text/html;
                        // charset=utf-8" gives "text/html" and "utf-8", and the charset is
                        // used. "text/html;charset=utf-8" stays whole.
                        if (matcher.matches()) {
                            mimeType = matcher.group(1);
                            encoding = matcher.group(2);
                        }
                    }
                }
                InputStream inputStream = response.getContent();

                // A null body falls through to return null and the WebView fetches the URL itself;
                // the stored response stays until it is replaced, removed or released.
                if (inputStream != null) {
                    return new WebResourceResponse(mimeType, encoding, inputStream);
                }
            } catch (IOException e) {
                AppLogger.warn("WebPageOpenActivity", "IOException while processing request");
                // On an I/O failure an empty response with no data goes to the WebView, instead of
                // letting it load the URL itself.
                return new WebResourceResponse(null, null, null);
            }
            return null;
        }

        // Keeps the latest response per page so its connection can be released later
        private void putResponseToMap(HttpResponse response) {
            // Keyed by host, raw path and query, so a resource fetched twice replaces its earlier
            // entry.
            String key = getRequestKey(response.getRequest().getUrl());
            synchronized (lock) {
                HttpResponse oldResponse = (HttpResponse) responsesByKey.get(key);
                if (oldResponse != null) {
                    // The older response for the key is disconnected on releaseExecutor;
                    // submitting under lock only queues the work.
                    releaseExecutor.submit(new ReleaseConnectionRunnable(oldResponse));
                }
                responsesByKey.put(key, response);
            }
        }

        private void removeResponse(String url) {
            synchronized (lock) {
                Uri uri = toUri(url);
                // For host h, path /p and query a=1 this builds h/p?a=1, the same form
                // putResponseToMap stored.
                String key = getRequestKey(uri) + (uri.getEncodedQuery() != null ? "?" + uri.getEncodedQuery() : "");
                HttpResponse response = (HttpResponse) responsesByKey.get(key);
                // Missing keys are ignored, so pages the WebView loaded itself cause nothing here.
                if (response != null) {
                    releaseExecutor.submit(new ReleaseConnectionRunnable(response));
                    responsesByKey.remove(key);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Recorded first, so onGlobalLayout and the up button see the latest page.
            currentUrl = url;
            Uri uri = toUri(url);
            // Before the first measured layout the flags are unset; onGlobalLayout applies them
            // later using currentUrl.
            if (viewportReady) {
                // Trace in dp: at width 320 small is true and large false, so only allowed hosts
                // get a wide viewport; 360 makes both true; 400 gives the wide viewport only to
                // other hosts.
                boolean wideViewport = isAllowedHost(uri)
                        ? wideViewportForSmallScreen
                        : wideViewportForLargeScreen;
                view.getSettings().setUseWideViewPort(wideViewport);
            }
            // The base class here marks the initial load done and shows the loaded view.
            super.onPageFinished(view, url);
            // Keys ignore the query, so the initial page counts as loaded even when its finished
            // URL has a different query.
            if (getRequestKey(uri).equals(getRequestKey(initialUri))) {
                initialPageLoaded = true;
                // Clearing history makes the back key in WebViewActivity stop at this page rather
                // than go to an earlier entry.
                view.clearHistory();
            }
            // Releases only the response stored under this page's own URL; subresource responses
            // wait until replaced or until destroy.
            removeResponse(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            AccountVO account = WebPageOpenActivity.this.getAccount();
            // Credentials go only to hosts in the loaded set and only when signed in; anything
            // else gets the default WebViewClient handling, which cancels the request.
            if (account != null && WebPageOpenActivity.this.isAllowedHostName(host)) {
                handler.proceed(AccountAuth.credentialFor(account, true), account.apiKey);
            } else {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        }

        /**
         * Queued behind any single releases already submitted to the same executor.
         */
        void releaseAllConnections() {
            releaseExecutor.submit(releaseAllRunnable);
        }
    }

    /**
     * Disconnects one response off the caller's thread; a failure is only logged.
     */
    private static final class ReleaseConnectionRunnable implements Runnable {
        private final HttpResponse response;

        ReleaseConnectionRunnable(HttpResponse response) {
            this.response = response;
        }

        @Override
        public void run() {
            try {
                response.disconnect();
            } catch (IOException e) {
                AppLogger.warnWithCause("WebPageOpenActivity", "ReleaseConnectionRunnable: Failed disconnecting response", e);
            }
        }
    }

    private void loadAllowedHosts() {
        // Only device_host is read; a null cursor leaves the set, the loaded flag and the page
        // untouched.
        Cursor cursor = getContentResolver().query(ProviderContract.DevicesColumns.DEVICES_URI, new String[]{"device_host"}, null, null, null);
        if (cursor != null) {
            try {
                // Clear and refill happen within one lock hold, so readers see the old set or the
                // full new one, never part of it.
                synchronized (hostsLock) {
                    allowedHosts.clear();

                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        allowedHosts.add(cursor.getString(0));
                    }
                    // Set even when no rows come back, which leaves every host disallowed but
                    // still lets the page load.
                    hostsLoaded = true;
                }
            } finally {
                cursor.close();
            }
            // WebView calls must come from the UI thread, so the initial load is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WebPageOpenActivity.this.loadInitialPage();
                }
            });
        }
    }

    private void loadInitialPage() {
        // Skipped once the initial page has finished, so host changes and later resumes do not
        // reload it.
        if (!initialPageLoaded) {
            loadUrl(url);
        }
    }

    private void scheduleHostsLoad() {
        executor.submit(hostsLoader);
    }

    private Uri toUri(String url) {
        // Two threads missing the cache at once both parse; the later put stores an equal Uri, so
        // callers get the same result either way.
        Uri uri = (Uri) uriCache.get(url);

        if (uri == null) {
            uri = Uri.parse(url);
            uriCache.put(url, uri);
        }
        return uri;
    }

    boolean isAllowedHost(Uri uri) {
        synchronized (hostsLock) {
            // False until the first host read finishes, so early requests get default WebView
            // handling.
            return hostsLoaded && allowedHosts.contains(uri.getHost());
        }
    }

    boolean isAllowedHost(String url) {
        // Null or empty URLs count as not allowed; since currentUrl is null before any page
        // finishes, onGlobalLayout then picks the non-allowed flag.
        return !TextUtils.isEmpty(url) && isAllowedHost(toUri(url));
    }

    private boolean isAllowedHostName(String host) {
        synchronized (hostsLock) {
            // Same rule as isAllowedHost, but for a bare host name, with null refused before the
            // lookup.
            return host != null && hostsLoaded && allowedHosts.contains(host);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String intentUrl = getIntent().getStringExtra("WebPageOpenActivity.EXTRA_URL");

        // A missing or empty URL extra aborts creation with an exception.
        if (TextUtils.isEmpty(intentUrl)) {
            throw new IllegalArgumentException("WebPageWidgetPreference.EXTRA_URL is invalid or not passed");
        }
        url = intentUrl;
        // initialUri gives the query-free key that onPageFinished compares against.
        initialUri = toUri(intentUrl);
        getWebViewHolder().setJavaScriptEnabled2(true);
        // Replaces the default client set in WebViewActivity.initViews.
        getWebViewHolder().setWebViewClient(webViewClient);
        getWebViewHolder().getSettings().setDomStorageEnabled(true);
        getWebViewHolder().getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK: cached copies are used even when stale.
        getWebViewHolder().getSettings().setCacheMode(1);
        getWebViewHolder().getSettings().setBuiltInZoomControls(true);
        // Changes under descendant URIs count too, and each one triggers a host reload. The page
        // itself is not loaded here but after hosts load, starting from onResume.
        getContentResolver().registerContentObserver(ProviderContract.DevicesColumns.DEVICES_URI, true, hostsObserver);
        getWebViewHolder().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // Pixels divided by density give dp: 1080 px at density 3.0 is 360 dp.
                int width = (int) (getWebViewHolder().getWidth() / displayMetrics.density);
                // Zero before the view is laid out; the listener stays registered until a real
                // width arrives.
                if (width == 0) {
                    return;
                }
                // Removed after the first real width, so the flags are computed only once.
                getWebViewHolder().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                viewportReady = true;
                wideViewportForLargeScreen = width >= 360;
                wideViewportForSmallScreen = width <= 360;
                getWebViewHolder().getSettings().setUseWideViewPort(isAllowedHost(currentUrl)
                        ? wideViewportForSmallScreen
                        : wideViewportForLargeScreen);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered first, so no further reload is queued to the executor that is shut down
        // below.
        getContentResolver().unregisterContentObserver(hostsObserver);
        webViewClient.releaseAllConnections();
        // shutdown still runs the already queued release-all task, then stops accepting work.
        webViewClient.releaseExecutor.shutdown();
        executor.shutdown();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled here; it always ends in navigateUp and consumes the
        // event.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        String currentUrl = this.currentUrl;
        if (currentUrl != null && !currentUrl.isEmpty()) {
            UriUtils.isSameUri(initialUri, toUri(this.currentUrl));
            navigateUp();
            return true;
        }
        navigateUp();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume queues the host read, whose completion loads the page; later resumes
        // load directly unless the initial page has already finished.
        if (hostsLoaded) {
            loadInitialPage();
        } else {
            scheduleHostsLoad();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The current setting is saved before acceptance is forced on, so onStop can restore what
        // was there before.
        savedAcceptCookie = cookieManager.acceptCookie();
        if (!savedAcceptCookie) {
            cookieManager.setAcceptCookie(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        cookieManager.setAcceptCookie(savedAcceptCookie);
    }
}
