/*
 * Value holder for a privacy agreement's confirmed version, current version and text URL. Equality
 * is checked field by field, the hash combines the fields with a factor of 31, and toString gives
 * a readable form. Any of the three fields may be null, and both equals and hashCode handle null
 * the same way, so equal instances always hash alike.
 */
package app.device.db;

import kotlin.jvm.internal.Intrinsics;

public final class DevicePrivacyAgreement2 {
    private Integer confirmedVersion;
    private final Integer currentVersion;
    private final String textUrl;

    public final Integer getConfirmedVersion() {
        return this.confirmedVersion;
    }

    public final Integer getCurrentVersion() {
        return this.currentVersion;
    }

    public final String getTextUrl() {
        return this.textUrl;
    }

    public DevicePrivacyAgreement2(Integer confirmedVersion, Integer currentVersion, String textUrl) {
        this.confirmedVersion = confirmedVersion;
        this.currentVersion = currentVersion;
        this.textUrl = textUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DevicePrivacyAgreement2)) {
            return false;
        }
        DevicePrivacyAgreement2 devicePrivacyAgreement2 = (DevicePrivacyAgreement2) other;
        // Fields are compared in declaration order and the first mismatch returns false. A null on
        // both sides counts as a match.
        if (!Intrinsics.areEqual(this.confirmedVersion, devicePrivacyAgreement2.confirmedVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentVersion, devicePrivacyAgreement2.currentVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textUrl, devicePrivacyAgreement2.textUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer num = this.confirmedVersion;
        int i = 0;
        // The hash is ((h(confirmed) * 31) + h(current)) * 31 + h(textUrl), with null counted as
        // 0. For example, confirmed 2, current 3 and a null URL give (62 + 3) * 31 = 2015.
        int intVal = (num == null ? 0 : num.hashCode()) * 31;
        Integer num2 = this.currentVersion;
        if (num2 == null) {
            num2 = 0;
        }
        int hashCode = num2.hashCode();


        int i2 = (intVal + hashCode) * 31;
        String str = this.textUrl;
        if (str != null) {
            i = str.hashCode();
        }
        return i2 + i;
    }

    @Override
    public String toString() {
        Integer num = this.confirmedVersion;
        Integer num2 = this.currentVersion;
        String str = this.textUrl;
        return "DevicePrivacyAgreementEntity(confirmedVersion=" + num + ", currentVersion=" + num2 + ", textUrl=" + str + ")";
    }
}
