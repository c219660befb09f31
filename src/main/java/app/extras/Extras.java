package app.extras;

import android.net.Uri;

import java.util.Map;

/** Extras that travel with an image request. */
public final class Extras {
    private Extras() {
    }

    /** What one image view was showing, and where its data came from (AttributionFactory fills it). */
    public static final class AttributionRecord {
        public int viewportWidth = -1;
        public int viewportHeight = -1;
        public String scaleType;
        public float focusX = -1f;
        public float focusY = -1f;
        public Object callerContext;
        public boolean highSamplingRate;
        public Uri uri;
        public Map dataSourceExtras;
        public Map imageSourceExtras;
        public Map shortcutAttribution;
        public Map componentAttribution;
        public Map imageExtras;
    }
}
