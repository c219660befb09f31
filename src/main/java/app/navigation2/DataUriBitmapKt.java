package app.navigation2;

import Rb.m_2;

import ac.i_2;
import ac.k_2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.UnsupportedEncodingException;
import java.util.List;

public abstract class DataUriBitmapKt {
    public static final Bitmap decodeDataUri(String dataUri) {
        m_2.f(dataUri, "<this>");
        if (!ac.m_2.G((CharSequence) dataUri, "data:", false, 2, (Object) null)) {
            throw new IllegalArgumentException("Data is not an HTML embedded image");
        } else {
            List data = ac.m_2.v0((CharSequence) dataUri, new String[]{","}, false, 0, 6, (Object) null);
            k_2 pattern = new k_2("data:(image/\\S+);(\\S+)");
            i_2 find = k_2.b(pattern, (CharSequence) data.get(0), 0, 2, null);
            String type = (find == null || find.b() == null) ? null : (String) find.b().get(2);
            String dataEncoding = type;
            if (dataEncoding == null || !ac.m_2.s(dataEncoding, "base64", true))
                throw sneakyThrow(new UnsupportedEncodingException(String.valueOf(type)));
            String encodedImage = (String) data.get(1);

            byte[] imgData = Ob.a_2.e(Ob.a_2.c, encodedImage, 0, 0, 6, null);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDensity = 320;
            int density = Resources.getSystem().getDisplayMetrics().densityDpi;
            options.inTargetDensity = density;
            options.inScaled = true;
            int width = imgData.length;
            Bitmap bitmap = BitmapFactory.decodeByteArray(imgData, 0, width, options);
            m_2.e(bitmap, "decodeByteArray(imgData,\u2026   inScaled = true\n    })");
            return bitmap;
        }
    }

    // Throws a checked exception without declaring it in the signature.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
