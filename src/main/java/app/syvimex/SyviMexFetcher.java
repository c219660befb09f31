package app.syvimex;

import kotlin.coroutines.Continuation;

public interface SyviMexFetcher {
    Object fetchShape(String id, Integer angle, Continuation continuation);
}
