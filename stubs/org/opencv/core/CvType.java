// Stand-in for OpenCV's org.opencv.core.CvType (OpenCV can't be had here): the matrix types used.
package org.opencv.core;

public final class CvType {
    public static final int CV_8UC3 = 16;
    public static final int CV_8UC4 = 24;

    private CvType() {
    }
}
