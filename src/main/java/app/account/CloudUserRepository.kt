/*
 * Holds the signed-in CloudUser in AppPreferences and mirrors it in a lazily created LiveData,
 * while a second LiveData carries the list of AccountConnection. Each suspend method calls
 * AccountService and, where it changes the user, passes the result through setUser, which writes
 * preferences before LiveData. At construction the stored user is handed to the service, so calls
 * made later start from the persisted state. Connection lists are posted with postValue, while
 * user changes use setValue directly.
 */
package app.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.cloud.account.AccountService
import app.preferences.AppPreferences
import com.jalvazo.platform.sky.model.CloudUser
import com.jalvazo.platform.sky.model.DtoCloudKt
import com.jalvazo.platform.sky.model.cloud.account.AccountConnection
import com.jalvazo.platform.sky.model.cloud.account.Email
import com.jalvazo.platform.sky.model.cloud.account.Password
import com.jalvazo.platform.sky.model.cloud.account.UserName

@Suppress("BlockingMethodInNonBlockingContext")
class CloudUserRepository(
    private val userApiSource: AccountService,
    private val appPreferences: AppPreferences
) : AccountRepository {

    companion object

    /**
     * Starts as an empty list rather than null, and changes only in reloadUser, which replaces it,
     * and confirmCode, which filters it.
     */
    private val userLiveData: MutableLiveData<List<AccountConnection>?> =
        MutableLiveData(emptyList())

    init {
        // Converts the persisted user with DtoCloudKt.toDtoCloud and gives it to the service
        // before any other call is made.
        userApiSource.storeCloudUser(DtoCloudKt.toDtoCloud(appPreferences.user))
    }

    /**
     * Built on first access and seeded from appPreferences.user, so observers first see the
     * persisted user rather than an empty value.
     */
    private val lazyUserLiveData = lazy {
        MutableLiveData<CloudUser?>().also { it.value = getCurrentUser() }
    }

    private fun requireUserLiveData(): MutableLiveData<CloudUser?> {
        return lazyUserLiveData.value
    }

    override suspend fun signIn(email: Email, password: Password) {
        val user = userApiSource.logIn(email, password)
        setUser(newUser = user)
    }

    override suspend fun signInWithPassword(username: String, password: String) {
        userApiSource.updateProfile(username, password)
    }

    override suspend fun setNotifications(productUpdates: Boolean, newsletter: Boolean) {
        userApiSource.updatePreferences(productUpdates, newsletter)
        // The !! throws when no user is held, for example after clearUser or resetPassword, so
        // this path needs a signed-in user.
        val currentUser = requireUserLiveData().value!!
        setUser(
            newUser = currentUser.copy(
                subscriptions = CloudUser.Subscriptions(
                    news = productUpdates,
                    promotions = newsletter
                )
            )
        )
    }

    override suspend fun signUp(
        email: Email,
        userName: UserName,
        password: Password,
        passwordConfirmation: Password
    ) {
        val user = userApiSource.register(
            email = email,
            userName = userName,
            password = password,
            confirmPassword = passwordConfirmation
        )
        setUser(newUser = user)
    }

    override suspend fun confirmCode(connectionId: String) {
        userApiSource.deleteAccountWithAuth(connectionId)
        // Keeps every connection whose id differs, in the same order; a null list stays null, and
        // postValue lets this run off the main thread.
        userLiveData.postValue(userLiveData.value?.filter { it.id != connectionId })
    }

    override suspend fun requestPasswordReset(email: Email) {
        userApiSource.requestPasswordReset(email)
    }

    override suspend fun resendVerification(email: Email) {
        userApiSource.requestEmailChange(email)
        setUser(userApiSource.fetchUserInfo())
    }

    override suspend fun updateUserName(userName: String) {
        userApiSource.removeConnection(userName)
        val currentUser = requireUserLiveData().value!!
        setUser(newUser = currentUser.copy(name = userName))
    }

    override suspend fun checkEmailExists(email: Email) {
        userApiSource.requestEmailChangeWithResult(email)
    }

    override suspend fun logout() {
        setUser(userApiSource.fetchUserInfo())
    }

    override fun getCurrentUser(): CloudUser? {
        return appPreferences.user
    }

    override suspend fun refreshUser() {
        val currentUser = requireUserLiveData().value
        // Nothing is sent unless the held user has a non-null newEmail.
        currentUser?.newEmail?.let {
            userApiSource.sendEmailConfirmation(Email(it))
        }
    }

    /**
     * Emits true while a user is held and false once it is cleared to null.
     */
    override fun observeUser() = requireUserLiveData().map { it != null }

    /**
     * Clears preferences first, then the service copy, then the LiveData; setValue must run on the
     * main thread.
     */
    fun clearUser() {
        appPreferences.user = null
        userApiSource.storeCloudUser(null)
        requireUserLiveData().value = null
    }

    override suspend fun deleteAccount() {
        clearUser()
    }

    override suspend fun fetchProfile() {
        reloadUser()
    }

    suspend fun reloadUser(): List<AccountConnection> {
        val connections = userApiSource.fetchConnections()
        userLiveData.postValue(connections)
        return connections
    }

    override fun observeLoginState(): LiveData<List<AccountConnection>?> = userLiveData

    /**
     * Preferences are written first, so getCurrentUser and isLoggedIn already agree with what
     * observers receive.
     */
    fun setUser(newUser: CloudUser) {
        appPreferences.user = newUser
        requireUserLiveData().value = newUser
    }

    override suspend fun refreshToken() {
        userApiSource.removeEmailAddress()
        setUser(userApiSource.fetchUserInfo())
    }

    override suspend fun syncSettings(): CloudUser {
        return userApiSource.fetchUserInfo()
    }

    override fun observeSettings(): LiveData<CloudUser?> = requireUserLiveData()

    override suspend fun resetPassword(password: String) {
        userApiSource.deleteAccount(password)
        // Clears preferences and LiveData but leaves the service's stored user untouched, unlike
        // clearUser.
        appPreferences.user = null
        requireUserLiveData().value = null
    }

    /**
     * Reads preferences, not the LiveData, so it holds even before the lazy LiveData exists.
     */
    override fun isLoggedIn(): Boolean {
        return appPreferences.user != null
    }
}
