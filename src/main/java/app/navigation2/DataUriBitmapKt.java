/*
 * Decodes an inline "data:" image URI into a Bitmap. The header before the comma must name an
 * image type and base64 encoding. The part after the comma is Base64-decoded and handed to
 * BitmapFactory, scaled to the current screen density.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.UnsupportedEncodingException;
import java.util.List;

public abstract class DataUriBitmapKt {
    public static final Bitmap decodeDataUri(String dataUri) {
        Intrinsics.checkNotNullParameter(dataUri, "<this>");
        if (!StringsKt.startsWith((CharSequence) dataUri, "data:", false)) {
            throw new IllegalArgumentException("Data is not an HTML embedded image");
        } else {
            // For "data:image/png;base64,AAAA", the split gives the header "data:image/png;base64"
            // and the payload "AAAA".
            List data = StringsKt.split((CharSequence) dataUri, new String[]{","}, false, 0);
            Regex pattern = new Regex("data:(image/\\S+);(\\S+)");
            MatchResult find = pattern.find((CharSequence) data.get(0), 0);
            // Group 2 is the text after the last semicolon, here "base64". A header without an
            // image/ type finds no match, and the exception then reports the encoding as "null".
            String type = (find == null || find.getGroupValues() == null) ? null : (String) find.getGroupValues().get(2);
            String dataEncoding = type;
            if (dataEncoding == null || !StringsKt.equals(dataEncoding, "base64", true))
                throw sneakyThrow(new UnsupportedEncodingException(String.valueOf(type)));
            String encodedImage = (String) data.get(1);

            byte[] imgData = kotlin.io.encoding.Base64.Default.decode(encodedImage, 0, encodedImage.length());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bytes are treated as 320 dpi and scaled to the device density, so on a 480 dpi
            // screen the bitmap grows by a factor of 1.5.
            options.inDensity = 320;
            int density = Resources.getSystem().getDisplayMetrics().densityDpi;
            options.inTargetDensity = density;
            options.inScaled = true;
            int width = imgData.length;
            Bitmap bitmap = BitmapFactory.decodeByteArray(imgData, 0, width, options);
            // BitmapFactory returns null for bytes it cannot decode, and this check turns that
            // into a NullPointerException.
            Intrinsics.checkNotNullExpressionValue(bitmap, "decodeByteArray(imgData,\u2026   inScaled = true\n    })");
            return bitmap;
        }
    }

    // Throws a checked exception without declaring it in the signature.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
