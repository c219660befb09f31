/*
 * Copies the six image strings of a catalog item into a CloudShapeImages without changing them.
 */
package app.syvimex;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.data.network.cloud.shape_catalog.SyviMexItemImagesResource;
import com.jalvazo.platform.sky.model.cloud.shape_catalog.CloudShapeImages;

public abstract class ShapeImagesMapperKt {
    public static final CloudShapeImages toCloudShapeImages(SyviMexItemImagesResource syviMexItemImagesResource) {
        Intrinsics.checkNotNullParameter(syviMexItemImagesResource, "<this>");
        String image = syviMexItemImagesResource.getImage();
        String previewImage = syviMexItemImagesResource.getPreviewImage();
        String enjoyImage = syviMexItemImagesResource.getEnjoyImage();
        String mountImage = syviMexItemImagesResource.getMountImage();
        String connectImage = syviMexItemImagesResource.getConnectImage();
        String getMoreImage = syviMexItemImagesResource.getGetMoreImage();
        // The constructor takes its arguments by position, so this order must match its
        // parameters: image, preview, enjoy, mount, connect, get-more.
        return new CloudShapeImages(image, previewImage, enjoyImage, mountImage, connectImage, getMoreImage);
    }
}
