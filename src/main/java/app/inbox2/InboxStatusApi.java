package app.inbox2;

import kotlin.coroutines.Continuation;

public interface InboxStatusApi {
    /**
     * Same call as InboxStatusApiImpl, with an untyped continuation.
     */
    Object getInboxStatus(Long l, Continuation continuation);
}
