/*
 * Resolves the message text for a CommunicationError from app resources as a static helper, which
 * ErrorDialogPresenter.showErrorDialog calls. Connection errors, device errors and other
 * non-server errors each map to a fixed string, and server errors are refined by type and cause.
 */
package app.ui.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;

import app.network.errors.CommunicationError;
import app.network.errors.ConnectionError;
import app.network.errors.DeviceError;
import app.network.errors.ServerError;

public abstract class ErrorMessagesKt {

    /**
     * The checks run in order: ConnectionError, then DeviceError, then anything that is not a
     * ServerError. So the branches below see only ServerError instances. DeviceError and unknown
     * types share the same fallback string.
     */
    public static final String resolveErrorText(CommunicationError communicationError, Resources resources) {
        Intrinsics.checkNotNullParameter(communicationError, "<this>");
        Intrinsics.checkNotNullParameter(resources, "res");
        if (communicationError instanceof ConnectionError) {
            String string = resources.getString(2132017456);
            Intrinsics.checkNotNullExpressionValue(string, "res.getString(R.string.L\u2026vice_was_lost_Make_sure_)");
            return string;
        }
        if (communicationError instanceof DeviceError) {
            String string2 = resources.getString(2132017648);
            Intrinsics.checkNotNullExpressionValue(string2, "res.getString(R.string.Something_went_wrong)");
            return string2;
        }
        if (!(communicationError instanceof ServerError)) {
            String string3 = resources.getString(2132017648);
            Intrinsics.checkNotNullExpressionValue(string3, "res.getString(R.string.Something_went_wrong)");
            return string3;
        }
        // An internal server error with cause NoDiskSpaceLeft gets its own string. Every other
        // cause, and every other ServerError, gets the general server string.
        if (communicationError instanceof ServerError.InternalServerError) {
            String string4;
            switch (((ServerError.InternalServerError) communicationError).getCause()) {
                case NoDiskSpaceLeft:
                    string4 = resources.getString(2132017503);
                    break;
                default:
                    string4 = resources.getString(2132017320);
                    break;
            }
            Intrinsics.checkNotNullExpressionValue(string4, "{\n            when (this\u2026)\n            }\n        }");
            return string4;
        }
        String string5 = resources.getString(2132017320);
        Intrinsics.checkNotNullExpressionValue(string5, "{\n            when (this\u2026)\n            }\n        }");
        return string5;
    }
}
