/*
 * Describes where firmware comes from as one of two nested subclasses, an asset name or a URL,
 * each held in a final field set once in its constructor.
 */
package com.jalvazo.platform.sky.model.firmware;

import androidx.annotation.Keep;

import java.net.URL;

@Keep
public abstract class FirmwareLocation {
    /**
     * Private, so only the nested classes can extend it, and callers can tell the two cases apart
     * with instanceof.
     */
    private FirmwareLocation() {
    }

    public static final class AssetsFolder extends FirmwareLocation {
        private final String assetName;

        public AssetsFolder(String assetName) {
            this.assetName = assetName;
        }

        public final String getAssetName() {
            return assetName;
        }
    }

    public static final class Cloud extends FirmwareLocation {
        private final URL assetUrl;

        public Cloud(URL assetUrl) {
            this.assetUrl = assetUrl;
        }

        public final URL getAssetUrl() {
            return assetUrl;
        }
    }
}
