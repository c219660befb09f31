package app.coroutines;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import Rb.m_2;

public abstract class CoroutineStarter {
    /**
     * Wraps block with completion, applies Hb.b_2.c, then resumes the result with
     * Cb.m_2.b(kotlin.Unit.INSTANCE). The receiver overload differs only in passing receiver.
     */
    public static final void startCoroutine(Function1 block, Continuation completion) {
        m_2.f(block, "<this>");
        m_2.f(completion, "completion");
        Continuation intercepted = Hb.b_2.c(Hb.b_2.a(block, completion));
        Cb.m_2.a_2 companion = Cb.m_2.e;
        intercepted.resumeWith(Cb.m_2.b(kotlin.Unit.INSTANCE));
    }

    public static final void startCoroutine(Function2 block, Object receiver, Continuation completion) {
        m_2.f(block, "<this>");
        m_2.f(completion, "completion");
        Continuation intercepted = Hb.b_2.c(Hb.b_2.b(block, receiver, completion));
        Cb.m_2.a_2 companion = Cb.m_2.e;
        intercepted.resumeWith(Cb.m_2.b(kotlin.Unit.INSTANCE));
    }
}
