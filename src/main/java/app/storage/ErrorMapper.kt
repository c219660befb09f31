package app.storage

import app.network.errors.CloudExceptionMapper
import com.jalvazo.platform.cloudstorage.CloudStorageException
import com.jalvazo.platform.sky.data.common.JalvaZoException

/** A storage failure as the app reports cloud failures, mapped from the failed call under it. */
object ErrorMapper {
    fun map(e: CloudStorageException): JalvaZoException =
        CloudExceptionMapper.from(e.cause as? Exception ?: e).toJalvaZoException()
}
