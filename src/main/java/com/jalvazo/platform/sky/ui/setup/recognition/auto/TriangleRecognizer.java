package com.jalvazo.platform.sky.ui.setup.recognition.auto;

import Rb.g_2;
import Rb.m_2;

import Nc.a_2;
import Nc.b_2;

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

/**
 * Holds the frame last set by setImage and hands converted copies of it to native-lib. setImage
 * must be called before any other method, because they all read frame.
 */
public final class TriangleRecognizer {
    public static final Companion Companion = new Companion((g_2) null);
    /**
     * Allocated from the first image's size only; later images are written into the same Mat.
     */
    private Mat frame;
    /**
     * Cached and reused by computeUserPositionAngle and isShapeVisible, sized from frame when
     * first needed. calibrateFrame and recognizeShape allocate a fresh Mat on every call instead.
     */
    private Mat convertedFrame;
    private Bitmap bitmap;

    public final native void calibrate(long frameAddress);

    public final native double getUserPositionAngle(long frameAddress, String uuid);

    public final native boolean isShapeInFrame(long frameAddress);

    public final native String recognizeElement(long frameAddress, String uuid, boolean useShapeEdge);

    private final void onFrameChanged() {
    }

    public void calibrateFrame() {
        Mat source = this.frame;
        m_2.c(source);
        int rows = source.i();
        source = this.frame;
        m_2.c(source);
        int cols = source.d();
        int type = a_2.c;
        Mat mat = new Mat(rows, cols, type);
        Imgproc.a(this.frame, mat, 3);
        this.onFrameChanged();
        this.calibrate(mat.a);
    }

    public double computeUserPositionAngle(String uuid) {
        m_2.f(uuid, "uuid");
        if (this.convertedFrame == null) {
            Mat source = this.frame;
            m_2.c(source);
            int rows = source.i();
            source = this.frame;
            m_2.c(source);
            int cols = source.d();
            int type = a_2.c;
            this.convertedFrame = new Mat(rows, cols, type);
        }

        Imgproc.a(this.frame, this.convertedFrame, 3);
        Mat converted = this.convertedFrame;
        m_2.c(converted);
        return this.getUserPositionAngle(converted.a, uuid);
    }

    public boolean isShapeVisible() {
        if (this.convertedFrame == null) {
            Mat source = this.frame;
            m_2.c(source);
            int rows = source.i();
            source = this.frame;
            m_2.c(source);
            int cols = source.d();
            int type = a_2.c;
            this.convertedFrame = new Mat(rows, cols, type);
        }

        Imgproc.a(this.frame, this.convertedFrame, 3);
        Mat converted = this.convertedFrame;
        m_2.c(converted);
        return this.isShapeInFrame(converted.a);
    }

    /**
     * Returns null when the native call yields no result. Otherwise it returns one
     * DeviceShapeWidgetPanel per key of the first object in the JSON array; later array elements
     * are ignored.
     */
    public ArrayList recognizeShape(String uuid, boolean useShapeEdge) {
        try {
            m_2.f(uuid, "uuid");
            Mat source = this.frame;
            m_2.c(source);
            int rows = source.i();
            source = this.frame;
            m_2.c(source);
            int cols = source.d();
            int type = a_2.c;
            Mat mat = new Mat(rows, cols, type);
            Imgproc.a(this.frame, mat, 3);
            if (this.frame != null) {
                String recognition = this.recognizeElement(mat.a, uuid, useShapeEdge);
                Log.d("TriangleRecognizer", "Recognition result: " + (recognition != null ? recognition : "Element not recognized"));
                if (recognition != null) {
                    JSONArray jArr = new JSONArray(recognition);
                    ArrayList result = new ArrayList();
                    // An empty JSON array makes this throw JSONException, which is rethrown
                    // unwrapped.
                    JSONObject jsonResults = jArr.getJSONObject(0);
                    Iterator keys = jsonResults.keys();
                    m_2.e(keys, "mainObject.keys()");

                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        JSONObject jItem = jsonResults.getJSONObject(key);
                        DeviceShapeWidgetPanel shapeWidgetPanel = (DeviceShapeWidgetPanel) (new Gson()).o(jItem.toString(), DeviceShapeWidgetPanel.class);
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
            // Checked exceptions, such as JSONException, propagate unchanged without being
            // declared or wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public void setImage(Bitmap image) {
        m_2.f(image, "image");
        this.bitmap = image;
        // The size is fixed on the first call, so frame keeps the first bitmap's dimensions.
        if (this.frame == null) {
            b_2 size = new b_2(image.getWidth(), image.getHeight());
            this.frame = Mat.j(size, a_2.d);
        }

        Utils.a(image, this.frame);
    }

    public TriangleRecognizer() {
        // Every instance calls loadLibrary. Repeat loads of an already loaded library are ignored,
        // and a missing library fails construction with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
        Log.i("TriangleRecognizer", "Initialized");
    }

    // Rethrows checked exceptions (JSON parsing) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }
}
