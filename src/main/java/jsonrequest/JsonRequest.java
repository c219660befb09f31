package jsonrequest;

import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;

import java.util.Arrays;
import java.util.Collections;

import k4.c_2;
import k4.e_2;

/**
 * Base client built from a {@link Builder}.
 *
 */
public abstract class JsonRequest extends f4.a_2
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
     * Return the settings taken from {@link #d()}.
     */
    public final c_2 getSettings()
    {
        // The settings are read through d(), so they always match the value built in the Builder.
        return d().b();
    }

    /**
     * Returns the value built from the settings in the {@link Builder} constructor.
     */
    @Override
    public e_2 d()
    {
        // The cast holds for any client made through this Builder, because its constructor always
        // passes an e_2 built from the settings.
        return (e_2) super.d();
    }

    /**
     * Build the JsonRequest.
     */
    public static abstract class Builder extends f4.a_2.a_3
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
        protected Builder(HttpTransport pTransport, c_2 pLogSettings, String pRootUrl, String pServicePath,
            HttpRequestInitializer pHttpRequestInitializer, boolean hasData)
        {
            // With hasData the built value gets the keys "data" and "error"; without it, an empty
            // set. JsonDataRequest checks whether this collection is empty to decide whether to
            // pass "data" on.
            super(pTransport, pRootUrl, pServicePath, new e_2.a_2(pLogSettings).b(hasData ? Arrays.asList("data", "error") : Collections.emptySet()).a(), pHttpRequestInitializer);
        }

        /**
         * Sets the application name.
         */
        public Builder setApplicationName(String applicationName)
        {
            // Narrows the return type so chained calls keep the Builder type.
            return (Builder) super.a(applicationName);
        }

        @Override
        public Builder b(String pBaseUrl)
        {
            return (JsonRequest.Builder) super.b(pBaseUrl);
        }

        @Override
        public Builder c(String pServicePath)
        {
            return (JsonRequest.Builder) super.c(pServicePath);
        }

        public abstract JsonRequest build();
    }
}
