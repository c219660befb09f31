// Stand-in for OpenCV's org.opencv.android.Utils (OpenCV can't be had here).
package org.opencv.android;

import android.graphics.Bitmap;
import org.opencv.core.Mat;

public final class Utils {
    private Utils() {
    }

    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
        int w = Math.min(bitmap.getWidth(), mat.cols());
        int h = Math.min(bitmap.getHeight(), mat.rows());
        bitmap.getPixels(mat.pixels, 0, mat.cols(), 0, 0, w, h);
    }
}
