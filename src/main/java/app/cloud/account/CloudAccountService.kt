/*
 * Implements the account operations of AccountService over the cloud user API: registration,
 * login, profile, email, password and deletion requests, plus reading the user and their
 * connections. One BasicAuthCredentials object is built first, handed to the API request in init,
 * and then updated by storeCloudUser, register and logIn. Each suspend method calls one or two
 * UserApi endpoints inside a try block. Every Exception it catches goes through
 * CloudExceptionMapper, except that logIn rethrows JalvaZoException unchanged. Where the call
 * returns a Response, a non-successful status is turned into a domain exception by
 * toJalvaZoException before that catch.
 */
package app.cloud.account

import android.content.Context
import app.network.errors.Base64Encoder
import app.network.errors.CloudExceptionMapper
import app.network.errors.DeviceError
import app.network.errors.ErrorCode
import app.network2.BaseApiFactory
import app.network2.BaseApiFactory.ApiRequest.RequestType.JALVAZO_CLOUD
import app.util2.AppLogger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import com.jalvazo.platform.sky.data.common.JalvaZoException
import com.jalvazo.platform.sky.data.network.device.common.ApiErrorResponse as ErrorResponse
import com.jalvazo.platform.sky.data.network.cloud.user.toCloudUser
import com.jalvazo.platform.sky.model.CloudUser
import com.jalvazo.platform.sky.model.DtoCloud
import com.jalvazo.platform.sky.model.cloud.account.AccountConnection
import com.jalvazo.platform.sky.model.cloud.account.Email
import com.jalvazo.platform.sky.model.cloud.account.Password
import com.jalvazo.platform.sky.model.cloud.account.UserName
import net.landevex.BasicAuthCredentials
import okhttp3.ResponseBody

/**
 * Account-related service implementation using the cloud API
 */
class CloudAccountService(context: Context) : BaseApiFactory(context), AccountService {

    companion object {
        /**
         * Built from the interface's class name, so log lines carry the tag "AccountService"
         * rather than this class's name.
         */
        private val TAG = AccountService::class.simpleName!!
    }

    /**
     * Starts with null username and password; it is changed in place later rather than replaced.
     */
    private val credentials = BasicAuthCredentials(null, null)
    private val gson = Gson()
    private val cloudApi: UserApi

    // ---------------------------------------------------------------------------------
    // Region > Initialization

    init {
        // The credentials object is passed by reference here, and cloudApi is created once from
        // this request for the whole service lifetime.
        val apiRequest = ApiRequest(JALVAZO_CLOUD, credentials = credentials)
        cloudApi = createApi(UserApi::class.java, apiRequest)
    }

    // Maps the error body of a failed response to a JalvaZoException
    private fun toJalvaZoException(dataHolder: ResponseBody?): JalvaZoException {
        // Reading the body can throw, for example on an I/O failure, so runCatching captures that
        // instead of letting it escape.
        val body = runCatching { dataHolder?.string() }
        // If the body cannot be read there is nothing to classify, so the generic
        // DeviceError.Unknown is used instead of a BadRequest.
        if (body.isFailure) return CloudCommunicationException(DeviceError.Unknown.INSTANCE)

        return try {
            // Gson returns null for a null body, and errorResponse?.error?.code then falls to the
            // else branch, giving BadRequest(ErrorCode.Unknown).
            val errorResponse = gson.fromJson(body.getOrNull(), ErrorResponse::class.java)

            // Known server codes map one-to-one onto ErrorCode values; for example
            // "NameAlreadyUsed" becomes BadRequest(NameAlreadyInUse). Any other string, such as
            // "RateLimited", becomes BadRequest(Unknown).
            when (errorResponse?.error?.code) {
                "ValidationError" -> CloudCommunicationException(DeviceError.BadRequest(ErrorCode.ValidationError))
                "InvalidEmailOrPassword" -> CloudCommunicationException(DeviceError.BadRequest(ErrorCode.InvalidCredentials))
                "NameAlreadyUsed" -> CloudCommunicationException(DeviceError.BadRequest(ErrorCode.NameAlreadyInUse))
                "InvalidCurrentPassword" -> CloudCommunicationException(DeviceError.BadRequest(ErrorCode.InvalidCurrentPassword))
                "EmailAlreadyUsed" -> CloudCommunicationException(DeviceError.BadRequest(ErrorCode.EmailAlreadyInUse))
                else -> CloudCommunicationException(DeviceError.BadRequest(ErrorCode.Unknown))
            }
        } catch (e: JsonSyntaxException) {
            // Malformed JSON is logged as raw text so the unexpected payload can be seen, and it
            // maps to DeviceError.Unknown rather than a BadRequest.
            AppLogger.warn(TAG, "Response: ${body.getOrNull()}")
            CloudCommunicationException(DeviceError.Unknown.INSTANCE)
        }
    }

    // -----------------------------------------------------------------------------
    // Overridden methods

    override suspend fun updateProfile(currentPassword: String, newPassword: String) {
        try {
            val response = cloudApi.changePassword(currentPassword, newPassword, newPassword)
            // The exception built here is thrown inside the try, so the catch below passes it to
            // CloudExceptionMapper as well.
            if (!response.isSuccessful) throw toJalvaZoException(response.errorBody())
        } catch (e: Exception) {
            throw CloudExceptionMapper.from(e).toJalvaZoException()
        }
    }

