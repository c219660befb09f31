/*
 * Immutable view of a device for troubleshooting screens, holding its id, name, optional SSID,
 * product, shape-recognition flag and optional shape URI. getIconRes picks a drawable resource
 * according to the product. Equality and hashing cover all six fields.
 */
package app.troubleshooting;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.device.Product;

public final class TroubleshootingDevice {


    private final String id;


    private final String name;


    private final String ssid;


    private final Product product;
    /**
     * When built by DeviceMapper, this is true for every non-modular product, whatever the source
     * device reports.
     */
    private final boolean isShapeRecognized;
    private final String shapeUri;

    public TroubleshootingDevice(String id, String name, String ssid, Product product, boolean isShapeRecognized, String shapeUri) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(product, "product");

        this.id = id;
        this.name = name;
        this.ssid = ssid;
        this.product = product;
        this.isShapeRecognized = isShapeRecognized;
        this.shapeUri = shapeUri;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Checks SKY first, then TIME2. A product matching neither, TIME included, takes the final
     * branch, so a product that needs its own icon needs a new branch before that one.
     */
    public final int getIconRes() {
        int iconRes;
        if (Intrinsics.areEqual(this.product, Product.SKY.INSTANCE)) {
            iconRes = 2131231332;
        } else if (Intrinsics.areEqual(this.product, Product.TIME2.INSTANCE)) {
            iconRes = 2131230987;
        } else {
            if (Intrinsics.areEqual(this.product, Product.TIME.INSTANCE)) {
                ;
            }

            // Any other product falls back to the TIME icon
            iconRes = 2131230986;
        }

        return iconRes;
    }

    public final String getShapeUri() {
        return this.shapeUri;
    }

    public final String getSsid() {
        return this.ssid;
    }

    public final boolean isShapeRecognized() {
        return this.isShapeRecognized;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TroubleshootingDevice)) {
            return false;
        } else {
            TroubleshootingDevice that = (TroubleshootingDevice) other;
            // Compares fields in declaration order and stops at the first difference; the nullable
            // ssid and shapeUri compare equal when both are null.
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.ssid, that.ssid)) {
                return false;
            } else if (!Intrinsics.areEqual(this.product, that.product)) {
                return false;
            } else if (this.isShapeRecognized != that.isShapeRecognized) {
                return false;
            } else {
                return Intrinsics.areEqual(this.shapeUri, that.shapeUri);
            }
        }
    }

    public int hashCode() {
        // Uses the same 31-multiplier fold in the same field order as equals, with a null ssid or
        // shapeUri contributing 0 and the flag contributing 1 or 0. Id, name and product are read
        // directly because the constructor rejects null for them.
        int result = ((this.id.hashCode() * 31 + this.name.hashCode()) * 31 + (this.ssid == null ? 0 : this.ssid.hashCode())) * 31 + this.product.hashCode();
        result = (result * 31 + (this.isShapeRecognized ? 1 : 0)) * 31 + (this.shapeUri == null ? 0 : this.shapeUri.hashCode());
        return result;
    }

    public String toString() {
        return "TroubleshootingDevice(id=" + this.id + ", name=" + this.name + ", ssid=" + this.ssid + ", product=" + this.product + ", isShapeRecognized=" + this.isShapeRecognized + ", shapeUri=" + this.shapeUri + ")";
    }
}
