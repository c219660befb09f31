/*
 * Builds an AttributionRecord from image-related inputs: optional viewport and focus geometry are
 * flattened into numeric fields, and the remaining values and extras maps are stored as given.
 * Only the two attribution maps are checked for null; every other argument may be null.
 */
package app.attribution;

import app.extras.Extras.AttributionRecord;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;

import java.util.Map;

public final class AttributionFactory {

    public static final AttributionFactory INSTANCE = new AttributionFactory();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private AttributionFactory() {
    }

    public static final AttributionRecord create(Map componentAttribution, Map shortcutAttribution, Map dataSourceExtras, Map imageExtras, Rect rect, String scaleType, PointF pointF, Map imageSourceExtras, Object callerContext, boolean highSamplingRate, Uri uri) {
        // Throws at once if either attribution map is null, before any record is built.
        Intrinsics.checkNotNullParameter(componentAttribution, "componentAttribution");
        Intrinsics.checkNotNullParameter(shortcutAttribution, "shortcutAttribution");
        AttributionRecord attributionRecord = new AttributionRecord();
        // Without a rect the viewport fields keep the record's defaults; for Rect(10, 20, 110, 70)
        // they become 100 and 50.
        if (rect != null) {
            attributionRecord.viewportWidth = rect.width();
            attributionRecord.viewportHeight = rect.height();
        }
        attributionRecord.scaleType = scaleType;
        if (pointF != null) {
            attributionRecord.focusX = pointF.x;
            attributionRecord.focusY = pointF.y;
        }
        attributionRecord.callerContext = callerContext;
        attributionRecord.highSamplingRate = highSamplingRate;
        attributionRecord.uri = uri;
        attributionRecord.dataSourceExtras = dataSourceExtras;
        attributionRecord.imageSourceExtras = imageSourceExtras;
        attributionRecord.shortcutAttribution = shortcutAttribution;
        attributionRecord.componentAttribution = componentAttribution;
        attributionRecord.imageExtras = imageExtras;
        return attributionRecord;
    }
}
