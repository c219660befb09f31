/*
 * Holds six image URL strings, filled from JSON by Gson through the SerializedName keys and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor form a pair
 * that must list the fields in the same order, and CREATOR is the hook the platform uses to
 * rebuild instances.
 */
package com.jalvazo.platform.sky.model.shape_catalog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public final class SyviMexImageUrls implements Parcelable {
    public static final SyviMexImageUrls.CREATOR CREATOR = new SyviMexImageUrls.CREATOR();
    @SerializedName("image")
    private final String image;
    @SerializedName("preview_image")
    private final String previewImage;
    @SerializedName("enjoy_image")
    private final String enjoyImage;
    @SerializedName("mount_image")
    private final String mountImage;
    @SerializedName("connect_image")
    private final String connectImage;
    @SerializedName("get_more_image")
    private final String getMoreImage;

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getPreviewImage() {
        return this.previewImage;
    }

    public final String getEnjoyImage() {
        return this.enjoyImage;
    }

    public final String getMountImage() {
        return this.mountImage;
    }

    public final String getConnectImage() {
        return this.connectImage;
    }

    public final String getGetMoreImage() {
        return this.getMoreImage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.image);
        parcel.writeString(this.previewImage);
        parcel.writeString(this.enjoyImage);
        parcel.writeString(this.mountImage);
        parcel.writeString(this.connectImage);
        parcel.writeString(this.getMoreImage);
    }

    /**
     * Java evaluates arguments left to right, so the six readString calls consume values in the
     * write order above; reordering either side would silently swap URLs between fields.
     */
    public SyviMexImageUrls(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    /**
     * Constructor.
     *
     * @param image        image url.
     * @param previewImage preview image url.
     * @param enjoyImage   enjoy image url.
     * @param mountImage   mount image url.
     * @param connectImage connect image url.
     * @param getMoreImage get more image url.
     */
    public SyviMexImageUrls(String image, String previewImage, String enjoyImage, String mountImage, String connectImage, String getMoreImage) {
        this.image = image;
        this.previewImage = previewImage;
        this.enjoyImage = enjoyImage;
        this.mountImage = mountImage;
        this.connectImage = connectImage;
        this.getMoreImage = getMoreImage;
    }

    /**
     * Companion object.
     */
    public static final class CREATOR implements Parcelable.Creator<SyviMexImageUrls> {
        private CREATOR() {
        }

        @Override
        public SyviMexImageUrls createFromParcel(Parcel parcel) {
            // Delegates to the Parcel constructor, which reads fields in the written order.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new SyviMexImageUrls(parcel);
        }

        @Override
        public SyviMexImageUrls[] newArray(int size) {
            return new SyviMexImageUrls[size];
        }
    }
}
