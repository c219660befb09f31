package app.cloud

import com.jalvazo.platform.sky.model.privivio.ClockFaceCategory

import com.jalvazo.platform.sky.data.common.JalvaZoException
import com.jalvazo.platform.sky.model.cloud.privivio.ClockFaceReport

/**
 * Repository view of the clock face endpoints. Unlike the service, limit and skip are plain ints
 * and must be given.
 */
interface ClockFaceRepository {
suspend fun getCategories(): List<ClockFaceCategory>

suspend fun getIcons(id: Long, page: Int, pageSize: Int, query: String): List<Any?>

suspend fun reportClockFace(id: String, report: ClockFaceReport)
}
