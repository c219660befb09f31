/*
 * Runs one prepared HTTP request from the Google HTTP client and wraps the outcome in a
 * RequestResult2. The nested Builder must get a request factory and then a method before any call
 * that touches the request. Its build method copies the settings into a new runner, choosing the
 * locking subclass when asked, and sets the Accept-Language header. execute applies the timeout,
 * sends the request, and turns the response into a typed result, a parsed error or a wrapped
 * exception, depending on the result type, the error type and the accepted error codes. Streams
 * opened while decoding are closed, and the response is disconnected, on every exit path.
 */
package app.jalvazo.net;

import app.json.Content;
import app.json.GsonUtils;
import app.json.JsonFieldConverter;

import app.base2.LocaleUtils;

import app.util2.AppLogger;
import app.util2.ArrayUtils;

import android.net.Uri;
import android.os.Parcelable;

import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpResponseException;
import com.google.gson.JsonParseException;
import com.jalvazo.platform.client.NoContentException;
import com.jalvazo.platform.client.RequestResult2;
import com.jalvazo.platform.model.local.AccountVO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import network.UrlEncodedFormContent;

import com.google.common.io.CharStreams;
import com.google.common.io.Closer;
import com.google.common.io.ByteStreams;

/**
 * Holds the state that execute needs; the fields start unset and are filled through the static
 * setters that Builder.build calls after construction.
 */
public class RequestRunner {
    private HttpRequest request;
    private Type resultType;
    private Type errorType;
    /**
     * When null, any failing status may have its body parsed as an error; otherwise only the
     * listed codes are parsed.
     */
    private int[] errorStatusCodes;
    /**
     * Used for both the connect and the read timeout in execute; stays DEFAULT unless build passes
     * another value.
     */
    private RequestTimeout timeout = RequestTimeout.DEFAULT;


    protected RequestRunner() {
        // empty
    }

    /**
     * These static package-level setters let the Builder fill private fields of a runner it has
     * just created, including the locking subclass.
     */
    static void setErrorType(RequestRunner requestRunner, Type errorType) {
        requestRunner.errorType = errorType;
    }

    static void setErrorStatusCodes(RequestRunner requestRunner, int[] errorStatusCodes) {
        requestRunner.errorStatusCodes = errorStatusCodes;
    }

    static void setRequest(RequestRunner requestRunner, HttpRequest request) {
        requestRunner.request = request;
    }

    static void setResultType(RequestRunner requestRunner, Type resultType) {
        requestRunner.resultType = resultType;
    }

    static void setTimeout(RequestRunner requestRunner, RequestTimeout timeout) {
        requestRunner.timeout = timeout;
    }

