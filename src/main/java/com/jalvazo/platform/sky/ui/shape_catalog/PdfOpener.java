/*
 * Opens a PDF by handing its URI to whichever app the user picks. The static openPdf forwards to
 * the single Companion instance. Its openPdf rejects a null context or URI, builds a view intent
 * typed as PDF, and starts it inside a chooser whose title comes from a string resource.
 */
package com.jalvazo.platform.sky.ui.shape_catalog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public abstract class PdfOpener {
    public static final Companion Companion = new Companion(null);

    /** Kotlin callers name the companion's call on the class itself. */
    public static void openPdf(Context context, Uri fileUri) {
        Companion.openPdf(context, fileUri);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void openPdf(Context context, Uri fileUri) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(fileUri, "fileUri");

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(fileUri, "application/pdf");
            String chooserTitle = context.getString(2132017520);
            context.startActivity(Intent.createChooser(intent, chooserTitle));
        }

        /**
         * Used by the static Companion field; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


}
