/*
 * Retrofit declarations of the cloud user endpoints. Form-encoded calls send their fields as form
 * data. Register, restorePassword and logIn carry LoginCredentials with an empty user name and
 * password, and several calls ask for a versioned Accept type. Calls that answer a raw Response
 * let the caller read the status rather than having an HTTP error thrown.
 */
package app.cloud.account

import app.config.LoginCredentials
import com.jalvazo.platform.sky.data.network.cloud.user.AccountConnectionResource
import com.jalvazo.platform.sky.data.network.cloud.user.LoginResponse
import com.jalvazo.platform.sky.data.network.cloud.user.UserInfoResource
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserApi {
   @FormUrlEncoded
   @PUT("api/v1/user/changename")
   suspend fun updateName(@Field("name") name: String)

   @FormUrlEncoded
   @POST("api/v1/user/changepass")
   suspend fun changePassword(@Field("current_password") currentPassword: String, @Field("password") password: String, @Field("password_confirmation") passwordConfirmation: String): Response<Unit>

   @FormUrlEncoded
   @Headers("Accept: application/com.example.v2+json")
   @POST("api/v1/user/reg")
   @LoginCredentials(username = "", password = "")
   suspend fun register(@Field("email") email: String, @Field("name") name: String, @Field("password") password: String, @Field("password_confirmation") passwordConfirmation: String): Response<LoginResponse>

   @FormUrlEncoded
   @POST("api/v1/user/restorepass")
   @LoginCredentials(username = "", password = "")
   suspend fun restorePassword(@Field("email") email: String)

   @DELETE("api/v1/user/reg")
   suspend fun deleteRegistration(@Header("x-user-auth") userAuth: String)

   @DELETE("api/v1/user/removeemail")
   suspend fun removeEmail()

   /**
    * Each argument left out is sent as null, so only the given fields change.
    */
   @FormUrlEncoded
   @PUT("api/v1/user/info")
   suspend fun updateUserInfo(@Field("name") name: String? = null, @Field("email") email: String? = null, @Field("news") news: Boolean? = null, @Field("promotions") promotions: Boolean? = null)

   @DELETE("api/v1/user/connections/{id}")
   suspend fun deleteConnection(@Path("id") id: String)

   @GET("api/v1/user/info")
   suspend fun getUserInfo(): UserInfoResource

   @FormUrlEncoded
   @Headers("Accept: application/com.example.v2+json")
   @PUT("api/v1/user/changeemail")
   suspend fun changeEmail(@Field("email") email: String)

   /**
    * Uses the same endpoint and field as changeEmail, but answers the Response so the status can
    * be checked instead of an HTTP error being thrown.
    */
   @FormUrlEncoded
   @Headers("Accept: application/com.example.v2+json")
   @PUT("api/v1/user/changeemail")
   suspend fun changeEmailWithResult(@Field("email") email: String): Response<Unit>

   /**
    * Answers the raw Response<LoginResponse>. Its body is null when the status is an error.
    */
   @FormUrlEncoded
   @POST("api/v1/user/login")
   @LoginCredentials(username = "", password = "")
   suspend fun logIn(@Field("email") email: String, @Field("password") password: String): Response<LoginResponse>

   @GET("api/v1/user/connections")
   suspend fun getConnections(): List<AccountConnectionResource>
}
