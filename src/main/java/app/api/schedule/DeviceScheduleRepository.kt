/*
 * Implements ScheduleRepository for a single device by passing each call to a ScheduleModeApi
 * created for that device. Each method forwards its argument, returns the response or nothing, and
 * turns any exception into a JalvaZo exception through DeviceExceptionMapper.
 */
package app.api.schedule

import android.content.Context
import app.network.errors.DeviceExceptionMapper
import app.network2.BaseApiFactory
import com.jalvazo.platform.model.device.Schedule
import com.jalvazo.platform.model.device.ScheduleEntry
import com.jalvazo.platform.sky.data.network.device.schedule.ScheduleModeApi
import com.jalvazo.platform.sky.data.network.device.schedule.ScheduleSoundRequestBody
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.info.Sound

/**
 * Device schedule repository.
 *
 * @param context Application context.
 * @param dtoNetworkDevice Device information.
 */
class DeviceScheduleRepository(
    context: Context,
    dtoNetworkDevice: DtoNetworkDevice,
) : BaseApiFactory(context), ScheduleRepository {
    /**
     * The API is built once, when the repository is constructed, from the device given then, so
     * every call targets that device; another device needs another repository instance.
     */
    private val api: ScheduleModeApi =
        createApi(
            ScheduleModeApi::class.java,
            ApiRequest(ApiRequest.RequestType.DEVICE, dtoNetworkDevice),
        )

    /**
     * @see ScheduleRepository.getSchedule
     */
    override suspend fun getSchedule(): Schedule =
        try {
            api.getSchedule()
        } catch (throwable: Exception) {
            // Every failure is rethrown through DeviceExceptionMapper, so callers get JalvaZo
            // exceptions, not raw network ones. The other methods do the same.
            throw DeviceExceptionMapper.from(throwable).toJalvaZoException()
        }

    /**
     * @see ScheduleRepository.addEntry
     */
    override suspend fun addEntry(entry: ScheduleEntry): String =
        try {
            // Only the entryId field of the add response reaches the caller; the rest of the
            // response is dropped.
            api.addEntry(entry).entryId
        } catch (throwable: Exception) {
            throw DeviceExceptionMapper.from(throwable).toJalvaZoException()
        }

    /**
     * @see ScheduleRepository.deleteEntry
     */
    override suspend fun deleteEntry(entry: ScheduleEntry) {
        try {
            // Deletion sends only entry.id, so the other fields of the entry play no part.
            api.deleteEntry(entry.id)
        } catch (throwable: Exception) {
            throw DeviceExceptionMapper.from(throwable).toJalvaZoException()
        }
    }

    /**
     * @see ScheduleRepository.updateEntry
     */
    override suspend fun updateEntry(entry: ScheduleEntry) {
        try {
            // The full entry goes as the request body, and its id is passed again as a separate
            // argument.
            api.updateEntry(entry, entry.id)
        } catch (throwable: Exception) {
            throw DeviceExceptionMapper.from(throwable).toJalvaZoException()
        }
    }

    /**
     * @see ScheduleRepository.addSound
     */
    override suspend fun addSound(sound: Sound?) {
        try {
            // A null sound still makes a request: it sends a body with enabled = false, so null
            // becomes an explicit disabled setting rather than being skipped.
            if (sound != null) api.putSound(sound.toRequestBody()) else api.putSound(ScheduleSoundRequestBody(enabled = false))
        } catch (throwable: Exception) {
            throw DeviceExceptionMapper.from(throwable).toJalvaZoException()
        }
    }
}
