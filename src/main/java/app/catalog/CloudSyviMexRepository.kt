package app.catalog

import com.jalvazo.platform.sky.model.cloud.shape_catalog.CloudShape

/**
 * The cloud's shape catalogue: one shape by id, drawn at the given angle.
 */
interface CloudSyviMexRepository {
    suspend fun fetchShape(id: String, angle: Int?): CloudShape
}
