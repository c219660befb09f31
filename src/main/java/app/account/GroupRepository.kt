/*
 * Suspending operations to join a group, load groups and save one, each answering an untyped
 * result.
 */
package app.account

import com.jalvazo.platform.sky.model.UserGroup


interface GroupRepository {
	suspend fun joinGroup(group: String?): Any?

	suspend fun loadGroups(): Any?

	suspend fun saveGroup(userGroup: UserGroup?): Any?
}
