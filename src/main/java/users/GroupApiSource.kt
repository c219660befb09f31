/*
 * Reads, creates and deletes a display's users through a Retrofit DeviceUserApi aimed at that
 * device. Responses become DeviceUser through the mapper functions. Any exception is passed
 * through DeviceExceptionMapper and rethrown as the device exception it builds.
 */
package users

import android.content.Context
import app.network.errors.DeviceExceptionMapper
import com.jalvazo.platform.sky.model.DeviceUser
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.UserGroup
import app.network2.BaseApiFactory

/**
 * The users of one display, read and changed through its local API; failures leave as the
 * device's exceptions.
 */
class GroupApiSource(context: Context, device: DtoNetworkDevice) : BaseApiFactory(context), DeviceUserRepository {
    /**
     * One API instance per source, bound to the device given at construction.
     */
    private val api = createApi(DeviceUserApi::class.java, ApiRequest(ApiRequest.RequestType.DEVICE, device))

    override suspend fun createUser(userGroup: UserGroup): DeviceUser = try {
        // The group goes out as the enum constant's name in lower case: a constant named FOO is
        // sent as "foo".
        DeviceUserMappersKt.toDeviceUser(api.createUser(userGroup.name.lowercase()))
    } catch (e: Exception) {
        throw DeviceExceptionMapper.from(e).toJalvaZoException()
    }

    override suspend fun deleteUser(uuid: String) = try {
        api.deleteUser(uuid)
    } catch (e: Exception) {
        throw DeviceExceptionMapper.from(e).toJalvaZoException()
    }

    override suspend fun getUsers(): List<DeviceUser> = try {
        api.getUsers().map { DeviceUserResourceMapperKt.toDeviceUser(it) }
    } catch (e: Exception) {
        throw DeviceExceptionMapper.from(e).toJalvaZoException()
    }
}
