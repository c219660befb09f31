/*
 * Exposes the Camera2 camera id behind a CameraX CameraInfo by unwrapping it to its Camera2
 * implementation.
 */
package camera.compat;

import androidx.camera.camera2.internal.Camera2CameraInfoImpl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.core.util.Preconditions;

public final class Camera2CameraInfo {

    private final Camera2CameraInfoImpl impl;

    public Camera2CameraInfo(Camera2CameraInfoImpl impl) {
        this.impl = impl;
    }

    public static Camera2CameraInfo from(CameraInfo cameraInfo) {
        // The cast fails with ClassCastException if the object is not a CameraInfoInternal. The
        // check below throws IllegalArgumentException when the implementation is not
        // Camera2-backed.
        CameraInfoInternal implUnknown = ((CameraInfoInternal) cameraInfo).getImplementation();
        Preconditions.checkArgument(implUnknown instanceof Camera2CameraInfoImpl,
                "CameraInfo doesn't contain Camera2 implementation.");
        return new Camera2CameraInfo((Camera2CameraInfoImpl) implUnknown);
    }

    public String getCameraId() {
        return impl.getCameraId();
    }
}