    override suspend fun updatePreferences(trackTime: Boolean, useMoonAge: Boolean) {
        try {
            cloudApi.updateUserInfo(news = trackTime, promotions = useMoonAge)
        } catch (e: Exception) {
            throw CloudExceptionMapper.from(e).toJalvaZoException()
        }
    }

    override suspend fun register(
        email: Email,
        username: UserName,
        password: Password,
        confirmPassword: Password,
    ): CloudUser {
        return try {
            val response =
                cloudApi.register(
                    email.toString(),
                    username.toString(),
                    password.toString(),
                    confirmPassword.toString(),
                )
            // A failed status is checked before the body is read, so an error response never
            // reaches toCloudUser.
            if (!response.isSuccessful) throw toJalvaZoException(response.errorBody())

            // A null body makes !! throw a NullPointerException, which the catch below maps like
            // any other failure.
            val cloudUser = response.body()?.toCloudUser(email.toString())!!
            // The returned API key is stored in the shared credentials before getUserInfo, so the
            // follow-up request uses the new account's key.
            credentials.setPassword(cloudUser.apiKey)

            // The user is fetched again rather than built from the registration response.
            val registered = cloudApi.getUserInfo()

            registered.toCloudUser()
        } catch (e: Exception) {
            throw CloudExceptionMapper.from(e).toJalvaZoException()
        }
    }

    override suspend fun deleteAccountWithAuth(deletePasscode: String) {
        try {
            cloudApi.deleteConnection(deletePasscode)
        } catch (e: Exception) {
            throw CloudExceptionMapper.from(e).toJalvaZoException()
        }
    }

    override suspend fun requestPasswordReset(email: Email) {
        try {
            cloudApi.restorePassword(email.toString())
        } catch (e: Exception) {
            throw CloudExceptionMapper.from(e).toJalvaZoException()
        }
    }

    override suspend fun sendEmailConfirmation(email: Email) {
        try {
            cloudApi.changeEmail(email.toString())
        } catch (e: Exception) {
            throw CloudExceptionMapper.from(e).toJalvaZoException()
        }
    }

    override suspend fun requestEmailChange(email: Email) {
        try {
            val response = cloudApi.changeEmailWithResult(email.toString())
            if (!response.isSuccessful) throw toJalvaZoException(response.errorBody())
        } catch (e: Exception) {
            throw CloudExceptionMapper.from(e).toJalvaZoException()
        }
    }

    override suspend fun requestEmailChangeWithResult(email: Email) {
        try {
            cloudApi.changeEmail(email.toString())
        } catch (e: Exception) {
            throw CloudExceptionMapper.from(e).toJalvaZoException()
        }
    }

    override suspend fun removeConnection(clearConnection: String) {
        try {
            cloudApi.updateName(clearConnection)
        } catch (e: Exception) {
            throw CloudExceptionMapper.from(e).toJalvaZoException()
        }
    }

    override suspend fun logIn(email: Email, password: Password): CloudUser {
        return try {
            val response = cloudApi.logIn(email.toString(), password.toString())
            if (!response.isSuccessful) throw toJalvaZoException(response.errorBody())

            val cloudUser = response.body()?.toCloudUser(email.toString())!!
            // As in register, the API key is written to the shared credentials before the user
            // info call that follows.
            credentials.setPassword(cloudUser.apiKey)

            val loggedIn = cloudApi.getUserInfo()

            loggedIn.toCloudUser()
        } catch (error: JalvaZoException) {
            throw error
        } catch (e: Exception) {
            throw CloudExceptionMapper.from(e).toJalvaZoException()
        }
    }

    override suspend fun deleteAccount(password: String) {
        try {
            // The password is sent Base64-encoded from its bytes (UTF-8 by Kotlin's default), not
            // as plain text.
            val encodedPassword = Base64Encoder.INSTANCE.encode(password.toByteArray())
            cloudApi.deleteRegistration(encodedPassword)
        } catch (e: Exception) {
            throw CloudExceptionMapper.from(e).toJalvaZoException()
        }
    }

    override suspend fun removeEmailAddress() {
        try {
            cloudApi.removeEmail()
        } catch (e: Exception) {
            throw CloudExceptionMapper.from(e).toJalvaZoException()
        }
    }

    /**
     * Not suspend, because it only mutates the shared credentials; a null dtoCloud sets both
     * username and password to null.
     */
    override fun storeCloudUser(dtoCloud: DtoCloud?) {
        credentials.setUsername(dtoCloud?.username)
        credentials.setPassword(dtoCloud?.password)
    }

    override suspend fun fetchUserInfo(): CloudUser {
        return try {
            val userResponse = cloudApi.getUserInfo()
            userResponse.toCloudUser()
        } catch (e: Exception) {
            throw CloudExceptionMapper.from(e).toJalvaZoException()
        }
    }

    override suspend fun fetchConnections(): List<AccountConnection> {
        return try {
            // Entries whose toAccountConnection returns null are dropped, so the list can be
            // shorter than the server's response or empty.
            cloudApi.getConnections()
                .mapNotNull { response -> response.toAccountConnection() }
        } catch (e: Exception) {
            throw CloudExceptionMapper.from(e).toJalvaZoException()
        }
    }
}
