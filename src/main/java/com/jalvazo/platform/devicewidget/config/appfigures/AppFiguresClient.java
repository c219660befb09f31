/*
 * Builds typed GET requests for a remote JSON API rooted at a fixed host with the "v2/" service
 * path. AppFiguresClientBuilder supplies the transport, JSON factory and request initializer, and
 * build() wraps itself in the client. Each of the three endpoint accessors returns a fresh inner
 * endpoint whose newRequest() creates a request bound to the outer client through
 * AppFiguresClient.this, then passes it to initialize() before returning it. Each request names
 * its relative path and the list type its JSON response is parsed into. Only the products request
 * adds a query parameter.
 */
package com.jalvazo.platform.devicewidget.config.appfigures;

import com.jalvazo.platform.client.OutsideHosts;
import android.text.TextUtils;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;

import java.util.Collection;

import com.google.api.client.json.JsonFactory;
import jsonrequest.JsonRequest;

public final class AppFiguresClient extends JsonRequest {

    /**
     * Private, so clients can only come from AppFiguresClientBuilder.build().
     */
    private AppFiguresClient(AppFiguresClientBuilder builder) {
        super(builder);
    }

    /**
     * Each call returns a new endpoint object; endpoints hold no state beyond the enclosing
     * client.
     */
    public CountriesEndpoint countries() {
        return new CountriesEndpoint();
    }

    public ProductsEndpoint products() {
        return new ProductsEndpoint();
    }

    public StoresEndpoint stores() {
        return new StoresEndpoint();
    }

    public static final class AppFiguresClientBuilder extends JsonRequest.Builder {

        @Override
        public AppFiguresClient build() {
            return new AppFiguresClient(this);
        }

        public AppFiguresClientBuilder(HttpTransport transport, JsonFactory jsonFactory, HttpRequestInitializer requestInitializer) {
            // Every request path below is resolved against this host plus "v2/", so
            // "data/countries" ends up under the v2 path.
            super(transport, jsonFactory, OutsideHosts.url("https://api.appfigures.com/"), "v2/", requestInitializer, false);
        }
    }

    public final class CountriesEndpoint {

        /**
         * initialize() runs before the request is handed out, which lets the client configure it
         * before the caller calls execute().
         */
        public CountriesRequest newRequest() throws java.io.IOException {
            CountriesRequest countries = new CountriesRequest();
            initialize(countries);
            return countries;
        }

        public final class CountriesRequest extends AppFiguresApiRequest {

            protected CountriesRequest() {
                // GET with no body; the response is parsed as AppFiguresCountryList.
                super(AppFiguresClient.this, "GET", "data/countries", null, AppFiguresCountryList.class);
            }
        }
    }

    public final class ProductsEndpoint {

        /**
         * The collection's elements become the "store" query parameter; null or empty means no
         * store filter.
         */
        public ProductsRequest newRequest(Collection collection) throws java.io.IOException {
            ProductsRequest products = new ProductsRequest(collection);
            initialize(products);
            return products;
        }

        public final class ProductsRequest extends AppFiguresApiRequest {
            @Override
            public GenericUrl buildHttpRequestUrl() {
                GenericUrl gparamsmap = super.buildHttpRequestUrl();
                if (storeIds != null && !storeIds.isEmpty())
                    gparamsmap.set("store", TextUtils.join(";", storeIds));
                return gparamsmap;
            }

            protected ProductsRequest(Collection collection) {
                super(AppFiguresClient.this, "GET", "products/mine", null, AppFiguresProductList.class);
                storeIds = collection;
            }

            /**
             * Held by reference, so later changes to the caller's collection show up in URLs built
             * afterwards.
             */
            private final Collection storeIds;
        }
    }

    public final class StoresEndpoint {
        public StoresRequest newRequest() throws java.io.IOException {
            StoresRequest stores = new StoresRequest();
            initialize(stores);
            return stores;
        }

        public final class StoresRequest extends AppFiguresApiRequest {
            protected StoresRequest() {
                // GET on "data/stores"; the response is read as the map-backed
                // AppFiguresStoreList.
                super(AppFiguresClient.this, "GET", "data/stores", null, AppFiguresStoreList.class);
            }
        }
    }
}
