/*
 * Returns the part of a file's name after its last dot, or an empty string when the name has no
 * dot; for example, archive.tar.gz gives gz.
 */
package app.util.io;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;

abstract class FileUtilsKt {

    public static String getNameWithoutExtension(File $this$nameWithoutExtension) {
        Intrinsics.checkNotNullParameter($this$nameWithoutExtension, "<this>");
        String str = $this$nameWithoutExtension.getName();

        Intrinsics.checkNotNullExpressionValue(str, "getName(...)");
        return StringsKt.substringAfterLast(str, '.', "");
    }
}
