/*
 * Immutable value that pairs an application package name with a CommunicationError; the
 * constructor rejects null for either argument, and only the error can be read from outside.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

import app.network.errors.CommunicationError;

public final class AppErrorInfo {

    // region Members

    private final String appPackage;
    private final CommunicationError error;

    // endregion

    // region Public Constructor

    public AppErrorInfo(String appPackage, CommunicationError error) {
        // Both checks run before any field is assigned, so construction fails outright rather than
        // producing an instance with a null field.
        Intrinsics.checkNotNullParameter(appPackage, "appPackage");
        Intrinsics.checkNotNullParameter(error, "error");

        this.appPackage = appPackage;
        this.error = error;
    }

    // endregion

    // region Public Methods

    public final CommunicationError getError() {
        return this.error;
    }

    // endregion

}
