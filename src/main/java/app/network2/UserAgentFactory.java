/*
 * Assembles a UserAgent from several values. It uses the app name string resource, a tablet or
 * phone type picked from a boolean resource, a fixed version string, the platform name "Android",
 * the OS release and the default locale. Each create() call reads these again, so a change of
 * locale shows up on the next call.
 */
package app.network2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Build;

import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.model.UserAgent;

import java.util.Locale;

public final class UserAgentFactory {
    private final Context context;

    public UserAgentFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final UserAgent create() {
        String string = this.context.getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.app_name)");
        // The boolean resource is read from the current configuration. A true value gives Tablet,
        // and anything else gives Phone.
        UserAgent.DeviceType deviceType = this.context.getResources().getBoolean(R.bool.tablet_dimensions_device) ? UserAgent.DeviceType.Tablet : UserAgent.DeviceType.Phone;
        String RELEASE = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullExpressionValue(RELEASE, "RELEASE");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        return new UserAgent(string, "3.6.7", deviceType, "Android", RELEASE, locale);
    }
}
