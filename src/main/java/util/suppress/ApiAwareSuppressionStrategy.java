/*
 * Adds a suppressed exception natively when the runtime reports SDK 19 or higher, and otherwise
 * falls back to the Kotlin platform default. SdkIntHolder reads Build.VERSION.SDK_INT once, by
 * reflection, when the class is first used.
 */
package util.suppress;

import kotlin.jvm.internal.Intrinsics;

public abstract class ApiAwareSuppressionStrategy extends kotlin.internal.PlatformImplementations {
    private final boolean isAtLeastSdk(int sdk) {
        Integer sdkInt = SdkIntHolder.SDK_INT;
        // A null SDK, as when the Build class is absent, counts as new enough, so
        // Throwable.addSuppressed is used.
        return sdkInt == null || sdkInt.intValue() >= sdk;
    }

    @Override
    public void addSuppressed(Throwable throwable, Throwable suppressed) {
        Intrinsics.checkNotNullParameter(throwable, "cause");
        Intrinsics.checkNotNullParameter(suppressed, "exception");
        if (isAtLeastSdk(19)) {
            throwable.addSuppressed(suppressed);
        } else {
            super.addSuppressed(throwable, suppressed);
        }
    }

    private static final class SdkIntHolder {
        public static final SdkIntHolder INSTANCE = new SdkIntHolder();
        public static final Integer SDK_INT;

        static {
            Integer result = null;
            Integer sdk;
            try {
                // Reflection works without compile-time Android classes; any failure, or a value
                // that is not an Integer, leaves sdk null.
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (obj instanceof Integer) {
                    sdk = (Integer) obj;
                } else {
                    sdk = null;
                }
            } catch (Throwable th) {
                sdk = null;
            }
            // Zero or a negative value is treated as unknown, so 0 gives a null SDK_INT.
            if (sdk != null && sdk.intValue() > 0) {
                result = sdk;
            }
            SDK_INT = result;
        }
    }
}
