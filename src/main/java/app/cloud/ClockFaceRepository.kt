package app.cloud

import com.jalvazo.platform.model.web.IconInfo
import com.jalvazo.platform.sky.data.common.JalvaZoException
import com.jalvazo.platform.sky.model.cloud.privivio.ClockFaceReport
import com.jalvazo.platform.sky.model.privivio.ClockFaceCategory

/**
 * Domain-side access to the icon catalogue: categories, a searched page of icons, and a report on
 * one icon.
 */
interface ClockFaceRepository {
   suspend fun getCategories(): List<ClockFaceCategory>

   /**
    * The annotation declares JalvaZoException for Java callers. The limit and skip values select
    * the page.
    */
   @Throws(JalvaZoException::class)
   suspend fun getIcons(category: Long, limit: Int, skip: Int, search: String): List<IconInfo>

   suspend fun reportClockFace(iconId: String, report: ClockFaceReport)
}
