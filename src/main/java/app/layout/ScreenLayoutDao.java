package app.layout;

import com.jalvazo.platform.sky.data.db.layout.ScreenLayoutEntity;

/**
 * Access to stored screen layouts, keyed by deviceId. The continuation is always the last
 * parameter.
 */
public interface ScreenLayoutDao {
    public Object insert(ScreenLayoutEntity entity, Gb.d_2 continuation);
    public Object updatePanelsCount(String deviceId, int panelsCount, Gb.d_2 continuation);
    public Object updateImagePath(String deviceId, String imagePath, Gb.d_2 continuation);
    public Object findByDeviceId(String deviceId, Gb.d_2 continuation);

}
