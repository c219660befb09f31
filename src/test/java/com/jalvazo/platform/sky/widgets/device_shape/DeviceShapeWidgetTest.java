/*
 * Robolectric tests for DeviceShapeWidget covering how it places panel views, reports taps,
 * restyles a panel and replaces its panel list. The first test gives two TRIANGLE_64ZONES panels,
 * each rotated -90, neighbour maps that point at each other. It then measures and lays out the
 * widget at 400 by 400 and checks where the two child views land, what the listener receives and a
 * style change. The second test checks that deferred and direct list updates leave only the newest
 * list's children.
 */
package com.jalvazo.platform.sky.widgets.device_shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import app.devicepanel.DeviceShapeType;
import app.devicepanel.DeviceShapeWidgetPanel;
import app.devicepanel.DeviceShapeWidgetPanelNeighbour;
import canvas.CanvasView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Two triangles joined east to west are laid out side by side inside the widget; a tap names the panel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceShapeWidgetTest {
    @Test
    public void placesNeighboursSideBySideAndReportsTaps() {
        DeviceShapeWidget widget = new DeviceShapeWidget(RuntimeEnvironment.getApplication(), null);
        // The links are described from both sides: panel "a" lists "b" under key "2" with number
        // 4, and panel "b" lists "a" under key "4" with number 2.
        Map<String, List<DeviceShapeWidgetPanelNeighbour>> east = Map.of("2", List.of(new DeviceShapeWidgetPanelNeighbour(4, "b")));
        Map<String, List<DeviceShapeWidgetPanelNeighbour>> west = Map.of("4", List.of(new DeviceShapeWidgetPanelNeighbour(2, "a")));
        widget.setPanels(List.of(new DeviceShapeWidgetPanel(-90f, east, DeviceShapeType.TRIANGLE_64ZONES, "a"),
                new DeviceShapeWidgetPanel(-90f, west, DeviceShapeType.TRIANGLE_64ZONES, "b")), CanvasView.DrawMode.TEXTURED);
        List<String> taps = new ArrayList<>();
        // The listener gets the tapped panel's uuid first, and only that is recorded.
        widget.setListener((uuid, panel) -> taps.add(uuid));

        // An EXACTLY spec of 400 in both directions fixes the widget at 400 square, and layout(0,
        // 0, 400, 400) puts the children's coordinates within 0..400.
        int spec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        widget.measure(spec, spec);
        widget.layout(0, 0, 400, 400);
        View a = widget.getChildAt(0);
        View b = widget.getChildAt(1);
        // Same top means one row; b's left edge lies past the middle of a, so b sits to the right
        // rather than on top of a; both stay inside the 400-pixel bounds.
        assertEquals(a.getTop(), b.getTop());
        assertTrue(b.getLeft() > a.getLeft() + a.getWidth() / 2);
        assertTrue(a.getLeft() >= 0 && b.getRight() <= 400);

        // Only b is clicked, so the list must hold exactly its uuid.
        b.performClick();
        assertEquals(List.of("b"), taps);
        // The style is addressed by uuid, and child 0 is read as panel "a", so children follow the
        // order of the list given to setPanels.
        widget.setPanelStyle("a", CanvasView.DrawMode.COLOR, 0xff00ff00);
        assertEquals(CanvasView.DrawMode.COLOR, ((CanvasView) a).getDrawMode());
    }

    /** Of two lists set before the widget's posted layout runs, the newer one is shown; a later list replaces it. */
    @Test
    public void showsTheNewestPanels() {
        DeviceShapeWidget widget = new DeviceShapeWidget(RuntimeEnvironment.getApplication(), null);
        // Both lists use a delay of 0 and are set before the looper runs, so the widget has two
        // pending layouts when idleMainLooper runs.
        widget.setPanelsDeferred(List.of(new DeviceShapeWidgetPanel(-90f, Map.of(), DeviceShapeType.TRIANGLE_64ZONES, "a")), CanvasView.DrawMode.TEXTURED, 0);
        widget.setPanelsDeferred(List.of(new DeviceShapeWidgetPanel(-90f, Map.of(), DeviceShapeType.TRIANGLE_64ZONES, "c")), CanvasView.DrawMode.TEXTURED, 0);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("c", widget.getChildAt(0).getTag());
        // setPanels takes effect without idling the looper and leaves one child, not children from
        // both lists.
        widget.setPanels(List.of(new DeviceShapeWidgetPanel(-90f, Map.of(), DeviceShapeType.TRIANGLE_64ZONES, "d")), CanvasView.DrawMode.TEXTURED);
        assertEquals(1, widget.getChildCount());
        assertEquals("d", widget.getChildAt(0).getTag());
    }
}
