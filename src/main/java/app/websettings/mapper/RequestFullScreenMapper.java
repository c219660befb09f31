/*
 * Copies the id and full-screen flag from the page's request object into the native
 * RequestFullScreenArgs, after rejecting a null receiver.
 */
package app.websettings.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.data.websettings.RequestFullScreenArgsJsObject;
import com.jalvazo.platform.sky.model.websettings.RequestFullScreenArgs;

public abstract class RequestFullScreenMapper {
    public static final RequestFullScreenArgs toRequestFullScreenArgs(RequestFullScreenArgsJsObject requestFullScreenArgsJsObject) {
        Intrinsics.checkNotNullParameter(requestFullScreenArgsJsObject, "<this>");
        return new RequestFullScreenArgs(requestFullScreenArgsJsObject.getId(), requestFullScreenArgsJsObject.getFullScreen());
    }
}
