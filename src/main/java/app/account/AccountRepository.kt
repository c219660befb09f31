package app.account

import androidx.lifecycle.LiveData

import com.jalvazo.platform.sky.model.CloudUser
import com.jalvazo.platform.sky.model.cloud.account.AccountConnection
import com.jalvazo.platform.sky.model.cloud.account.Email
import com.jalvazo.platform.sky.model.cloud.account.Password
import com.jalvazo.platform.sky.model.cloud.account.UserName

/**
 * Only isLoggedIn and getCurrentUser answer directly, and the three observe methods return LiveData.
 * Every other operation is a suspend function (from Java: a Continuation as its last argument, returning Object).
 */
interface AccountRepository {
	fun isLoggedIn(): Boolean

	fun getCurrentUser(): CloudUser?

	fun observeUser(): LiveData<Boolean>

	fun observeLoginState(): LiveData<List<AccountConnection>?>

	fun observeSettings(): LiveData<CloudUser?>

	suspend fun signIn(email: Email, password: Password)

	suspend fun signInWithPassword(login: String, password: String)

	suspend fun signUp(email: Email, userName: UserName, password: Password, passwordConfirmation: Password)

	suspend fun confirmCode(code: String)

	suspend fun resendVerification(email: Email)

	suspend fun requestPasswordReset(email: Email)

	suspend fun resetPassword(token: String)

	suspend fun checkEmailExists(email: Email)

	suspend fun logout()

	suspend fun updateUserName(userName: String)

	/**
	 * The two flags are positional and share a type, so swapping them at a call site still
	 * compiles.
	 */
	suspend fun setNotifications(firstFlag: Boolean, secondFlag: Boolean)

	suspend fun deleteAccount()

	suspend fun refreshUser()

	suspend fun refreshToken()

	suspend fun fetchProfile()

	suspend fun syncSettings(): CloudUser
}
