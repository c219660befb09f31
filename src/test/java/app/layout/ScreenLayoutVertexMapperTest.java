/*
 * Round-trips a ShapeVertex through ScreenLayoutVertexMapper, to the stored form and back, and
 * checks that the result equals the original for each of three panel types.
 */
package app.layout;

import static org.junit.Assert.assertEquals;

import com.jalvazo.platform.sky.model.layout.ScreenPanel;
import com.jalvazo.platform.sky.model.layout.ShapeVertex;

import java.util.Collections;

import org.junit.Test;

/** A stored layout vertex reads back with the panel type it was saved with. */
public class ScreenLayoutVertexMapperTest {
    @Test
    public void savedVertexKeepsItsPanelType() {
        // One unknown type built from its own string plus two named singletons, so both kinds of
        // type pass through the mapper.
        ScreenPanel.Type[] types = {new ScreenPanel.Type.Unknown("hex9"), ScreenPanel.Type.T64.INSTANCE, ScreenPanel.Type.S37X8.INSTANCE};
        for (ScreenPanel.Type type : types) {
            ShapeVertex vertex = new ShapeVertex(60f, Collections.emptyMap(), type, "panel-1");
            // The comparison relies on ShapeVertex equality, so the check covers the panel type
            // only as far as that equality does.
            assertEquals(vertex, ScreenLayoutVertexMapper.toShapeVertex(ScreenLayoutVertexMapper.fromShapeVertex(vertex)));
        }
    }
}