    /**
     * Builds the header from the default locale, for example de-DE gives "de-DE, de;q=0.8
     * ,en;q=0.1", while en-US gives "en-US, en;q=0.8" because English gets no extra fallback
     * entry.
     */
    public static void setAcceptLanguage(HttpRequest request) {
        Locale locale = LocaleUtils.getDefaultLocale();
        String language = locale.getLanguage();
        String iso = locale.toLanguageTag();
        StringBuilder sb = new StringBuilder();
        sb.append(iso);
        sb.append(", ");
        sb.append(locale.getLanguage());
        sb.append(";q=0.8");

        if (!language.equals("en")) {
            sb.append(" ,en;q=0.1");
        }

        request.getHeaders().set("Accept-Language", sb.toString());
        AppLogger.info("RequestRunner", "locale: " + language);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Call setRequestFactory2 and then setMethod2 first, because most setters call ensureRequest
     * and throw IllegalStateException until a request exists. setErrorStatusCodes, setUseLock,
     * setTimeout and setRequestFactory2 only store values and may come at any point.
     */
    public static final class Builder {
        /**
         * Set by whichever of applyDefaults or setHeaders runs first; after that both skip their
         * work, so setHeaders called after setResultType or setErrorType adds no headers.
         */
        private boolean prepared;

        private HttpRequest request;
        private Type resultType;
        private String method;
        private HttpRequestFactory requestFactory;
        private Type errorType;
        private int[] errorStatusCodes;
        private AccountVO account;
        private boolean useLock;
        private RequestTimeout timeout = RequestTimeout.DEFAULT;

        Builder() {
            // empty
        }

        /**
         * The runner receives this builder's HttpRequest object itself, so calling build twice
         * gives runners that send the same request instance.
         */
        public RequestRunner build() {
            ensureRequest();

            RequestRunner requestRunner;
            if (useLock) {
                requestRunner = new LockingRequestRunner();
            } else {
                requestRunner = new RequestRunner();
            }

            RequestRunner.setRequest(requestRunner, request);
            RequestRunner.setResultType(requestRunner, resultType);
            RequestRunner.setErrorType(requestRunner, errorType);
            RequestRunner.setErrorStatusCodes(requestRunner, errorStatusCodes);
            RequestRunner.setTimeout(requestRunner, timeout);

            // Runs last, so it overwrites any Accept-Language header given through setHeaders or
            // addHeaders.
            RequestRunner.setAcceptLanguage(request);
            return requestRunner;
        }

        public Builder setAuthorization(String accept) {
            ensureRequest();

            request.getHeaders().setAuthorization(accept);
            return this;
        }

        /**
         * Applies authentication from the account once; a second non-null account throws, while
         * null is ignored and leaves the slot open for a later call.
         */
        public Builder setAccount2(AccountVO account) {
            ensureRequest();

            if (this.account != null) {
                throw new IllegalStateException(
                        "setAccount() was already called. Cannot change account");
            }

            if (account != null) {
                AccountAuth.applyAuth(request, account);
                this.account = account;
            }
            return this;
        }

        public Builder setBody(Content content) {
            return setBodyWithEncoding(content, false);
        }

        /**
         * With required set to true, the content's fields become a URL-encoded form through
         * objectToMap; otherwise the content is serialised to JSON and sent as UTF-8 bytes. A null
         * content clears the body in both cases.
         */
        public Builder setBodyWithEncoding(Content content, boolean required) {
            ensureRequest();

            if (content == null) {
                request.setContent(null);
            } else {
                if (required) {
                    return setFormBody(JsonFieldConverter.objectToMap(content));
                } else {
                    setStringBody(GsonUtils.toJsonString(content));
                }
            }
            return this;
        }

        public Builder setStringBody(String stringBody) {
            ensureRequest();

            if (stringBody != null) {
                request.setContent(new ByteArrayContent(null, stringBody.getBytes(StandardCharsets.UTF_8)));
            } else {
                request.setContent(null);
            }
            return this;
        }

        public Builder setFormBody(Map map) {
            ensureRequest();

            if (map != null) {
                request.setContent(new UrlEncodedFormContent(map, false));
            } else {
                request.setContent(null);
            }
            return this;
        }

        /**
         * Also runs applyDefaults, so Accept becomes application/json and later setHeaders calls
         * are skipped; Void as the error type turns off error parsing in buildErrorResult.
         */
        public Builder setErrorType(Type errorType) {
            ensureRequest();
            applyDefaults();

            this.errorType = errorType;
            return this;
        }

        /**
         * Leaving this unset keeps it null, which lets buildErrorResult parse an error body for
         * any status.
         */
        public Builder setErrorStatusCodes(int... errorStatusCodes) {
            this.errorStatusCodes = errorStatusCodes;
            return this;
        }

        /**
         * Runs only while the builder is not yet prepared. Each map value is cast to String and
         * stored as a one-element list, replacing any header of the same name, and then Accept is
         * set to application/json.
         */
        public Builder setHeaders(Map map) {
            if (!prepared) {
                prepared = true;

                ensureRequest();

                if (map != null && !map.isEmpty()) {
                    for (Object key : map.keySet()) {
                        List<String> values = new ArrayList<>();
                        values.add((String) map.get(key));
                        request.getHeaders().set((String) key, values);
                    }
                }

                setJsonContentType(request);
            }
            return this;
        }

        /**
         * Unlike setHeaders, this works on every call and does not touch Accept; an existing key
         * is replaced, not appended to.
         */
        public Builder addHeaders(Map map) {
            ensureRequest();

            if (map != null && !map.isEmpty()) {
                for (Object key : map.keySet()) {
                    List<String> values = new ArrayList<>();
                    values.add((String) map.get(key));
                    request.getHeaders().set((String) key, values);
                }
            }
            return this;
        }

        /**
         * Creates the request with a null URL, and with null content for PUT, PATCH and POST;
         * setUrl and the body setters fill these in later. Allowed once per builder and only after
         * setRequestFactory2; method names other than the six listed go to buildRequest unchanged.
         */
        public Builder setMethod2(String method) {
            if (this.method != null) {
                throw new IllegalStateException(
                        "setMethod() is already called, cannot change method");
            }

            if (requestFactory == null) {
                throw new IllegalStateException("Call setRequestFactory() first");
            }

            try {
                switch (method) {
                    case "GET":
                        request = requestFactory.buildGetRequest(null);
                        break;
                    case "HEAD":
                        request = requestFactory.buildHeadRequest(null);
                        break;
                    case "PUT":
                        request = requestFactory.buildPutRequest(null, null);
                        break;
                    case "PATCH":
                        request = requestFactory.buildPatchRequest(null, null);
                        break;
                    case "POST":
                        request = requestFactory.buildPostRequest(null, null);
                        break;
                    case "DELETE":
                        request = requestFactory.buildDeleteRequest(null);
                        break;
                    default:
                        request = requestFactory.buildRequest(method, null, null);
                }

                // Recorded only after the factory succeeds, so a failed attempt leaves both method
                // and request null and another attempt is allowed.
                this.method = method;
            } catch (IOException e) {
                // The IOException is logged, not thrown; the next setter that needs the request
                // then fails with IllegalStateException.
                AppLogger.warnWithCause("RequestRunner.Builder", "Failed to create request", e);
            }
            return this;
        }

        public Builder setRequestFactory2(HttpRequestFactory requestFactory) {
            this.requestFactory = requestFactory;
            return this;
        }

        public Builder setResultType(Type resultType) {
            ensureRequest();
            applyDefaults();

            this.resultType = resultType;
            return this;
        }

        public Builder setUseLock(boolean useLock) {
            this.useLock = useLock;
            return this;
        }

        public Builder setTimeout(RequestTimeout timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * A URI with any query parameter, for example one ending in ?a=1, sets Content-Type to
         * form-encoded; without parameters Content-Type is left alone.
         */
        public Builder setUri(Uri uri) {
            setUrl(uri.toString());

            if (!uri.getQueryParameterNames().isEmpty()) {
                setFormContentType(request);
            }
            return this;
        }

        public Builder setUrl(String url) {
            ensureRequest();

            request.setUrl(new GenericUrl(url));
            return this;
        }

        /**
         * Sets Accept to application/json the first time either this method or setHeaders runs;
         * later calls return without change.
         */
        public Builder applyDefaults() {
            if (!prepared) {
                prepared = true;

                ensureRequest();

                setJsonContentType(request);
            }
            return this;
        }

        /**
         * Guard for the setters that touch the request, which exists only after setMethod2 has
         * succeeded.
         */
        private void ensureRequest() {
            if (this.request == null) {
                throw new IllegalStateException("Call setMethod() first");
            }
        }

        private static void setJsonContentType(HttpRequest request) {
            request.getHeaders().setAccept("application/json");
        }

        private static void setFormContentType(HttpRequest request) {
            request.getHeaders().setContentType("application/x-www-form-urlencoded");
        }
    }

    // Checks whether the class, or the raw class of a parameterized type, is assignable from the given class.
    private static boolean matchesType(Type type, Class<?> clazz) {
        // A null type matches nothing. Because the check is type.isAssignableFrom(clazz),
        // Collection<Foo> matches List.class while ArrayList<Foo> does not, and Object matches
        // every class, Void included.
        if (type == null) {
            return false;
        }

        if (type instanceof Class) {
            return ((Class) type).isAssignableFrom(clazz);
        } else if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            if (rawType instanceof Class) {
                return ((Class) rawType).isAssignableFrom(clazz);
            }
        }
        return false;
    }

    /**
     * Formats the message only when warnings are enabled, so no string is built while that logging
     * is off.
     */
    private static void logFailure(HttpRequest request, Exception e) {
        if (AppLogger.warnEnabled) {
            AppLogger.warn(
                    "RequestRunner",
                    String.format(
                            Locale.US,
                            "Request failed %s %s %s",
                            request.getRequestMethod(),
                            request.getUrl(),
                            e));
        }
    }

    private static void logDebug(String text) {
        if (AppLogger.infoEnabled) {
            if (text != null) {
                AppLogger.info("RequestRunner", text);
            }
        }
    }

    // Build error result.
    private RequestResult2 buildErrorResult(HttpResponseException e) {
        // With no code list, every status qualifies; for example codes {400, 422} and a 500
        // response leave error null, so the result carries only the exception.
        boolean acceptCode = errorStatusCodes == null || ArrayUtils.contains(errorStatusCodes, e.getStatusCode());
        // A Void error type means no error body is parsed.
        boolean parseError = errorType != null && !matchesType(errorType, Void.class);

        String errorString = e.getContent();

        Object error = null;
        // Parsing needs all three: a body, an accepted code and a non-Void error type.
        if (errorString != null && acceptCode && parseError) {
            logDebug(errorString);
            try {
                error = GsonUtils.parseString(errorString, errorType);
                // A parsed error that is neither Parcelable nor Serializable throws
                // RuntimeException, which no catch in execute handles, so it reaches the caller.
                if (!(error instanceof Parcelable || error instanceof Serializable)) {
                    String m = "The error result returned from fromJsonObject method for type " +
                            errorType + " is not a Parcelable nor Serializable.";
                    throw new RuntimeException(m);
                }
            } catch (NoContentException ignored) {
                // Parse of body is not possible. Ignore.
            }
        }

        return new RequestResult2<>(e, error);
    }

    /**
     * Sizes the buffer from available() and falls back to 100 * 1024 = 102400 bytes when that
     * reports 0 or less; the buffer still grows beyond this, so the size is only the starting
     * capacity. Closes the stream itself.
     */
    private static byte[] readAllBytes(InputStream stream) throws IOException {
        int available = stream.available();
        int bufferSize = available <= 0 ? 100 * 1024 : available;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(bufferSize);
        ByteStreams.copy(stream, baos);
        stream.close();
        return baos.toByteArray();
    }

    /**
     * Returns null instead of a result when no result type was set and a successful response had a
     * body.
     */
    public RequestResult2 execute() {
        HttpResponse response = null;
        Closer resourceHolder = Closer.create();
        try {
            try {
                // One RequestTimeout value in milliseconds covers both connecting and reading, for
                // example JALVAZO_FAST allows 5000 ms for each.
                request.setConnectTimeout(timeout.timeout);
                request.setReadTimeout(timeout.timeout);

                response = request.execute();

                AppLogger.info("RequestRunner", "Request url: " + request.getUrl().toString());
                // If either check fails, the result is an error built from the response. A missing
                // body is accepted for a Void result type. Result decoding is reached only when both pass.
                if (!response.isSuccessStatusCode()) {
                    return buildErrorResult(new HttpResponseException(response));
                } else if (response.getContent() == null && !matchesType(resultType, Void.class)) {
                    return buildErrorResult(new HttpResponseException(response));
                }

                if (resultType == null) {
                    return null;
                } else if (matchesType(resultType, Void.class)) {
                    // No body is read; only the status and headers are kept.
                    return new RequestResult2<>(Void.class, response.getStatusCode(), response.getHeaders());
                } else if (matchesType(resultType, String.class)) {
                    // Registered with the closer so the finally block closes it even if reading
                    // throws; with no charset given, the reader decodes with the platform default.
                    Reader reader = resourceHolder.register(
                            new InputStreamReader(response.getContent()));

                    return new RequestResult2<>(
                            CharStreams.toString((InputStreamReader) reader),
                            response.getStatusCode(),
                            response.getHeaders());
                } else if (matchesType(resultType, byte[].class)) {
                    InputStream stream = resourceHolder.register(response.getContent());
                    return new RequestResult2<>(
                            readAllBytes(stream),
                            response.getStatusCode(),
                            response.getHeaders());
                } else {
                    Reader reader = resourceHolder.register(new InputStreamReader(response.getContent()));

                    Object result;
                    // Only a result type whose raw class is List or a supertype of List uses
                    // parseList; concrete list classes such as ArrayList go to parseObject.
                    if (matchesType(resultType, List.class)) {
                        result = GsonUtils.parseList(
                                reader,
                                resultType);
                    } else {
                        result = GsonUtils.parseObject(reader, resultType);
                    }
                    // Same Parcelable-or-Serializable rule as for errors; this RuntimeException
                    // leaves execute uncaught.
                    if (!(result instanceof Parcelable || result instanceof Serializable)) {
                        String m = "The result returned from fromJsonObject method for class " +
                                resultType + " is not a Parcelable nor Serializable.";
                        throw new RuntimeException(m);
                    }
                    return new RequestResult2<>(result, response.getStatusCode(), response.getHeaders());
                }
            } catch (HttpResponseException e) {
                logFailure(request, e);
                return buildErrorResult(e);
            } catch (IOException | JsonParseException | IllegalCharsetNameException e) {
                logFailure(request, e);
                return new RequestResult2<>(e);
            }
        } finally {
            // Closing runs first, so registered readers and streams are released before the
            // response is disconnected; failures in either step are only logged and never replace
            // the returned value.
            try {
                resourceHolder.close();
            } catch (IOException e) {
                if (AppLogger.warnEnabled) {
                    AppLogger.warn("RequestRunner", String.format(Locale.US,
                            "Closing request failed %s %s %s",
                            request.getRequestMethod(),
                            request.getUrl(),
                            e));
                }
            }
            // Null when request.execute threw, leaving nothing to disconnect.
            if (response != null) {
                try {
                    response.disconnect();
                } catch (IOException e) {
                    if (AppLogger.warnEnabled) {
                        AppLogger.warn("RequestRunner", String.format(Locale.US,
                                "Disconnecting request failed %s %s %s",
                                request.getRequestMethod(),
                                request.getUrl(),
                                e));
                    }
                }
            }
        }
    }


}
