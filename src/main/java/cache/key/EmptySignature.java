/*
 * Singleton Glide key that writes nothing into the disk cache digest, so it leaves a combined key
 * unchanged.
 */
package cache.key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    private static final EmptySignature INSTANCE = new EmptySignature();

    /**
     * The constructor is private; use getInstance to get the shared instance.
     */
    private EmptySignature() {
    }

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
