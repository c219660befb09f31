/*
 * Event payloads that AddNewDeviceViewModel posts and AddNewDeviceFragment consumes. Every
 * subclass carries the selected Product. OpenAppEvent also carries a primary URI and a fallback
 * URI to open. Subclasses reach the private constructor through the overload that takes a marker
 * argument, passing null for it.
 */
package com.jalvazo.platform.sky.ui.setup;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.device.Product;

public abstract class AddNewDeviceEvent {

    private Product product;

    private AddNewDeviceEvent(Product product) {
        this.product = product;
    }

    public final Product getProduct() {
        return product;
    }

    public AddNewDeviceEvent(Product product, DefaultConstructorMarker defaultConstructorMarker) {
        this(product);
    }

    public static final class GetMoreFeaturesEvent extends AddNewDeviceEvent {
        public GetMoreFeaturesEvent(Product product) {
            super(product, null);
            // The null check comes after super because super must be the first call; a null
            // product still makes construction throw, so no event with a null product is created.
            Intrinsics.checkNotNullParameter(product, "product");
        }
    }

    public static final class MountToTheWallEvent extends AddNewDeviceEvent {
        public MountToTheWallEvent(Product product) {
            super(product, null);
            Intrinsics.checkNotNullParameter(product, "product");
        }
    }

    public static final class OpenAppEvent extends AddNewDeviceEvent {

        private String appUri;
        private String fallbackAppUri;

        public final String getAppUri() {
            return appUri;
        }

        public final String getFallbackAppUri() {
            return fallbackAppUri;
        }

        /**
         * Both URIs must be non-null. The fragment tries appUri first and uses fallbackAppUri only
         * when no activity can handle the first.
         */
        public OpenAppEvent(Product product, String appUri, String fallbackAppUri) {
            super(product, null);
            Intrinsics.checkNotNullParameter(product, "product");
            Intrinsics.checkNotNullParameter(appUri, "appUri");
            Intrinsics.checkNotNullParameter(fallbackAppUri, "fallbackAppUri");
            this.appUri = appUri;
            this.fallbackAppUri = fallbackAppUri;
        }
    }
}
