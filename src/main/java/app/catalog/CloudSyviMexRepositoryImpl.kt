package app.catalog

import app.network.errors.CloudExceptionMapper
import app.syvimex.SyviMexApi
import app.syvimex.ShapeMapperKt
import com.jalvazo.platform.sky.model.cloud.shape_catalog.CloudShape

/**
 * Fetches a shape from the catalogue and maps it; failures leave as the cloud's exceptions.
 */
class CloudSyviMexRepositoryImpl(private val api: SyviMexApi) : CloudSyviMexRepository {
    override suspend fun fetchShape(id: String, angle: Int?): CloudShape = try {
        ShapeMapperKt.toCloudShape(api.fetchShape(id, angle))
    } catch (ex: Exception) {
        throw CloudExceptionMapper.from(ex).toJalvaZoException()
    }
}
