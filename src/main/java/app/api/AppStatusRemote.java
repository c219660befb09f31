/*
 * Untyped flush contract that takes a list and a continuation and returns an Object.
 */
package app.api;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface AppStatusRemote {
    Object flush(List packages, Continuation completion);
}
