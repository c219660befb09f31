/*
 * Serves clock-face reports, categories and icon pages from a cloud service whose ClockFaceService
 * proxy comes from the inherited createApi. With no DtoCloud the request type carries no
 * credentials. Otherwise basic-auth credentials are built from its username and password. Each
 * method converts between model and transfer types with a mapper and rethrows any Exception as the
 * exception toJalvaZoException builds, so callers see one error type.
 */
package app.cloud

import android.content.Context
import app.network.errors.CloudExceptionMapper
import app.network2.BaseApiFactory
import com.jalvazo.platform.model.web.IconInfo
import com.jalvazo.platform.sky.model.DtoCloud
import com.jalvazo.platform.sky.model.privivio.ClockFaceCategory
import com.jalvazo.platform.sky.model.cloud.privivio.ClockFaceReport
import net.landevex.BasicAuthCredentials

internal class CloudClient(context: Context, cloud: DtoCloud?) : BaseApiFactory(context), ClockFaceRepository {

    private val api: ClockFaceService = createApi(
        ClockFaceService::class.java,
        if (cloud == null) {
            ApiRequest(
                ApiRequest.RequestType.JALVAZO_CLOUD_WITHOUT_AUTH
            )
        } else {
            ApiRequest(
                ApiRequest.RequestType.JALVAZO_CLOUD,
                credentials = BasicAuthCredentials(cloud.username, cloud.password)
            )
        }
    )

    override suspend fun reportClockFace(id: String, report: ClockFaceReport) {
        try {
            // Mapping runs inside the try, so a failure converting the report is rethrown the same
            // way as a failed request.
            val resource = ClockFaceReportMapperKt.toResource(report)
            api.reportIcon(id, resource)
        } catch (ex: Exception) {
            // Any Exception, CancellationException included, leaves as the exception produced by
            // toJalvaZoException.
            throw CloudExceptionMapper.from(ex).toJalvaZoException()
        }
    }

    override suspend fun getCategories(): List<ClockFaceCategory> {
        return try {
            ClockFaceCategoryMapperKt.toClockFaceCategories(api.getCategories())
        } catch (ex: Exception) {
            throw CloudExceptionMapper.from(ex).toJalvaZoException()
        }
    }

    override suspend fun getIcons(
        id: Long,
        page: Int,
        pageSize: Int,
        query: String
    ): List<IconInfo> {
        return try {
            // The response mapper also runs inside the try, so a response it cannot convert is
            // reported through toJalvaZoException too.
            IconInfoMapperKt.toIconInfoList(api.getIcons(id, page, pageSize, query))
        } catch (ex: Exception) {
            throw CloudExceptionMapper.from(ex).toJalvaZoException()
        }
    }
}
