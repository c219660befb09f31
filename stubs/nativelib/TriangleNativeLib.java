// Stand-in for the app's JNI library libnative-lib.so (TriangleRecognizer's native methods), which is
// not in the tree. Plain image work on the OpenCV Mat stand-in: lit panels are the bright pixels of
// the frame, measured against the background level taken at calibration.
package nativelib;

import org.opencv.core.Mat;

public final class TriangleNativeLib {
    private double background = 0;

    public void calibrate(long frameAddress) {
        Mat m = Mat.at(frameAddress);
        double sum = 0;
        for (int p : m.pixels) sum += luma(p);
        background = m.pixels.length == 0 ? 0 : sum / m.pixels.length;
    }

    public boolean isShapeInFrame(long frameAddress) {
        Mat m = Mat.at(frameAddress);
        double lit = stats(m)[0];
        return lit > 0.005 * m.pixels.length && lit < 0.9 * m.pixels.length;
    }

    /** Angle in radians from the frame centre to the centre of the lit area. */
    public double getUserPositionAngle(long frameAddress, String uuid) {
        Mat m = Mat.at(frameAddress);
        double[] s = stats(m);
        if (s[0] == 0) return 0;
        return Math.atan2(s[2] / s[0] - m.rows() / 2.0, s[1] / s[0] - m.cols() / 2.0);
    }

    /** The lit panel as a one-entry result keyed by its uuid, or null when no panel is lit. */
    public String recognizeElement(long frameAddress, String uuid, boolean useShapeEdge) {
        if (!isShapeInFrame(frameAddress)) return null;
        float angle = (float) Math.toDegrees(getUserPositionAngle(frameAddress, uuid));
        return "[{\"" + uuid + "\":{\"uuid\":\"" + uuid + "\",\"angle\":" + angle
                + ",\"type\":\"TRIANGLE_64ZONES\",\"neighbours\":{}}}]";
    }

    /** Count of lit pixels and the sums of their x and y. */
    private double[] stats(Mat m) {
        double threshold = Math.max(background + 40, 160);
        double n = 0, sx = 0, sy = 0;
        for (int i = 0; i < m.pixels.length; i++) {
            if (luma(m.pixels[i]) > threshold) {
                n++;
                sx += i % m.cols();
                sy += i / m.cols();
            }
        }
        return new double[] {n, sx, sy};
    }

    private static double luma(int p) {
        return 0.299 * ((p >> 16) & 0xFF) + 0.587 * ((p >> 8) & 0xFF) + 0.114 * (p & 0xFF);
    }
}
