package app.layout.preview;

import kotlin.coroutines.Continuation;

import com.jalvazo.platform.sky.model.cloud.shape_catalog.CloudShape;

import java.util.List;

public interface CloudLayoutProvider {

    public static abstract class DefaultImpls {
        /**
         * Bit 0 of mask marks flag as omitted, so it falls back to false. A non-null last argument
         * means a super call, which is rejected.
         */
        public static Object getLayout$default(CloudLayoutProvider cloudLayoutProvider, boolean flag, Continuation continuation, int mask, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLayout");
            }
            if ((mask & 1) != 0) {
                flag = false;
            }
            return cloudLayoutProvider.getLayout(flag, continuation);
        }
    }

    /**
     * Continuation-style methods may return the coroutine suspension marker instead of a result.
     */
    Object getShape(String name, Continuation continuation);

    Object getLayout(boolean flag, Continuation continuation);

    Object updateShape(CloudShape cloudShape, List list, Continuation continuation);

    Object getShapes(Continuation continuation);
}
