package app.device2;

import kotlin.coroutines.Continuation;

import com.jalvazo.platform.sky.data.common.JalvaZoException;

import java.util.List;

public interface ScreenLayoutService {
    Object createLayout(List list, String str, String str2, Continuation continuation);

    Object getPanels(Continuation continuation);

    Object getScreenLayout(String str, Continuation continuation) throws JalvaZoException;

    abstract class ScreenLayoutServiceDefaults {
        /**
         * Default-argument bridge: bit 0 of i set means str was omitted and becomes null. A
         * non-null obj marks a super call, which is refused.
         */
        public static Object getScreenLayout(ScreenLayoutService screenLayoutService, String str, Continuation continuation, int i, Object obj) throws JalvaZoException {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getScreenLayout");
            }
            if ((i & 1) != 0) {
                str = null;
            }
            return screenLayoutService.getScreenLayout(str, continuation);
        }
    }
}
