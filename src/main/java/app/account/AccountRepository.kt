package app.account

import androidx.lifecycle.LiveData

import com.jalvazo.platform.sky.model.CloudUser
import com.jalvazo.platform.sky.model.cloud.account.Email
import com.jalvazo.platform.sky.model.cloud.account.Password
import com.jalvazo.platform.sky.model.cloud.account.UserName


/**
 * Only isLoggedIn and getCurrentUser answer directly, and the three observe methods return LiveData.
 * Every other operation takes a Continuation continuation as its last argument and returns Object.
 */
interface AccountRepository {
	fun isLoggedIn(): Boolean

	fun getCurrentUser(): CloudUser?

	fun observeUser(): LiveData<*>?

	fun observeLoginState(): LiveData<*>?

	fun observeSettings(): LiveData<*>?

	suspend fun signIn(email: Email, password: Password)

	suspend fun signInWithPassword(username: String, password: String)

	suspend fun signUp(email: Email, userName: UserName, password: Password, passwordConfirmation: Password)

	suspend fun confirmCode(connectionId: String)

	suspend fun resendVerification(email: Email)

	suspend fun requestPasswordReset(email: Email)

	suspend fun resetPassword(password: String)

	suspend fun checkEmailExists(email: Email)

	suspend fun logout()

	suspend fun updateUserName(userName: String)

	/**
	 * The two flags are positional and share a type, so swapping them at a call site still
	 * compiles.
	 */
	suspend fun setNotifications(productUpdates: Boolean, newsletter: Boolean)

	suspend fun deleteAccount()

	suspend fun refreshUser()

	suspend fun refreshToken()

	suspend fun fetchProfile()

	suspend fun syncSettings(): CloudUser
}
