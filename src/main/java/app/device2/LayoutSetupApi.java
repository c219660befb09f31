package app.device2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import Sc.o;
import Sc.p_2;
import Sc.t_2;

import java.util.Map;

/**
 * All four paths share the api/v1/layout/setup prefix. startSetup sends its string under the name
 * "type".
 */
public interface LayoutSetupApi {
    @o("api/v1/layout/setup/customhiglight")
    Object sendCustomHighlight(@Sc.a_2 Map<String, String> map, Continuation<? super Unit> continuation);

    @p_2("api/v1/layout/setup/start")
    Object startSetup(@t_2("type") String str, Continuation<? super Unit> continuation);

    @p_2("api/v1/layout/setup/stop")
    Object stopSetup(Continuation<? super Unit> continuation);

    @p_2("api/v1/layout/setup/visual-check")
    Object runVisualCheck(Continuation<? super Unit> continuation);
}
