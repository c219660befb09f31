/*
 * Holds one app preview's icon and screen, each as an optional drawable and an optional URI, with
 * value equality and hashing over all four fields.
 */
package app.preview;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Represents an app preview item
 */
public final class AppPreviewItem {
    /**
     * Any of the four may be null; AppPreviewAdapter shows screen first and falls back to
     * screenshotUri.
     */
    private Drawable icon;
    private Uri iconUri;
    private Drawable screen;
    private Uri screenshotUri;

    public AppPreviewItem(Drawable drawable, Uri uri, Drawable drawable2, Uri uri2) {
        this.icon = drawable;
        this.iconUri = uri;
        this.screen = drawable2;
        this.screenshotUri = uri2;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final Uri getIconUri() {
        return this.iconUri;
    }

    public final Drawable getScreen() {
        return this.screen;
    }

    public final Uri getScreenshotUri() {
        return this.screenshotUri;
    }

    /**
     * Folds fields in declaration order as h = (h + fieldHash) * 31, with the last field added
     * without multiplying, and a null field counting as 0; all four null gives 0, and only
     * screenshotUri set gives just its hash.
     */
    public int hashCode() {
        Drawable drawable = this.icon;
        int i = 0;
        int iHashCode = (drawable == null ? 0 : drawable.hashCode()) * 31;
        Uri uri = this.iconUri;
        int iHashCode2 = (iHashCode + (uri == null ? 0 : uri.hashCode())) * 31;
        Drawable drawable2 = this.screen;
        int iHashCode3 = (iHashCode2 + (drawable2 == null ? 0 : drawable2.hashCode())) * 31;
        Uri uri2 = this.screenshotUri;
        if (uri2 != null) {
            i = uri2.hashCode();
        }
        return iHashCode3 + i;
    }

    public String toString() {
        return "AppPreviewItem(icon=" + this.icon + ", iconUri=" + this.iconUri + ", screen=" + this.screen + ", screenshotUri=" + this.screenshotUri + ')';
    }

    /**
     * Equal only to another AppPreviewItem whose four fields are pairwise equal, with null
     * matching null; drawables are compared with their own equals, which Drawable itself doesn't
     * override.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppPreviewItem)) {
            return false;
        }
        final AppPreviewItem appPreviewItem = (AppPreviewItem) obj;
        if (!Intrinsics.areEqual(this.icon, appPreviewItem.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconUri, appPreviewItem.iconUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screen, appPreviewItem.screen)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenshotUri, appPreviewItem.screenshotUri);
    }
}
