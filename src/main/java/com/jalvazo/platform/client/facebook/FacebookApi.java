package com.jalvazo.platform.client.facebook;

import com.jalvazo.platform.client.OutsideHosts;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;

import jsonrequest.JsonRequest;

import com.google.api.client.json.JsonFactory;

import com.google.api.client.util.Key;

/**
 * The client of the Facebook Graph API.
 */
public final class FacebookApi extends JsonRequest {

    /**
     * The builder to construct a new api instance
     */
    public static final class FacebookApiBuilder extends Builder {

        public FacebookApiBuilder(HttpTransport transport, JsonFactory loggerFactory, HttpRequestInitializer credential) {
            // The host and version prefix are fixed for every instance, so callers of this builder
            // cannot change them.
            super(transport, loggerFactory, OutsideHosts.url("https://graph.facebook.com/"), "v5.0.1/", credential, false);
        }

        @Override
        public FacebookApi build() {
            return new FacebookApi(this);
        }
    }

    private FacebookApi(FacebookApiBuilder builder) {
        super(builder);
    }

    /**
     * Each call returns a new builder; a builder holds no state of its own.
     */
    public SearchRequestBuilder search() {
        return new SearchRequestBuilder();
    }

    public MeRequestBuilder me() {
        return new MeRequestBuilder();
    }

    public final class SearchRequestBuilder {

        /**
         * @param query the search term
         * @param type  the type of search
         */
        public SearchRequest build(String query, String type) {
            // Creating the request also registers it with this client. Calling build twice
            // registers two separate requests.
            SearchRequest request = new SearchRequest(query, type);
            FacebookApi.this.addRequest(request);
            return request;
        }

        public final class SearchRequest extends FacebookRequest {

            /**
             * "q" and "type" carry the search term and the search type.
             */
            @Key("q")
            private final String mQuery;

            @Key("type")
            private final String mType;

            protected SearchRequest(String query, String type) {
                // A search answers with a list, so the response type is GraphList. Callers then
                // type the items with getItems.
                super(FacebookApi.this, "GET", "search", null, GraphList.class);
                mQuery = query;
                mType = type;
            }
        }
    }

    public final class MeRequestBuilder {

        public MeRequest build() {
            MeRequest request = new MeRequest();
            FacebookApi.this.addRequest(request);
            return request;
        }

        public final class MeRequest extends FacebookRequest {
            protected MeRequest() {
                // "me" answers with the user the access token belongs to, so the response is read
                // as GraphUser.
                super(FacebookApi.this, "GET", "me", null, GraphUser.class);
            }

        }
    }
}
