/*
 * Runs shape recognition on camera bitmaps through native image routines, holding the latest frame
 * as OpenCV Mats. setImage must come first, because calibrateFrame, computeUserPositionAngle,
 * isShapeVisible and recognizeShape each read frame. Each of them converts frame with cvtColor
 * code 3 into a three-channel Mat and passes its native address to either the JNI methods of this
 * class or, if the native library failed to load, the same-named methods of TriangleNativeLib.
 * recognizeShape parses the returned JSON into DeviceShapeWidgetPanel objects and rethrows any
 * failure unchanged through sneakyThrow.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.auto;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.opencv.core.CvType;
import org.opencv.core.Size;
import nativelib.TriangleNativeLib;

import android.graphics.Bitmap;
import android.util.Log;

import app.devicepanel.DeviceShapeWidgetPanel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public final class TriangleRecognizer {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Allocated once, at the size of the first image, and refilled by each later setImage.
     */
    private Mat frame;
    /**
     * Conversion target shared by computeUserPositionAngle and isShapeVisible, allocated at the
     * first call's frame size and overwritten on every call. calibrateFrame and recognizeShape use
     * their own temporary Mat instead.
     */
    private Mat convertedFrame;
    private Bitmap bitmap;
    /**
     * Non-null only when loading native-lib failed; each wrapper checks it to choose
     * TriangleNativeLib over this class's native methods.
     */
    private final TriangleNativeLib nativeFallback;

    public final native void calibrate(long frameAddress);

    public final native double getUserPositionAngle(long frameAddress, String uuid);

    public final native boolean isShapeInFrame(long frameAddress);

    public final native String recognizeElement(long frameAddress, String uuid, boolean useShapeEdge);

    private final void onFrameChanged() {
    }

    public void calibrateFrame() {
        // Reading frame before any setImage call fails this null check.
        Mat source = this.frame;
        Intrinsics.checkNotNull(source);
        int rows = source.rows();
        source = this.frame;
        Intrinsics.checkNotNull(source);
        int cols = source.cols();
        int type = CvType.CV_8UC3;
        Mat mat = new Mat(rows, cols, type);
        Imgproc.cvtColor(this.frame, mat, 3);
        this.onFrameChanged();
        if (nativeFallback != null) nativeFallback.calibrate(mat.nativeObj); else this.calibrate(mat.nativeObj);
        // This Mat is created per call, so it is released once the native call returns.
        mat.release();
    }

    public double computeUserPositionAngle(String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        if (this.convertedFrame == null) {
            Mat source = this.frame;
            Intrinsics.checkNotNull(source);
            int rows = source.rows();
            source = this.frame;
            Intrinsics.checkNotNull(source);
            int cols = source.cols();
            int type = CvType.CV_8UC3;
            this.convertedFrame = new Mat(rows, cols, type);
        }

        // cvtColor writes into the cached Mat on every call, so the native side always sees the
        // current frame.
        Imgproc.cvtColor(this.frame, this.convertedFrame, 3);
        Mat converted = this.convertedFrame;
        Intrinsics.checkNotNull(converted);
        return nativeFallback != null ? nativeFallback.getUserPositionAngle(converted.nativeObj, uuid) : this.getUserPositionAngle(converted.nativeObj, uuid);
    }

    public boolean isShapeVisible() {
        if (this.convertedFrame == null) {
            Mat source = this.frame;
            Intrinsics.checkNotNull(source);
            int rows = source.rows();
            source = this.frame;
            Intrinsics.checkNotNull(source);
            int cols = source.cols();
            int type = CvType.CV_8UC3;
            this.convertedFrame = new Mat(rows, cols, type);
        }

        Imgproc.cvtColor(this.frame, this.convertedFrame, 3);
        Mat converted = this.convertedFrame;
        Intrinsics.checkNotNull(converted);
        return nativeFallback != null ? nativeFallback.isShapeInFrame(converted.nativeObj) : this.isShapeInFrame(converted.nativeObj);
    }

    /**
     * Returns null when the native side gives no string. Otherwise it builds one panel per key of
     * the first array element: an element with keys a and b yields two panels, and later array
     * elements are ignored.
     */
    public ArrayList recognizeShape(String uuid, boolean useShapeEdge) {
        try {
            Intrinsics.checkNotNullParameter(uuid, "uuid");
            Mat source = this.frame;
            Intrinsics.checkNotNull(source);
            int rows = source.rows();
            source = this.frame;
            Intrinsics.checkNotNull(source);
            int cols = source.cols();
            int type = CvType.CV_8UC3;
            Mat mat = new Mat(rows, cols, type);
            Imgproc.cvtColor(this.frame, mat, 3);
            if (this.frame != null) {
                String recognition = nativeFallback != null ? nativeFallback.recognizeElement(mat.nativeObj, uuid, useShapeEdge) : this.recognizeElement(mat.nativeObj, uuid, useShapeEdge);
                mat.release();
                Log.d("TriangleRecognizer", "Recognition result: " + (recognition != null ? recognition : "Element not recognized"));
                if (recognition != null) {
                    // Malformed output, or an empty array at getJSONObject(0), throws
                    // JSONException, which is caught below and rethrown.
                    JSONArray jArr = new JSONArray(recognition);
                    ArrayList result = new ArrayList();
                    JSONObject jsonResults = jArr.getJSONObject(0);
                    Iterator keys = jsonResults.keys();
                    Intrinsics.checkNotNullExpressionValue(keys, "mainObject.keys()");

                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        JSONObject jItem = jsonResults.getJSONObject(key);
                        // Each value is serialized back to text and mapped by a new Gson onto
                        // DeviceShapeWidgetPanel fields.
                        DeviceShapeWidgetPanel shapeWidgetPanel = (DeviceShapeWidgetPanel) (new Gson()).fromJson(jItem.toString(), DeviceShapeWidgetPanel.class);
                        result.add(shapeWidgetPanel);
                    }
                    if (!result.isEmpty()) {
                        onFrameChanged();
                    }
                    return result;
                }
            }

            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setImage(Bitmap image) {
        Intrinsics.checkNotNullParameter(image, "image");
        this.bitmap = image;
        // Later bitmaps are copied into the existing Mat instead of a new one.
        if (this.frame == null) {
            Size size = new Size(image.getWidth(), image.getHeight());
            this.frame = Mat.zeros(size, CvType.CV_8UC4);
        }

        Utils.bitmapToMat(image, this.frame);
    }

    /**
     * nativeFallback stays null when native-lib loads; an UnsatisfiedLinkError switches this
     * instance to TriangleNativeLib.
     */
    public TriangleRecognizer() {
        TriangleNativeLib fallback = null;
        try {
            System.loadLibrary("native-lib");
        } catch (UnsatisfiedLinkError e) {
            // Without the native library the plain stand-in does the image work.
            fallback = new TriangleNativeLib();
        }
        nativeFallback = fallback;
        Log.i("TriangleRecognizer", "Initialized");
    }

    // Rethrows checked exceptions (JSON parsing) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the original throwable propagates. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) to end the
        // path.
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
