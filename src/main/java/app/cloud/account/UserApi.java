package app.cloud.account;

import app.config.LoginCredentials;

import com.jalvazo.platform.sky.data.network.cloud.user.AccountConnectionResource;
import com.jalvazo.platform.sky.data.network.cloud.user.LoginResponse;
import com.jalvazo.platform.sky.data.network.cloud.user.UserInfoResource;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Each method is a Kotlin suspend function; the Continuation is the hidden last parameter.
 */
public interface UserApi {
   @FormUrlEncoded
   @PUT("api/v1/user/changename")
   Object updateName(@Field("name") String name, Continuation<? super Unit> continuation);

   /**
    * Returning Response lets the caller read the status of a rejected change instead of catching
    * an HTTP error.
    */
   @FormUrlEncoded
   @POST("api/v1/user/changepass")
   Object changePassword(@Field("current_password") String currentPassword, @Field("password") String password, @Field("password_confirmation") String passwordConfirmation, Continuation<? super Response<Unit>> continuation);

   /**
    * This call asks for the v2 media type in the Accept header and carries empty credentials.
    */
   @FormUrlEncoded
   @Headers({"Accept: application/com.example.v2+json"})
   @POST("api/v1/user/reg")
   @LoginCredentials(
      username = "",
      password = ""
   )
   Object register(@Field("email") String email, @Field("name") String name, @Field("password") String password, @Field("password_confirmation") String passwordConfirmation, Continuation<? super Response<LoginResponse>> continuation);

   @FormUrlEncoded
   @POST("api/v1/user/restorepass")
   @LoginCredentials(
      username = "",
      password = ""
   )
   Object restorePassword(@Field("email") String email, Continuation<? super Unit> continuation);

   /**
    * The auth value goes in an explicit x-user-auth header for this call only.
    */
   @DELETE("api/v1/user/reg")
   Object deleteRegistration(@Header("x-user-auth") String userAuth, Continuation<? super Unit> continuation);

   @DELETE("api/v1/user/removeemail")
   Object removeEmail(Continuation<? super Unit> continuation);

   @FormUrlEncoded
   @PUT("api/v1/user/info")
   Object updateUserInfo(@Field("name") String name, @Field("email") String email, @Field("news") Boolean news, @Field("promotions") Boolean promotions, Continuation<? super Unit> continuation);

   @DELETE("api/v1/user/connections/{id}")
   Object deleteConnection(@Path("id") String id, Continuation<? super Unit> continuation);

   @GET("api/v1/user/info")
   Object getUserInfo(Continuation<? super UserInfoResource> continuation);

   /**
    * Same endpoint as changeEmailWithResult; here an error status raises an HTTP exception instead
    * of returning a Response.
    */
   @FormUrlEncoded
   @Headers({"Accept: application/com.example.v2+json"})
   @PUT("api/v1/user/changeemail")
   Object changeEmail(@Field("email") String email, Continuation<? super Unit> continuation);

   @FormUrlEncoded
   @Headers({"Accept: application/com.example.v2+json"})
   @PUT("api/v1/user/changeemail")
   Object changeEmailWithResult(@Field("email") String email, Continuation<? super Response<Unit>> continuation);

   /**
    * Returning Response exposes the status alongside the login body.
    */
   @FormUrlEncoded
   @POST("api/v1/user/login")
   @LoginCredentials(
      username = "",
      password = ""
   )
   Object logIn(@Field("email") String email, @Field("password") String password, Continuation<? super Response<LoginResponse>> continuation);

   @GET("api/v1/user/connections")
   Object getConnections(Continuation<? super List<AccountConnectionResource>> continuation);

   /**
    * Supplies default arguments for updateUserInfo through a bit mask.
    */
   public abstract class Defaults {
      // Each set bit in mask replaces the matching argument with null.
      public static Object updateUserInfo(UserApi api, String name, String email, Boolean news, Boolean promotions, Continuation continuation, int mask, Object superCall) {
         // A non-null superCall is always rejected.
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateUserInfo");
         } else {
            // Bits 1, 2, 4 and 8 select name, email, news and promotions; mask 6 nulls email and
            // news.
            if ((mask & 1) != 0) {
               name = null;
            }

            if ((mask & 2) != 0) {
               email = null;
            }

            if ((mask & 4) != 0) {
               news = null;
            }

            if ((mask & 8) != 0) {
               promotions = null;
            }

            // The continuation is never masked.
            return api.updateUserInfo(name, email, news, promotions, continuation);
         }
      }
   }
}
