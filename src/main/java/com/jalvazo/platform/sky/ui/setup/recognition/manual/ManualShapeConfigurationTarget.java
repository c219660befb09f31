/*
 * Navigation outcomes of the manual shape configuration flow, one nested final class per outcome,
 * each carrying its own data. A consumer dispatches on instanceof, as the verify fragment does.
 * Every subclass calls the public marker constructor with null, which delegates to the private
 * no-argument constructor. Each subclass has value semantics: equals compares the carried fields,
 * hashCode is derived from them, and toString prints the class name together with its fields.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.manual;

import app.network.errors.CommunicationError;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Configuration flow of the manual shape during the setup.
 */
public abstract class ManualShapeConfigurationTarget {

    /**
     * Private, so code outside this class reaches it only through the marker constructor.
     */
    private ManualShapeConfigurationTarget() {
    }

    /**
     * The marker argument is ignored; every nested class passes null.
     */
    public ManualShapeConfigurationTarget(
            DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * Error reported by the cloud.
     */
    public static final class CloudError extends ManualShapeConfigurationTarget {
        /**
         * Never null once the object is built, because the constructor rejects null.
         */
        private final CommunicationError cause;

        public CloudError(CommunicationError cause) {
            super(null);
            // A null cause throws here, so equals, hashCode and toString can use the field without
            // further checks.
            Intrinsics.checkNotNullParameter(cause, "cause");
            this.cause = cause;
        }

        public final CommunicationError getCause() {
            return this.cause;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The exact-type check means a CloudError never equals a DeviceError, even when both
            // hold the same cause.
            if (!(obj instanceof CloudError)) {
                return false;
            }
            CloudError cloudError = (CloudError) obj;
            return Intrinsics.areEqual(this.cause, cloudError.cause);
        }

        public int hashCode() {
            // Consistent with equals: equal causes give equal hashes.
            return this.cause.hashCode();
        }

        public String toString() {
            return "CloudError(cause=" + this.cause + ")";
        }
    }

    /**
     * Shape configuration is finished.
     */
    public static final class ConfigurationFinish extends ManualShapeConfigurationTarget {
        private final String deviceId;

        public ConfigurationFinish(String deviceId) {
            super(null);
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            // Rejects a null device id, so hashCode can call deviceId.hashCode() directly.
            this.deviceId = deviceId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ConfigurationFinish)) {
                return false;
            }
            ConfigurationFinish configurationFinish = (ConfigurationFinish) obj;
            // Equality depends only on the device id, so two finish targets for the same device
            // compare equal.
            return Intrinsics.areEqual(this.deviceId, configurationFinish.deviceId);
        }

        public int hashCode() {
            return this.deviceId.hashCode();
        }

