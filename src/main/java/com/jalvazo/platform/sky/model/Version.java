/*
 * Wraps a parsed semantic version, so versions compare, hash and print by the rules of the SemVer
 * type.
 */
package com.jalvazo.platform.sky.model;

import kotlin.jvm.internal.Intrinsics;
import net.swiftzer.semver.SemVer;
public final class Version {
    private final SemVer semVer;

    /**
     * Ordering follows SemVer, so 1.10.0 sorts after 1.2.0. Version does not implement Comparable,
     * so sorting a list of them needs an explicit comparator.
     */
    public final int compareTo(Version other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return this.semVer.compareTo(other.semVer);
    }

    public Version(String version) {
        Intrinsics.checkNotNullParameter(version, "version");

        this.semVer = SemVer.Companion.parse(version);
    }

    @Override
    public String toString() {
        return this.semVer.toString();
    }

    @Override
    public int hashCode() {
        return this.semVer.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Version)) {
            return false;
        } else {
            // Equality delegates to the wrapped SemVer, just as hashCode does, so the two stay
            // consistent.
            if (!Intrinsics.areEqual(this.semVer, ((Version)other).semVer)) {
                return false;
            }

            return true;
        }
    }
}
