package jsonrequest;

import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;

import java.util.Arrays;
import java.util.Collections;

import com.google.api.client.googleapis.services.AbstractGoogleClient;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonObjectParser;

/**
 * Base client built from a {@link Builder}.
 *
 */
public abstract class JsonRequest extends AbstractGoogleClient
{
    /**
     * Creates the client from the given builder.
     *
     * @param pClientRequestBuilder  the builder holding the transport, URLs, settings and request initializer.
     */
    protected JsonRequest(Builder pClientRequestBuilder)
    {
        super(pClientRequestBuilder);
    }

    /**
     * Return the settings taken from {@link #getObjectParser()}.
     */
    public final JsonFactory getSettings()
    {
        // The settings are read through getObjectParser(), so they always match the value built in the Builder.
        return getObjectParser().getJsonFactory();
    }

    /**
     * Returns the value built from the settings in the {@link Builder} constructor.
     */
    @Override
    public JsonObjectParser getObjectParser()
    {
        // The cast holds for any client made through this Builder, because its constructor always
        // passes a JsonObjectParser built from the settings.
        return (JsonObjectParser) super.getObjectParser();
    }

    /**
     * Build the JsonRequest.
     */
    public static abstract class Builder extends AbstractGoogleClient.Builder
    {
        /**
         * Creates the builder.
         *
         * @param pTransport              the request transport.
         * @param pLogSettings            the settings the built value is created from.
         * @param pRootUrl                the request root URL.
         * @param pServicePath            the request servicePath.
         * @param pHttpRequestInitializer the request initializer.
         * @param hasData                 whether the "data" and "error" keys are passed on with the settings.
         */
        protected Builder(HttpTransport pTransport, JsonFactory pLogSettings, String pRootUrl, String pServicePath,
            HttpRequestInitializer pHttpRequestInitializer, boolean hasData)
        {
            // With hasData the built value gets the keys "data" and "error"; without it, an empty
            // set. JsonDataRequest checks whether this collection is empty to decide whether to
            // pass "data" on.
            super(pTransport, pRootUrl, pServicePath, new JsonObjectParser.Builder(pLogSettings).setWrapperKeys(hasData ? Arrays.asList("data", "error") : Collections.<String>emptySet()).build(), pHttpRequestInitializer);
        }

        /**
         * Sets the application name.
         */
        public Builder setApplicationName(String applicationName)
        {
            // Narrows the return type so chained calls keep the Builder type.
            return (Builder) super.setApplicationName(applicationName);
        }

        @Override
        public Builder setRootUrl(String pBaseUrl)
        {
            return (JsonRequest.Builder) super.setRootUrl(pBaseUrl);
        }

        @Override
        public Builder setServicePath(String pServicePath)
        {
            return (JsonRequest.Builder) super.setServicePath(pServicePath);
        }

        public abstract JsonRequest build();
    }
}
