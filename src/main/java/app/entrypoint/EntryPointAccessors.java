/*
 * Resolves a Hilt entry point of the requested type from the Application reached through any
 * Context's application context, returning it as a plain Object for the caller to cast.
 */
package app.entrypoint;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class EntryPointAccessors {
    public static final EntryPointAccessors INSTANCE = new EntryPointAccessors();

    private EntryPointAccessors() {
    }

    public static final Object getEntryPoint(Context context, Class entryPoint) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(entryPoint, "entryPoint");
        return dagger.hilt.EntryPoints.get(dagger.hilt.android.internal.Contexts.getApplication(context.getApplicationContext()), entryPoint);
    }
}
