/*
 * Suspending calls that create a user in a group, delete one by uuid and list users as model
 * objects.
 */
package users

import com.jalvazo.platform.sky.model.DeviceUser
import com.jalvazo.platform.sky.model.UserGroup

interface DeviceUserRepository {
    suspend fun createUser(userGroup: UserGroup): DeviceUser

    suspend fun deleteUser(uuid: String)

    suspend fun getUsers(): List<DeviceUser>
}
