/*
 * Finds firmware bundled in the app assets and turns it into a Firmware model. Every lookup goes
 * through searchAssetName, which lists the asset root and returns the first name that starts with
 * "lm_ota_" and ends with the product followed by ".swu" or ".bin", comparing against the
 * lowercased name. getVersion takes the third underscore-separated part of that name, getAssetSize
 * reads its length through a file descriptor, and createFirmware combines both with the name into
 * a Firmware located in the assets folder. Each call lists the assets again, and checked I/O
 * exceptions are rethrown unchecked.
 */
package app.util;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import com.jalvazo.platform.sky.model.firmware.Firmware;
import com.jalvazo.platform.sky.model.firmware.FirmwareLocation;

import java.util.Arrays;
import java.util.Locale;

public abstract class FirmwareAssets {

    public static final Companion INSTANCE = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        private final String findAssetName(Context context, String product) {
            return searchAssetName(context, product);
        }


        /**
         * Only root-level assets are listed; a null listing or no match gives null. Each asset is
         * tested in listing order, so the first asset with either ending wins.
         */
        private final String searchAssetName(Context context, String product) {
            try {
                String[] assetNames = context.getResources().getAssets().list("");
                if (assetNames != null) {
                    for (String assetName : assetNames) {
                        Intrinsics.checkNotNullExpressionValue(assetName, "it");
                        Locale locale = Locale.ROOT;
                        String lowerName = assetName.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
                        // The prefix test uses the lowercased name, so a name starting "LM_OTA_"
                        // also matches.
                        if (StringsKt.startsWith(lowerName, "lm_ota_", false)) {
                            String swuLowerName = assetName.toLowerCase(locale);
                            Intrinsics.checkNotNullExpressionValue(swuLowerName, "toLowerCase(...)");
                            // product is inserted as given while the name is lowercased, so a
                            // product with capitals never matches. Example: product "abc" matches
                            // "LM_OTA_1.2_ABC.swu", but product "ABC" does not.
                            String swuSuffix = String.format("%s.swu", Arrays.copyOf(new Object[]{product}, 1));
                            Intrinsics.checkNotNullExpressionValue(swuSuffix, "format(...)");
                            if (!StringsKt.endsWith(swuLowerName, swuSuffix, false)) {
                                String binLowerName = assetName.toLowerCase(locale);
                                Intrinsics.checkNotNullExpressionValue(binLowerName, "toLowerCase(...)");
                                String binSuffix = String.format("%s.bin", Arrays.copyOf(new Object[]{product}, 1));
                                Intrinsics.checkNotNullExpressionValue(binSuffix, "format(...)");
                                if (!StringsKt.endsWith(binLowerName, binSuffix, false)) {
                                    continue;
                                }
                            }
                            // Reached when either the .swu or the .bin ending fits; the original
                            // name, not the lowercased one, is returned.
                            return assetName;
                        }
                    }
                }
                return null;
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }


        private final long getAssetSize(Context context, String product) {
            try {
                String searchAssetName = searchAssetName(context, product);
                long length;
                if (searchAssetName != null) {
                    // closeFinally closes the descriptor on both the normal and the failing path,
                    // keeping the original error.
                    AssetFileDescriptor openFd = context.getResources().getAssets().openFd(searchAssetName);
                    try {
                        length = openFd.getLength();
                        Unit unit = Unit.INSTANCE;
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(openFd, th);
                        }
                    }
                    CloseableKt.closeFinally(openFd, null);
                } else {
                    // No matching asset gives a size of 0 rather than an error.
                    length = 0L;
                }
                return length;
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }
        public final String getVersion(Context context, String product) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (product == null) {
                return null;
            }
            String assetName = searchAssetName(context, product);
            if (assetName == null) {
                return null;
            }
            // The "lm_ota_" prefix guarantees at least three parts. Example:
            // "lm_ota_1.2.3_abc.swu" splits into "lm", "ota", "1.2.3", "abc.swu", so the version
            // is "1.2.3".
            return (String) StringsKt.split(assetName, new char[]{'_'}, false, 0).get(2);
        }


        public final Firmware createFirmware(Context context, String product) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(product, "product");

            String version = getVersion(context, product);
            // The Firmware gets an empty version when none is found, while the formatted title
            // below receives the raw, possibly null, version.
            String versionOrEmpty = version == null ? "" : version;
            String string = context.getString(2132017348, new Object[]{version});
            long assetSize = getAssetSize(context, product);
            // The assets are searched again here; with no match checkNotNull throws, so
            // createFirmware needs a matching asset to exist.
            String findAssetName = findAssetName(context, product);
            Intrinsics.checkNotNull(findAssetName);
            FirmwareLocation.AssetsFolder assetsFolder = new FirmwareLocation.AssetsFolder(findAssetName);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.Firmware_s, version)");
            return new Firmware(string, versionOrEmpty, null, product, Long.valueOf(assetSize), assetsFolder);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Rethrows checked exceptions without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }
}
