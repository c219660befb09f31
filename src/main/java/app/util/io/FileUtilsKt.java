package app.util.io;

import Rb.Intrinsics;

import java.io.File;

/**
 * Package-private. Callers outside this package reach its helpers through FileLinesBase.
 */
abstract class FileUtilsKt {

    public static String getNameWithoutExtension(File $this$nameWithoutExtension) {
        Intrinsics.f($this$nameWithoutExtension, "<this>");
        String str = $this$nameWithoutExtension.getName();

        Intrinsics.e(str, "getName(...)");
        return ac.m_2.F0(str, '.', "");
    }
}
