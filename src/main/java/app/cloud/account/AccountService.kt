package app.cloud.account

import com.jalvazo.platform.sky.model.CloudUser
import com.jalvazo.platform.sky.model.DtoCloud
import com.jalvazo.platform.sky.model.cloud.account.AccountConnection
import com.jalvazo.platform.sky.model.cloud.account.Email
import com.jalvazo.platform.sky.model.cloud.account.Password
import com.jalvazo.platform.sky.model.cloud.account.UserName


/**
 * Each method but storeCloudUser is a suspend function taking a Continuation and returning Object.
 */
interface AccountService {
suspend fun updateProfile(name: String, email: String)

   /**
    * Preferences are plain booleans here, although the network call accepts nullable fields.
    */
suspend fun updatePreferences(news: Boolean, promotions: Boolean)

suspend fun register(email: Email, name: UserName, password: Password, passwordConfirmation: Password): CloudUser

   /**
    * Both account deletion methods take the same user auth value.
    */
suspend fun deleteAccountWithAuth(userAuth: String)

suspend fun requestPasswordReset(email: Email)

suspend fun sendEmailConfirmation(email: Email)

suspend fun requestEmailChange(email: Email)

suspend fun requestEmailChangeWithResult(email: Email)

suspend fun removeConnection(connectionId: String)

suspend fun logIn(email: Email, password: Password): CloudUser

suspend fun deleteAccount(userAuth: String)

suspend fun removeEmailAddress()

   /**
    * The only member that is not a suspend function.
    */
fun storeCloudUser(cloud: DtoCloud?)

suspend fun fetchUserInfo(): CloudUser

suspend fun fetchConnections(): List<AccountConnection>
}
