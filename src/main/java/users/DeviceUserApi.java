package users;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.jalvazo.platform.sky.data.network.device.users.DeviceUserResource;

import java.util.List;

public interface DeviceUserApi {

    @POST("api/v1/user")
    Object createUser(@Query("group") String group, Continuation<? super DeviceUserResponse> continuation);

    /**
     * The name in the Path annotation must stay equal to the {uuid} placeholder in the path.
     */
    @DELETE("api/v1/user/{uuid}")
    Object deleteUser(@Path("uuid") String uuid, Continuation<? super Unit> continuation);

    @GET("api/v1/user")
    Object getUsers(Continuation<? super List<DeviceUserResource>> continuation);
}
