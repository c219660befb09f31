// Stand-in for OpenCV's org.opencv.imgproc.Imgproc (OpenCV can't be had here): colour conversion only.
package org.opencv.imgproc;

import org.opencv.core.Mat;

public final class Imgproc {
    public static final int COLOR_RGBA2RGB = 1;
    public static final int COLOR_BGRA2BGR = 3;

    private Imgproc() {
    }

    /** Drops the alpha channel (RGBA to RGB; the other codes are not used here). */
    public static void cvtColor(Mat src, Mat dst, int code) {
        int n = Math.min(src.pixels.length, dst.pixels.length);
        for (int i = 0; i < n; i++) {
            dst.pixels[i] = 0xFF000000 | (src.pixels[i] & 0xFFFFFF);
        }
    }
}
