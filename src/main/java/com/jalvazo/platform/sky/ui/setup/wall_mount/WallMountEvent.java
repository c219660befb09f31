/*
 * Models the events that the wall-mount screens emit as three immutable value classes: a
 * get-more-features request carrying a product code, a learn-more request carrying a URL, and
 * SyviMex carrying a screen layout type and a panel count. Subclasses reach the private
 * no-argument constructor through the public constructor that takes a marker, passing null. Each
 * event checks its object fields for null when it is built and defines equals, hashCode and
 * toString over all its fields, so two events with the same data compare equal.
 */
package com.jalvazo.platform.sky.ui.setup.wall_mount;

import com.jalvazo.platform.sky.model.layout.ScreenLayoutType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class WallMountEvent {

    private WallMountEvent() {
    }

    /**
     * The marker argument is never read; it only gives subclasses a visible constructor that
     * forwards to the private one.
     */
    public WallMountEvent(DefaultConstructorMarker marker) {
        this();
    }

    public static final class GetMoreFeatures extends WallMountEvent {

        private final String productCode;

        public final String getProductCode() {
            return this.productCode;
        }

        public GetMoreFeatures(final String productCode) {
            super(null);
            // Throws on a null productCode, so hashCode below can call productCode.hashCode()
            // without a null check.
            Intrinsics.checkNotNullParameter(productCode, "productCode");
            this.productCode = productCode;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof GetMoreFeatures)) {
                return false;
            } else {
                GetMoreFeatures otherEvent = (GetMoreFeatures)other;
                if (!Intrinsics.areEqual(this.productCode, otherEvent.productCode)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            return this.productCode.hashCode();
        }

        @Override
        public String toString() {
            return "GetMoreFeatures(productCode=" + this.productCode + ")";
        }
    }

    public static final class LearnMoreAboutScreens extends WallMountEvent {

        private final String url;

        public final String getUrl() {
            return this.url;
        }

        public LearnMoreAboutScreens(final String url) {
            super(null);
            // A null url throws here, so hashCode never dereferences null.
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof LearnMoreAboutScreens)) {
                return false;
            } else {
                LearnMoreAboutScreens otherEvent = (LearnMoreAboutScreens)other;
                if (!Intrinsics.areEqual(this.url, otherEvent.url)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            return this.url.hashCode();
        }

        @Override
        public String toString() {
            return "LearnMoreAboutScreens(url=" + this.url + ")";
        }
    }

    /**
     * Carries a layout type and a panel count; panelCount is stored as given with no range check,
     * so zero or negative values pass through.
     */
    public static final class SyviMex extends WallMountEvent {

        private final ScreenLayoutType screenType;
        private final int panelCount;

        public final int getPanelCount() {
            return this.panelCount;
        }

        public final ScreenLayoutType getScreenType() {
            return this.screenType;
        }

        public SyviMex(ScreenLayoutType screenType, int panelCount) {
            super(null);
            Intrinsics.checkNotNullParameter(screenType, "screenType");
            this.screenType = screenType;
            this.panelCount = panelCount;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof SyviMex)) {
                return false;
            } else {
                SyviMex otherEvent = (SyviMex) other;
                // screenType is compared by reference rather than with equals, then panelCount by
                // value; both must match for the events to be equal.
                if (this.screenType != otherEvent.screenType) {
                    return false;
                } else {
                    return this.panelCount == otherEvent.panelCount;
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines both fields with a multiplier of 31: a screenType hash of 7 with panelCount
            // 4 gives 7 * 31 + 4 = 221, and int overflow wraps silently.
            int screenTypeHash = this.screenType.hashCode();
            return screenTypeHash * 31 + this.panelCount;
        }

        @Override
        public String toString() {
            ScreenLayoutType screenType = this.screenType;
            int panelCount = this.panelCount;
            return "SyviMex(screenType=" + screenType + ", panelCount=" + panelCount + ")";
        }
    }
}