        public String toString() {
            return "ConfigurationFinish(deviceId=" + this.deviceId + ")";
        }
    }

    /**
     * Shape configuration is finished successfully.
     */
    public static final class ConfigurationSuccess extends ManualShapeConfigurationTarget {
        private final String deviceId;

        public ConfigurationSuccess(String deviceId) {
            super(null);
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            // A null device id throws here rather than later in hashCode.
            this.deviceId = deviceId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ConfigurationSuccess)) {
                return false;
            }
            ConfigurationSuccess configurationSuccess = (ConfigurationSuccess) obj;
            // Equal only to another success target with the same device id; a ConfigurationFinish
            // with the same id is a different type and never matches.
            return Intrinsics.areEqual(this.deviceId, configurationSuccess.deviceId);
        }

        public int hashCode() {
            return this.deviceId.hashCode();
        }

        public String toString() {
            return "ConfigurationSuccess(deviceId=" + this.deviceId + ")";
        }
    }

    /**
     * Error reported by the device.
     */
    public static final class DeviceError extends ManualShapeConfigurationTarget {
        private final CommunicationError cause;

        public DeviceError(CommunicationError cause) {
            super(null);
            Intrinsics.checkNotNullParameter(cause, "cause");
            // Same null rule as CloudError: the cause is required.
            this.cause = cause;
        }

        public final CommunicationError getCause() {
            return this.cause;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The class check keeps device and cloud errors apart, so a DeviceError never matches
            // a CloudError with the same cause.
            if (!(obj instanceof DeviceError)) {
                return false;
            }
            DeviceError deviceError = (DeviceError) obj;
            return Intrinsics.areEqual(this.cause, deviceError.cause);
        }

        public int hashCode() {
            // Delegates to the cause, matching the equality rule above.
            return this.cause.hashCode();
        }

        public String toString() {
            return "DeviceError(cause=" + this.cause + ")";
        }
    }

    /**
     * Shape catalog to choose from.
     */
    public static final class SyviMex extends ManualShapeConfigurationTarget {
        /**
         * Any int is accepted; the constructor does no range check.
         */
        private final int panelCount;

        public final int getPanelCount() {
            return this.panelCount;
        }

        public SyviMex(int i) {
            super(null);
            this.panelCount = i;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SyviMex)) {
                return false;
            }
            // Two instances match exactly when their panel counts are the same.
            return this.panelCount == ((SyviMex) obj).panelCount;
        }

        public int hashCode() {
            // The count itself is the hash, for example SyviMex(5) hashes to 5.
            return this.panelCount;
        }

        public String toString() {
            // For example, a panel count of 5 prints as SyviMex(panelCount=5).
            return "SyviMex(panelCount=" + this.panelCount + ")";
        }
    }

    /**
     * Shape configuration guide page.
     */
    public static final class ShapeConfigurationGuide extends ManualShapeConfigurationTarget {
        private final String deviceId;

        public final String getDeviceId() {
            return this.deviceId;
        }

        public ShapeConfigurationGuide(String deviceId) {
            super(null);
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            // Rejects a null device id, so getDeviceId always returns a non-null value.
            this.deviceId = deviceId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShapeConfigurationGuide)) {
                return false;
            }
            // Compares device ids with a null-aware equality check; the constructor already rules
            // out null.
            return Intrinsics.areEqual(this.deviceId, ((ShapeConfigurationGuide) obj).deviceId);
        }

        public int hashCode() {
            // Matches equals: the same device id gives the same hash.
            return this.deviceId.hashCode();
        }

        public String toString() {
            return "ShapeConfigurationGuide(deviceId=" + this.deviceId + ")";
        }
    }

    /**
     * Shape preview page.
     */
    public static final class ShapePreview extends ManualShapeConfigurationTarget {
        private final int panelCount;
        private final String shapeId;

        public final int getPanelCount() {
            return this.panelCount;
        }

        public final String getShapeId() {
            return this.shapeId;
        }

        public ShapePreview(int i, String shapeId) {
            super(null);
            // Only shapeId is null-checked; panelCount is a primitive and needs no check.
            Intrinsics.checkNotNullParameter(shapeId, "shapeId");
            this.panelCount = i;
            this.shapeId = shapeId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShapePreview)) {
                return false;
            }
            ShapePreview shapePreview = (ShapePreview) obj;
            // Both fields must match; the int comparison runs first, so differing counts return
            // false before the strings are compared.
            return this.panelCount == shapePreview.panelCount &&
                    Intrinsics.areEqual(this.shapeId, shapePreview.shapeId);
        }

        public int hashCode() {
            // Uses the usual 31-multiplier combination, for example panelCount 3 with shapeId "a"
            // (String hash 97) gives 3 * 31 + 97 = 190; int overflow only wraps the hash value.
            return (this.panelCount * 31) + this.shapeId.hashCode();
        }

        public String toString() {
            // For example, ShapePreview(panelCount=3, shapeId=a).
            return "ShapePreview(panelCount=" + this.panelCount + ", shapeId=" + this.shapeId + ")";
        }
    }

    /**
     * Shape verification page.
     */
    public static final class ShapeVerification extends ManualShapeConfigurationTarget {
        private final String deviceId;

        public ShapeVerification(String deviceId) {
            super(null);
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            // The device id is required; a null value throws at construction time.
            this.deviceId = deviceId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShapeVerification)) {
                return false;
            }
            // Equality depends only on the device id.
            return Intrinsics.areEqual(this.deviceId, ((ShapeVerification) obj).deviceId);
        }

        public int hashCode() {
            // Uses the device id's hash, matching equals.
            return this.deviceId.hashCode();
        }

        public String toString() {
            // For example, a device id of d1 prints as ShapeVerification(deviceId=d1).
            return "ShapeVerification(deviceId=" + this.deviceId + ")";
        }
    }
}
