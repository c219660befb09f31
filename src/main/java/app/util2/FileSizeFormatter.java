/*
 * Formats a byte count with one decimal and a decimal or binary unit prefix.
 */
package app.util2;

import app.base2.LocaleUtils;

public abstract class FileSizeFormatter
{
    public static String formatFileSize(long bytes,boolean si,boolean useShortForm)
    {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";

        // For 1536 bytes in binary mode, exp is 1, giving "1.5 KiB", or "1.5 KB" in short form.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String jedecPrefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si || useShortForm ? "" : "i");
        return String.format(LocaleUtils.getDefaultLocale(),"%.1f %sB",bytes / Math.pow(unit, exp), jedecPrefix);
    }
}
