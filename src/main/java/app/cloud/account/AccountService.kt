/*
 * Declares the cloud account operations: registration and login that answer the CloudUser,
 * password and e-mail changes, connection removal, account deletion, and fetching the user's info
 * and connections. All are suspending except storeCloudUser, which takes a possibly null DtoCloud.
 */
package app.cloud.account

import com.jalvazo.platform.sky.model.CloudUser
import com.jalvazo.platform.sky.model.cloud.account.AccountConnection

import com.jalvazo.platform.sky.model.DtoCloud
import com.jalvazo.platform.sky.model.cloud.account.Email
import com.jalvazo.platform.sky.model.cloud.account.Password
import com.jalvazo.platform.sky.model.cloud.account.UserName


interface AccountService {
suspend fun updateProfile(currentPassword: String, newPassword: String)

suspend fun updatePreferences(trackTime: Boolean, useMoonAge: Boolean)

/**
 * Both password fields are passed through, and the created user is answered.
 */
suspend fun register(email: Email, userName: UserName, password: Password, confirmPassword: Password): CloudUser

suspend fun deleteAccountWithAuth(deletePasscode: String)

suspend fun requestPasswordReset(email: Email)

suspend fun sendEmailConfirmation(email: Email)

suspend fun requestEmailChange(email: Email)

suspend fun requestEmailChangeWithResult(email: Email)

suspend fun removeConnection(clearConnection: String)

suspend fun logIn(email: Email, password: Password): CloudUser

suspend fun deleteAccount(userAuth: String)

suspend fun removeEmailAddress()

fun storeCloudUser(dtoCloud: DtoCloud?)

suspend fun fetchUserInfo(): CloudUser

suspend fun fetchConnections(): List<AccountConnection>
}
