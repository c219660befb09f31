package app.layout;

import com.jalvazo.platform.sky.model.layout.ScreenLayout;

import java.io.File;

/**
 * Storage of a device's screen layout. Every call is keyed by deviceId and takes a continuation
 * last.
 */
public interface ScreenLayoutStorage {
    public Object saveLayout(String deviceId, ScreenLayout layout, kotlin.coroutines.Continuation continuation);
    public Object deleteLayout(String deviceId, kotlin.coroutines.Continuation continuation);
    public Object updatePanelsCount(String deviceId, int panelsCount, kotlin.coroutines.Continuation continuation);
    public Object updatePreviewImage(String deviceId, File previewImage, kotlin.coroutines.Continuation continuation);

}
