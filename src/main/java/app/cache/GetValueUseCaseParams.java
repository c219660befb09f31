/*
 * Immutable value object carrying a bucket id and a key, both rejected when null at construction.
 * Equality and hashing cover both fields, so two instances built from equal strings can stand in
 * for each other as map keys or in comparisons.
 */
package app.cache;

import kotlin.jvm.internal.Intrinsics;

public final class GetValueUseCaseParams{

    private final String bucketId;
    private final String key;

    public GetValueUseCaseParams(String bucketId, String key) {
        Intrinsics.checkNotNullParameter(bucketId, "bucketId");
        Intrinsics.checkNotNullParameter(key, "key");
        this.bucketId = bucketId;
        this.key = key;
    }

    public final String getBucketId() {
        return bucketId;
    }

    public final String getKey() {
        return key;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetValueUseCaseParams)) {
            return false;
        }

        GetValueUseCaseParams that = (GetValueUseCaseParams) other;
        if (!Intrinsics.areEqual(this.bucketId, that.bucketId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, that.key)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes with the usual 31 multiplier: for bucketId "a" (97) and
        // key "b" (98) the result is 97 * 31 + 98 = 3105. No null guard is needed because the
        // constructor refuses nulls.
        int result = bucketId.hashCode();
        result = result * 31 + key.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "GetValueUseCaseParams(bucketId=" + bucketId + ", key=" + key + ")";
    }
}
