/*
 * Flattens the optional frame, screen and freeform containers of a layout resource into one list
 * of (ScreenLayoutType, Size) pairs. A null container or a null area list adds nothing. Freeform
 * falls back to its triangulated areas when its pixelated list is null. Pairs are gathered in
 * frame, screen, freeform order and the list is then reversed, so the result starts with freeform
 * areas and ends with frame areas.
 */
package app.device2;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.data.network.device.layout.ScreenLayoutAreaContainerResource;
import com.jalvazo.platform.sky.data.network.device.layout.ScreenLayoutAreaResource;
import com.jalvazo.platform.sky.data.network.device.layout.ScreenLayoutAreasResource;
import com.jalvazo.platform.sky.model.Size;
import com.jalvazo.platform.sky.model.layout.ScreenLayoutType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ScreenLayoutAreaMapper {
    public static final List toAreas(ScreenLayoutAreasResource resource) {
        Intrinsics.checkNotNullParameter(resource, "<this>");
        // Collects pairs in visiting order; this list itself is not returned, only its reversed
        // copy.
        List size279Areas = new ArrayList();
        ScreenLayoutAreaContainerResource frame = resource.getFrame();
        if (frame != null) {
            List areas = frame.getPixelated();
            if (areas != null) {
                Iterator it = areas.iterator();
                while (it.hasNext()) {
                    ScreenLayoutAreaResource next = (ScreenLayoutAreaResource) it.next();
                    // Each area keeps only its width and height, tagged with the type of the
                    // container it came from.
                    size279Areas.add(new Pair(ScreenLayoutType.FRAME, new Size(next.getWidth(), next.getHeight())));
                }
            }
        }
        ScreenLayoutAreaContainerResource screen = resource.getScreen();
        if (screen != null) {
            List areas2 = screen.getPixelated();
            if (areas2 != null) {
                Iterator it2 = areas2.iterator();
                while (it2.hasNext()) {
                    ScreenLayoutAreaResource next2 = (ScreenLayoutAreaResource) it2.next();
                    size279Areas.add(new Pair(ScreenLayoutType.SCREEN, new Size(next2.getWidth(), next2.getHeight())));
                }
            }
        }
        ScreenLayoutAreaContainerResource freefrom = resource.getFreeform();
        if (freefrom != null) {
            List areas3 = freefrom.getPixelated();
            if (areas3 != null) {
                Iterator it3 = areas3.iterator();
                while (it3.hasNext()) {
                    ScreenLayoutAreaResource next3 = (ScreenLayoutAreaResource) it3.next();
                    size279Areas.add(new Pair(ScreenLayoutType.FREEFORM, new Size(next3.getWidth(), next3.getHeight())));
                }
            }
            // Triangulated areas are used only when no pixelated ones are given
            if (freefrom.getPixelated() == null) {
                List areas4 = freefrom.getTriangulated();
                if (areas4 != null) {
                    Iterator it4 = areas4.iterator();
                    while (it4.hasNext()) {
                        ScreenLayoutAreaResource next4 = (ScreenLayoutAreaResource) it4.next();
                        size279Areas.add(new Pair(ScreenLayoutType.FREEFORM, new Size(next4.getWidth(), next4.getHeight())));
                    }
                }
            }
        }
        // Example: frame [A], screen [B], freeform [C, D] are gathered as [A, B, C, D] and
        // returned as [D, C, B, A].
        return CollectionsKt.reversed(size279Areas);
    }
}
