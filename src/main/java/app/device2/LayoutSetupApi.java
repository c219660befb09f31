package app.device2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import java.util.Map;

/**
 * All four paths share the api/v1/layout/setup prefix. startSetup sends its string under the name
 * "type".
 */
public interface LayoutSetupApi {
    @POST("api/v1/layout/setup/customhiglight")
    Object sendCustomHighlight(@retrofit2.http.Body Map<String, String> map, Continuation<? super Unit> continuation);

    @PUT("api/v1/layout/setup/start")
    Object startSetup(@Query("type") String str, Continuation<? super Unit> continuation);

    @PUT("api/v1/layout/setup/stop")
    Object stopSetup(Continuation<? super Unit> continuation);

    @PUT("api/v1/layout/setup/visual-check")
    Object runVisualCheck(Continuation<? super Unit> continuation);
}
