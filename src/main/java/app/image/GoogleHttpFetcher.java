/*
 * Downloads images for Fresco with the Google HTTP client, on a fixed pool of three threads. Each
 * fetch submits one task. The task sends a GET for the URI with the account auth applied and hands
 * the response body to Fresco's callback. If the response has a Location header with a different
 * scheme, the task requests that URL instead, keeping the auth only for https on the original
 * host. A cancellation from the producer context cancels the task. The account is set from outside
 * and read each time a request is built.
 */
package app.image;

import android.net.Uri;

import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpTransport;
import com.jalvazo.platform.model.local.AccountVO;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.jalvazo.net.AccountAuth;

import app.util2.AppLogger;

final class GoogleHttpFetcher extends BaseNetworkFetcher {

    private final HttpRequestFactory requestFactory;
    /**
     * Three fixed threads, so at most three downloads run at once and further fetches wait in the
     * pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Read by the worker threads when each request is built, so a change affects only requests
     * built after it.
     */
    private AccountVO account;

    GoogleHttpFetcher(HttpTransport factory) {
        requestFactory = factory.createRequestFactory();
    }

    @Override
    public void fetch(final FetchState fetchState, final NetworkFetcher.Callback callback) {
        final Future<?> future = executor.submit(new Runnable() {
            // Kept in the task so the finally block can close the last stream and response after
            // the loop exits normally or by an exception.
            private InputStream stream;
            private HttpResponse response;
            // Despite its name, holds the scheme of the URL being requested; a redirect is
            // followed only when its scheme differs from this.
            private String baseUrl;

            @Override
            public void run() {
                final Uri origin = fetchState.getUri();
                baseUrl = origin.getScheme();
                String url = origin.toString();
                // The first request always carries the account auth; later ones depend on where
                // the redirect leads.
                boolean authorize = true;
                try {
                    do {
                        HttpRequest httpRequest = requestFactory.buildGetRequest(new GenericUrl(url));
                        if (authorize) {
                            AccountAuth.applyAuth(httpRequest, account);
                        }
                        response = httpRequest.execute();

                        HttpHeaders body = response.getHeaders();
                        // Headers are checked on every response. Without a Location header, the
                        // current response is treated as the image.
                        String redirectUrl = body != null ? body.getLocation() : null;
                        String redirectScheme = redirectUrl == null ? null : Uri.parse(redirectUrl).getScheme();
                        if (redirectUrl == null || redirectScheme.equals(baseUrl)) {
                            stream = response.getContent();
                            // The stream is closed in finally only after onResponse returns, so
                            // the callback must read it within this call.
                            callback.onResponse(stream, -1);
                            break;
                        }
                        // A redirect to another scheme is requested again here, with the account auth applied
                        // only when it leads to https on the same host
                        String redirectHost = Uri.parse(redirectUrl).getHost();
                        authorize = "https".equalsIgnoreCase(redirectScheme)
                                && redirectHost != null
                                && redirectHost.equalsIgnoreCase(origin.getHost());
                        url = redirectUrl;
                        baseUrl = redirectScheme;
                        try {
                            // The redirect response is released before the next request replaces
                            // the field; a failure here is only logged and the loop goes on.
                            response.disconnect();
                        } catch (IOException e) {
                            AppLogger.warnWithError("GoogleHttpClientNetworkFetcher", e);
                        }
                    } while (true);
                } catch (Exception e) {
                    // Any failure, from building or running a request or from the callback, is
                    // reported to Fresco; the finally block still closes what is open.
                    callback.onFailure(e);
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            AppLogger.warnWithError("GoogleHttpClientNetworkFetcher", e);
                        }
                    }
                    if (response != null) {
                        try {
                            response.disconnect();
                        } catch (IOException e) {
                            AppLogger.warnWithError("GoogleHttpClientNetworkFetcher", e);
                        }
                    }
                }
            }
        });

        fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
            @Override
            public void onCancellationRequested() {
                // cancel(false) does not interrupt a download that is running; onCancellation is
                // reported only when cancel returns true, and cancel returns false once the task
                // has completed.
                if (future.cancel(false)) {
                    callback.onCancellation();
                }
            }
        });
    }

    public void setAccount(AccountVO account) {
        this.account = account;
    }

    @Override
    public FetchState createFetchState(Consumer consumer, ProducerContext context) {
        // A plain FetchState, since this fetcher keeps no state of its own per fetch.
        return new FetchState(consumer, context);
    }
}
