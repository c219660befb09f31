package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public abstract class CoroutineStarter {
    /**
     * Wraps block with completion, intercepts it, then resumes it with a successful
     * Result of kotlin.Unit.INSTANCE (a success Result is its value itself). The receiver overload differs only in passing receiver.
     */
    public static final void startCoroutine(Function1 block, Continuation completion) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, completion));
        intercepted.resumeWith(kotlin.Unit.INSTANCE);
    }

    public static final void startCoroutine(Function2 block, Object receiver, Continuation completion) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
        intercepted.resumeWith(kotlin.Unit.INSTANCE);
    }
}
