// Stand-in for OpenCV's org.opencv.core.Mat (the OpenCV Android SDK and its native code can't be had here):
// an ARGB pixel matrix, found again by its nativeObj address.
package org.opencv.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Mat {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Mat> LIVE = new ConcurrentHashMap<>();

    public final long nativeObj = NEXT.getAndIncrement();
    public final int[] pixels;
    private final int rows, cols, type;

    public Mat(int rows, int cols, int type) {
        this.rows = rows;
        this.cols = cols;
        this.type = type;
        this.pixels = new int[rows * cols];
        LIVE.put(nativeObj, this);
    }

    public static Mat zeros(Size size, int type) {
        return new Mat((int) size.height, (int) size.width, type);
    }

    public static Mat at(long address) {
        return LIVE.get(address);
    }

    public int rows() { return rows; }

    public int cols() { return cols; }

    public int type() { return type; }

    public void release() { LIVE.remove(nativeObj); }
}
