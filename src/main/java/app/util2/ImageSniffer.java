/*
 * Guesses an image MIME type by matching fixed byte signatures, checking PNG first, then GIF, then
 * JPEG, and returns null when none match.
 */
package app.util2;

public abstract class ImageSniffer
{
    private static boolean isPng(byte[] array)
    {
        // The length guard keeps the index checks below inside the array, so a short input is
        // simply not a match.
        if (array.length < 8)
            return false;

        return array[0] == (byte)0x89
                && array[1] == (byte)0x50
                && array[2] == (byte)0x4E
                && array[3] == (byte)0x47
                && array[4] == (byte)0x0D
                && array[5] == (byte)0x0A
                && array[6] == (byte)0x1A
                && array[7] == (byte)0x0A;
    }

    private static boolean isJpeg(byte[] array)
    {
        if (array.length < 4)
            return false;

        // JPEG needs both the two leading and the two trailing bytes to match, so data cut off
        // before its end is not recognized.
        return array[0] == (byte) 0xFF
                && array[1] == (byte) 0xD8
                && array[(array.length - 2)] == (byte) 0xFF
                && array[(array.length - 1)] == (byte) 0xD9;
    }

    private static boolean isGif(byte[] array)
    {
        if (array.length < 6 )
            return false;

        return array[0] == (byte)0x47
                && array[1] == (byte)0x49
                && array[2] == (byte)0x46
                && array[3] == (byte)0x38
                && (array[4] == (byte)0x39 || array[4] == (byte)0x37)
                && array[5] == (byte)0x61;
    }

    /**
     * Returns mime-type of image or null when data is not image.
     * Supported image formats are PNG, JPEG and GIF.
     */
    public static String detectImageMimeType(byte[] bytes)
    {
        if ( isPng(bytes))
            return "image/png";

        if ( isGif(bytes) )
            return "image/gif";

        if ( isJpeg(bytes) )
            return "image/jpeg";

        return null;
    }
}
