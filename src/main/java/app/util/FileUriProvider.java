/*
 * Turns a local File into a content Uri through the app's FileProvider, using one shared instance.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class FileUriProvider {
    public static final FileUriProvider INSTANCE = new FileUriProvider();

    private FileUriProvider() {
    }

    public final Uri getFileUri(Context context, File file) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(file, "file");
        // The application context and a fixed authority are used; FileProvider throws
        // IllegalArgumentException when the file lies outside the provider's configured paths.
        Uri fileUri = FileProvider.getUriForFile(context.getApplicationContext(), "com.jalvazo.platform.fileprovider", file);
        Intrinsics.checkNotNullExpressionValue(fileUri, "getUriForFile(\n         …           file\n        )");
        return fileUri;
    }

}
