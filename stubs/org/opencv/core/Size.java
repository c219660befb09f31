// Stand-in for OpenCV's org.opencv.core.Size (OpenCV can't be had here).
package org.opencv.core;

public class Size {
    public double width, height;

    public Size(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
