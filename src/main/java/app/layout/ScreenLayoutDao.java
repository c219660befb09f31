package app.layout;

import com.jalvazo.platform.sky.data.db.layout.ScreenLayoutEntity;

/**
 * Access to stored screen layouts, keyed by deviceId. The continuation is always the last
 * parameter.
 */
public interface ScreenLayoutDao {
    public Object insert(ScreenLayoutEntity entity, kotlin.coroutines.Continuation continuation);
    public Object updatePanelsCount(String deviceId, int panelsCount, kotlin.coroutines.Continuation continuation);
    public Object updateImagePath(String deviceId, String imagePath, kotlin.coroutines.Continuation continuation);
    public Object findByDeviceId(String deviceId, kotlin.coroutines.Continuation continuation);

}
