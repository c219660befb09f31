package app.cloud;

import com.jalvazo.platform.sky.data.common.JalvaZoException;
import com.jalvazo.platform.sky.model.cloud.privivio.ClockFaceReport;

/**
 * Repository view of the clock face endpoints. Unlike the service, limit and skip are plain ints
 * and must be given.
 */
public interface ClockFaceRepository {
   Object getCategories(kotlin.coroutines.Continuation continuation);

   Object getIcons(long category, int limit, int skip, String search, kotlin.coroutines.Continuation continuation) throws JalvaZoException;

   Object reportClockFace(String iconId, ClockFaceReport report, kotlin.coroutines.Continuation continuation);
}
