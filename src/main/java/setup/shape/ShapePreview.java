/*
 * Immutable value pairing a url string, which may be null, with an int angle. equals, hashCode and
 * toString all combine both fields, so two previews with the same url and angle are
 * interchangeable as map keys or set members.
 */
package setup.shape;

import kotlin.jvm.internal.Intrinsics;

public final class ShapePreview {
    private final String url;
    private final int angle;

    public ShapePreview(String url, int angle) {
        this.url = url;
        this.angle = angle;
    }

    public final int getAngle() {
        return this.angle;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShapePreview)) {
            return false;
        } else {
            ShapePreview preview = (ShapePreview)other;
            // areEqual treats two null urls as equal, so previews without a url are compared on
            // angle alone.
            if (!Intrinsics.areEqual(this.url, preview.url)) {
                return false;
            } else {
                return this.angle == preview.angle;
            }
        }
    }

    @Override
    public int hashCode() {
        String url = this.url;

        int urlHash;
        if (url == null) {
            urlHash = 0;
        } else {
            urlHash = url.hashCode();
        }

        // A null url hashes to 0. For example, a null url with angle 90 gives 0 * 31 + 90 = 90,
        // and the same angle with a non-null url adds 31 times that url's hash.
        return urlHash * 31 + this.angle;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ShapePreview(url=");
        builder.append(this.url);
        builder.append(", angle=");
        builder.append(this.angle);
        builder.append(")");
        return builder.toString();
    }
}
