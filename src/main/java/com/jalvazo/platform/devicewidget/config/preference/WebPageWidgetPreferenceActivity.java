/*
 * Shows a device widget's configuration web page in a web view and fetches requests to known
 * device hosts through the app's HTTP client with the account's credentials. The set of device
 * hosts is read from the devices content provider on one worker thread, both at resume and
 * whenever that provider reports a change. Once the hosts are loaded, the URL from the intent is
 * loaded on the UI thread unless the initial page has already finished. WebViewClientImpl
 * intercepts allowed requests, keeps each open HttpResponse in a map until its page finishes, and
 * disconnects replaced or finished responses on its own release thread. Cookies are accepted while
 * the activity is started, and the earlier setting is restored on stop.
 */
package com.jalvazo.platform.devicewidget.config.preference;

import android.content.Intent;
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
import android.webkit.WebView;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpHeaders;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.ui.WebViewActivity;

import collection.ConnectionHelper;
import app.executor.ExecutorFactory;
import app.jalvazo.net.AccountAuth;
import app.jalvazo.net.HttpRequestFactories;
import provider.contract.ProviderContract;
import app.util2.AppLogger;
import app.util2.UriUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WebPageWidgetPreferenceActivity extends WebViewActivity {

  private final WebViewClientImpl webViewClient = new WebViewClientImpl();
  /**
   * Fixed pool of one thread, so host loads queued by onResume and by the content observer run one
   * after another.
   */
  private final ExecutorService executor = ExecutorFactory.newNamedFixedPool(1, "AllowDeviceHostNameVerifierWorker-%s");
  private final Object hostsLock = new Object();
  /**
   * allowedHosts is written on the worker thread and read from web view callbacks, so every access
   * in this class goes through hostsLock.
   */
  private final Set allowedHosts = new HashSet();
  /**
   * Cache used by parseUriCached that maps URL strings to parsed Uri objects, so repeated lookups
   * of the same URL skip Uri.parse.
   */
  private final ConnectionHelper uriCache = new ConnectionHelper();
  private final CookieManager cookieManager = CookieManager.getInstance();
  /**
   * Runs on the main looper when the devices data changes and queues a fresh host load on the
   * worker.
   */
  private final ContentObserver contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
    @Override
    public void onChange(boolean flag) {
      super.onChange(flag);
      scheduleHostsLoad();
    }
  };
  private final Runnable loadHostsTask = new Runnable() {
    @Override
    public void run() {
      loadHostsFromTask();
    }
  };
  private ActivityWidgetPreference.ActivityPreferenceData preferenceData;
  private Uri initialUri;
  private String pageUrl;
  private String currentUrl;
  private boolean layoutReady;
  private boolean wideScreen;
  private boolean narrowScreen;
  /**
   * Volatile because the worker sets it while onResume reads it on the UI thread without taking
   * hostsLock.
   */
  private volatile boolean hostsLoaded;
  /**
   * Set once the initial page has finished, so later host reloads do not load the page again.
   */
  private boolean pageLoaded;
  /**
   * Accept-cookie state captured in onStart so that onStop can restore it.
   */
  private boolean cookieAcceptedBefore;

  public WebPageWidgetPreferenceActivity() {
  }

  // Reloads the set of known device hosts whose requests are served through the app's HTTP client
  private void loadHostsFromTask() {
    // If the query returns no cursor, the old host set stays in place and no page load is
    // triggered.
    Cursor cursor = getContentResolver().query(ProviderContract.DevicesColumns.DEVICES_URI, new String[]{"device_host"}, null, null, null);
    if (cursor != null) {
      Object obj = hostsLock;
      try {
        synchronized (obj) {
          // Clearing and refilling under the lock means a reader sees either the old set or the
          // complete new one, not a partly filled set.
          allowedHosts.clear();
          for (cursor.moveToFirst();; cursor.moveToNext()) {
            if (cursor.isAfterLast())
              break;
            allowedHosts.add(cursor.getString(0));
          }
          // Marked loaded even for an empty cursor; then no host matches and the web view loads
          // every request itself.
          hostsLoaded = true;
        }
      }
      finally {
        cursor.close();
      }
      // Page loading touches the web view, so it is posted back to the UI thread.
      runOnUiThread(
          new Runnable() {
            @Override
            public void run() {
              loadPageIfNeeded();
            }
          });
    }
  }

  /**
   * Called after each host load and on resume; it does nothing once the initial page has finished.
   */
  private void loadPageIfNeeded() {
    if (!pageLoaded)
      loadUrl(pageUrl);
  }

  private void scheduleHostsLoad() {
    executor.submit(loadHostsTask);
  }

  private Uri parseUriCached(String s) {
    Uri uri = (Uri) uriCache.get(s);
    if (uri == null) {
      uri = Uri.parse(s);
      uriCache.put(s, uri);
    }
    return uri;
  }

  boolean isAllowedHost(Uri uri) {
    Object obj = hostsLock;
    synchronized (obj) {
      // Returns false until the first host load finishes, so requests made before then are not
      // intercepted.
      return hostsLoaded && allowedHosts.contains(uri.getHost());
    }
  }

  /**
   * Variant for host name strings taken from HTTP auth requests; a null host is rejected.
   */
  private boolean isAllowedHostName(String host) {
    synchronized (hostsLock) {
      return hostsLoaded && host != null && allowedHosts.contains(host);
    }
  }

  boolean isAllowedUrl(String s) {
    boolean flag;
    // A null or empty URL is not allowed; otherwise the decision rests on the host of the parsed
    // URL.
    if (!TextUtils.isEmpty(s))
      flag = isAllowedHost(parseUriCached(s));
    else
      flag = false;
    return flag;
  }

  @Override
  public Intent getSupportParentActivityIntent() {
    // When navigating up, the parent's intent is given the device id and the preference data.
    Intent intent = super.getSupportParentActivityIntent();
    if (intent != null) {
      intent.putExtra("com.smartatoms.jalvazo.extras.EXTRA_DEVICE_ID", preferenceData.deviceId);
      intent.putExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA", preferenceData);
    }
    return intent;
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    ActivityWidgetPreference.ActivityPreferenceData activitypreferencedata = (ActivityWidgetPreference.ActivityPreferenceData) getIntent().getParcelableExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA");
    // onCreate requires both the preference data extra and a non-empty "url" extra and throws
    // IllegalArgumentException if either is missing.
    if (activitypreferencedata == null)
      throw new IllegalArgumentException((new StringBuilder()).append("ActivityWidgetPreference.EXTRA_DATA").append(" is null or not passed").toString());
    setTitle(activitypreferencedata.descriptor.getTitle());
    preferenceData = activitypreferencedata;
    String s = getIntent().getStringExtra("url");
    if (TextUtils.isEmpty(s))
      throw new IllegalArgumentException((new StringBuilder()).append("WebPageWidgetPreference.EXTRA_URL").append(" is invalid or not passed").toString());
    pageUrl = s;
    initialUri = parseUriCached(s);
    getWebViewHolder().setJavaScriptEnabled2(true);
    getWebViewHolder().setWebViewClient(webViewClient);
    getWebViewHolder().getSettings().setTextZoom(100);
    // Passing true also reports changes to URIs below the devices URI.
    getContentResolver().registerContentObserver(ProviderContract.DevicesColumns.DEVICES_URI, true, contentObserver);
    getWebViewHolder().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        // Width of the web view in dp; zero until it has been laid out
        int i = (int) ((float) getWebViewHolder().getWidth() / displaymetrics.density);
        // The listener removes itself after the first non-zero width, so the viewport flags are
        // computed once.
        if (i != 0) {
          getWebViewHolder().getViewTreeObserver().removeOnGlobalLayoutListener(this);
          layoutReady = true;
          // For example, 412 dp gives wide true and narrow false, 320 dp gives the reverse, and
          // exactly 360 dp makes both true. Device-host pages use the narrow flag for
          // wide-viewport mode, and other pages use the wide flag.
          wideScreen = i >= 360;
          narrowScreen = i <= 360;
          getWebViewHolder().getSettings().setUseWideViewPort(isAllowedUrl(currentUrl) ? narrowScreen : wideScreen);
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // All held responses are queued for release before both executors shut down; shutdown still
    // runs tasks that were already queued, including that release.
    getContentResolver().unregisterContentObserver(contentObserver);
    webViewClient.releaseAllConnections();
    webViewClient.releaseExecutor.shutdown();
    executor.shutdown();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuitem) {
    boolean flag = true;
    // Home navigates up in both branches; other items go to the superclass.
    if (menuitem.getItemId() == android.R.id.home) {
      if (currentUrl != null && !currentUrl.isEmpty()) {
        Uri uri = parseUriCached(currentUrl);
        UriUtils.isSameUri(initialUri, uri);
        navigateUp();
      } else {
        navigateUp();
      }
    } else {
      flag = super.onOptionsItemSelected(menuitem);
    }
    return flag;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // If the hosts are already known, the page loads at once; otherwise the worker loads the hosts
    // and then triggers the page load.
    if (hostsLoaded)
      loadPageIfNeeded();
    else
      scheduleHostsLoad();
  }

  @Override
  protected void onStart() {
    super.onStart();
    cookieAcceptedBefore = cookieManager.acceptCookie();
    // Cookies are switched on only while the activity is started.
    if (!cookieAcceptedBefore)
      cookieManager.setAcceptCookie(true);
  }

  @Override
  protected void onStop() {
    super.onStop();
    cookieManager.setAcceptCookie(cookieAcceptedBefore);
  }

  /**
   * Web view client that fetches allowed-host requests itself and tracks their responses.
   * Intercept callbacks arrive off the UI thread, so the response map is guarded by lock.
   */
  private final class WebViewClientImpl extends WebViewActivity.BaseWebViewClient {

    private final Object lock = new Object();
    // Open responses keyed by host, path and query, released once the page no longer needs them
    private final Map responseMap = new HashMap();
    /**
     * Disconnects are queued on this single thread rather than run by the caller.
     */
    private final ExecutorService releaseExecutor = ExecutorFactory.newNamedFixedPool(1, "WebPageWidgetPreferenceActivity.WebViewClientImpl.mReleaseExecutor-%d");
    /**
     * Disconnects each held response and logs failures, then empties the map; holding lock keeps
     * new responses from being added during the sweep.
     */
    private final Runnable releaseTask = new Runnable() {

      @Override
      public void run() {
        Object obj = lock;
        synchronized (obj) {
          for (Object value : responseMap.values()) {
            HttpResponse httpresponse = (HttpResponse) value;
            if (httpresponse != null) {
              try {
                httpresponse.disconnect();
              }
              catch (IOException ioexception) {
                AppLogger.warnWithCause("WebPageWidgetPreferenceActivity", "releaseAllConnections() Failed disconnecting response", ioexception);
              }
            }
          }
          responseMap.clear();
        }
      }
    };

    private String getRequestKey(Uri uri) {
      return (new StringBuilder()).append(uri.getHost()).append(uri.getEncodedPath()).toString();
    }

    private String getRequestKey(GenericUrl genericurl) {
      String query = genericurl.toURL().getQuery();
      return (new StringBuilder()).append(genericurl.getHost()).append(genericurl.getRawPath()).append(query != null ? "?" + query : "").toString();
    }

    // Loads a device page through the app's HTTP client so the account credentials are applied
    private WebResourceResponse execute(String s) {
      HttpRequestFactory requestFactory;
      // A CertificateException while obtaining the factory makes this return null, and the caller
      // then lets the web view load the URL itself.
      try {
        requestFactory = HttpRequestFactories.getInstance(WebPageWidgetPreferenceActivity.this).getLongFactory();
      }
      catch (CertificateException certificateexception) {
        AppLogger.warnWithCause("WebPageWidgetPreferenceActivity", "CertificateException when trying to obtain HttpClientHolder", certificateexception);
        return null;
      }
      try {
        HttpRequest httprequest = requestFactory.buildGetRequest(new GenericUrl(s));
        AccountVO accountvo = getAccount();
        // Without an account the request is sent without credentials.
        if (accountvo != null)
          AccountAuth.applyAuth(httprequest, accountvo);
        HttpResponse httpresponse = httprequest.execute();
        // The response stays open in the map, because its content stream is handed to the web view
        // and read afterwards.
        putResponseToMap(httpresponse);
        String mimeType;
        String encoding;
        HttpHeaders headers = httpresponse.getHeaders();
        if (headers != null) {
          mimeType = headers.getContentType();
          // Content-Encoding names a compression, not a charset, so it is not used here.
          encoding = null;
          // Splits a header such as "text/html; charset=UTF-8" into mime type "text/html" and
          // encoding "UTF-8"; a header with no whitespace after the semicolon does not match and
          // is passed on whole with no encoding.
          Matcher matcher = Pattern.compile("(.*);\\s+charset=(.*)").matcher(mimeType != null ? mimeType : "");
          if (matcher.matches()) {
            mimeType = matcher.group(1);
            encoding = matcher.group(2);
          }
        } else {
          encoding = null;
          mimeType = null;
        }
        InputStream inputstream = httpresponse.getContent();
        if (inputstream != null)
          return new WebResourceResponse(mimeType, encoding, inputstream);
        else
          return null;
      }
      catch (IOException ioexception) {
        AppLogger.warn("WebPageWidgetPreferenceActivity", "IOException while processing request");
        // On IOException an empty non-null response is returned, so the web view receives no
        // content instead of loading the URL itself.
        return new WebResourceResponse(null, null, null);
      }
    }

    private void putResponseToMap(HttpResponse httpresponse) {
      // A second response with the same key replaces the first, and the earlier connection is
      // queued for disconnect.
      String s = getRequestKey(httpresponse.getRequest().getUrl());
      Object obj = lock;
      synchronized (obj) {
        HttpResponse httpresponse1 = (HttpResponse) responseMap.get(s);
        if (httpresponse1 != null)
          releaseExecutor.submit(new ReleaseConnectionRunnable(httpresponse1));
        responseMap.put(s, httpresponse);
      }
    }

    private void removeResponse(String s) {
      Object obj = lock;
      synchronized (obj) {
        Uri uri = parseUriCached(s);
        // The key is rebuilt from the finished URL with its encoded query, matching the key that
        // putResponseToMap built; URLs with no held response are ignored.
        String key = getRequestKey(uri) + (uri.getEncodedQuery() != null ? "?" + uri.getEncodedQuery() : "");
        HttpResponse httpresponse = (HttpResponse) responseMap.get(key);
        if (httpresponse != null) {
          releaseExecutor.submit(new ReleaseConnectionRunnable(httpresponse));
          responseMap.remove(key);
        }
      }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webview, WebResourceRequest webresourcerequest) {
      Uri uri = webresourcerequest.getUrl();
      // Only requests to allowed hosts are fetched here; returning null lets the web view load
      // everything else, as well as allowed requests whose fetch returned null.
      if (isAllowedHost(uri)) {
        WebResourceResponse webresourceresponse = execute(uri.toString());
        if (webresourceresponse != null)
          return webresourceresponse;
      }
      return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webview, String s) {
      // Older string-based callback with the same rule, which falls back to the superclass instead
      // of returning null.
      if (isAllowedUrl(s)) {
        WebResourceResponse webresourceresponse = execute(s);
        if (webresourceresponse != null)
          return webresourceresponse;
      }
      return super.shouldInterceptRequest(webview, s);
    }

    @Override
    public void onPageFinished(WebView webview, String s) {
      // currentUrl is updated for each finished page and is read by the layout listener when it
      // picks the viewport mode.
      currentUrl = s;
      Uri uri = parseUriCached(s);
      if (layoutReady)
        webview.getSettings().setUseWideViewPort(isAllowedHost(uri) ? narrowScreen : wideScreen);
      super.onPageFinished(webview, s);
      // Compares host and path with the initial URL, ignoring the query; on a match the page
      // counts as loaded and the back history is cleared.
      if (getRequestKey(uri).equals(getRequestKey(initialUri))) {
        pageLoaded = true;
        webview.clearHistory();
      }
      // Releases only the finished page's own response; other responses stay in the map until a
      // newer one replaces them or releaseAllConnections runs.
      removeResponse(s);
    }

    @Override
    public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
      super.onPageStarted(webview, s, bitmap);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webview, HttpAuthHandler httpauthhandler, String s, String s1) {
      super.onReceivedHttpAuthRequest(webview, httpauthhandler, s, s1);
      AccountVO accountvo = getAccount();
      // After the superclass handler runs, the account's credential and API key are offered only
      // when an account exists and the host is a known device host.
      if (accountvo != null && isAllowedHostName(s))
        httpauthhandler.proceed(AccountAuth.credentialFor(accountvo, true), accountvo.apiKey);
    }

    void releaseAllConnections() {
      // Queued from onDestroy before the release executor is shut down, so the task still runs.
      releaseExecutor.submit(releaseTask);
    }

    private WebViewClientImpl() {
    }

  }

  /**
   * Disconnects one response on the release thread and logs an IOException instead of propagating
   * it.
   */
  private static final class ReleaseConnectionRunnable implements Runnable {

    private final HttpResponse response;

    @Override
    public void run() {
      try {
        response.disconnect();
      }
      catch (IOException ioexception) {
        AppLogger.warnWithCause("WebPageWidgetPreferenceActivity", "ReleaseConnectionRunnable: Failed disconnecting response", ioexception);
      }
    }

    ReleaseConnectionRunnable(HttpResponse httpresponse) {
      response = httpresponse;
    }
  }

}
