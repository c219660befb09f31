/*
 * Immutable parameter object for storing a value. The bucket id and key are required and checked
 * for null, while name and value may be null and the sensitivity flag is a plain boolean. Equality
 * covers all five fields, and hashing treats a null name or value as 0. The second constructor
 * takes a bit mask, replaces the selected optional arguments with their defaults and then
 * delegates to the main constructor.
 */
package app.cache;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PutValueUseCaseParams{

    private final String bucketId;
    private final String key;
    private final String name;
    private final String value;
    private final boolean isSensitive;


    public PutValueUseCaseParams(String bucketId, String key, String name, String value, boolean isSensitive) {
        Intrinsics.checkNotNullParameter(bucketId, "bucketId");
        Intrinsics.checkNotNullParameter(key, "key");
        this.bucketId = bucketId;
        this.key = key;
        this.name = name;
        this.value = value;
        this.isSensitive = isSensitive;
    }

    public final String getBucketId() {
        return bucketId;
    }

    public final String getKey() {
        return key;
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }

    public final boolean isSensitive() {
        return isSensitive;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PutValueUseCaseParams)) {
            return false;
        }

        PutValueUseCaseParams that = (PutValueUseCaseParams) other;
        if (!Intrinsics.areEqual(this.bucketId, that.bucketId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, that.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, that.value)) {
            return false;
        }
        if (this.isSensitive != that.isSensitive) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = bucketId.hashCode();
        result = result * 31 + key.hashCode();
        // A null name or value contributes 0, which matches equals, where two nulls compare equal.
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        result = result * 31 + (this.value == null ? 0 : this.value.hashCode());
        // The flag is added last as 1 or 0, so two otherwise identical instances that differ only
        // in sensitivity have hashes exactly 1 apart.
        result = result * 31 + (this.isSensitive ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PutValueUseCaseParams(bucketId=" + bucketId + ", key=" + key + ", name=" + name + ", value=" + value + ", isSensitive=" + isSensitive + ")";
    }

    // Applies default values for the parameters whose bits are set in the mask.
    public PutValueUseCaseParams(String bucketId, String key, String name, String value, boolean isSensitive, int mask, DefaultConstructorMarker marker) {
        // Bit 4 clears name, bit 8 clears value and bit 0x10 forces isSensitive to false. No other
        // bits are tested, so bucketId and key always pass through unchanged. For mask 0x0C both
        // name and value become null, while isSensitive keeps the value given.
        this(bucketId, key, (mask & 4) != 0 ? null : name, (mask & 8) != 0 ? null : value, (mask & 0x10) != 0 ? false : isSensitive);
    }
}
