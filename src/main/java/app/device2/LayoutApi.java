package app.device2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import Qc.C_2;

import Sc.j_2;
import Sc.p_2;

import com.jalvazo.platform.sky.data.network.device.layout.LayoutDataResource;
import com.jalvazo.platform.sky.data.network.device.layout.ScreenLayoutResource;
import com.jalvazo.platform.sky.data.network.device.layout.ScreenPanelResource;

import java.util.List;
import java.util.Map;

/**
 * Every method takes a Continuation last and returns Object, the Kotlin suspend calling
 * convention. All three paths share the api/v1/layout prefix.
 */
public interface LayoutApi {
    @Sc.f_2("api/v1/layout/panels")
    Object getPanels(Continuation<? super List<ScreenPanelResource>> continuation);

    @Sc.f_2("api/v1/layout")
    Object getLayout(@j_2 Map<String, String> map, Continuation<? super C_2<ScreenLayoutResource>> continuation);

    @p_2("api/v1/layout")
    Object saveLayout(@Sc.a_2 LayoutDataResource layoutDataResource, Continuation<? super Unit> continuation);
}
