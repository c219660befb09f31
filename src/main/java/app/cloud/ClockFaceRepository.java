package app.cloud;

import com.jalvazo.platform.sky.data.common.JalvaZoException;
import com.jalvazo.platform.sky.model.cloud.privivio.ClockFaceReport;

/**
 * Repository view of the clock face endpoints. Unlike the service, limit and skip are plain ints
 * and must be given.
 */
public interface ClockFaceRepository {
   Object getCategories(Gb.d_2 continuation);

   Object getIcons(long category, int limit, int skip, String search, Gb.d_2 continuation) throws JalvaZoException;

   Object reportClockFace(String iconId, ClockFaceReport report, Gb.d_2 continuation);
}
