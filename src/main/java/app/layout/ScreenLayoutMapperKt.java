/*
 * Converts between the stored ScreenLayoutEntity and the ScreenLayout model in both directions.
 * Each direction copies the scalar fields, maps every vertex through ScreenLayoutVertexMapper,
 * maps the layout type through ScreenLayoutTypeMapper, and rebuilds each supported-screen pair by
 * mapping its type and its size separately. Width and height are two ints on the entity and one
 * Size on the model. The two functions mirror each other, so a field added on one side needs a
 * matching change in both.
 */
package app.layout;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.data.db.layout.ScreenLayoutEntity;
import com.jalvazo.platform.sky.data.db.layout.ScreenLayoutSizeEntity;
import com.jalvazo.platform.sky.data.db.layout.ScreenLayoutTypeEntity;
import com.jalvazo.platform.sky.model.Size;
import com.jalvazo.platform.sky.model.layout.ScreenLayout;
import com.jalvazo.platform.sky.model.layout.ScreenLayoutType;
import com.jalvazo.platform.sky.model.layout.ShapeVertex;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ScreenLayoutMapperKt {
    /**
     * A null entity throws from the check; list order is kept because vertices and screen pairs
     * are appended in iteration order.
     */
    public static final ScreenLayout toScreenLayout(ScreenLayoutEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "<this>");
        Iterable<ScreenLayoutVertexEntity> layout = (Iterable) entity.getLayout();
        // collectionSizeOrDefault presizes the list to the source's size when the source is a
        // Collection, and to 10 otherwise.
        ArrayList layoutVertices = new ArrayList(CollectionsKt.collectionSizeOrDefault(layout, 10));
        Iterator vertexIterator = layout.iterator();
        while(vertexIterator.hasNext()) {
            ScreenLayoutVertexEntity vertexEntity = (ScreenLayoutVertexEntity)vertexIterator.next();
            layoutVertices.add(ScreenLayoutVertexMapper.toShapeVertex(vertexEntity));
        }

        Integer panelsCount = entity.getPanelsCount();
        String eTag = entity.getETag();
        Size size = new Size(entity.getWidth(), entity.getHeight());
        ScreenLayoutType layoutType = ScreenLayoutTypeMapper.toScreenLayoutType(entity.getType());
        boolean shapeMatch = entity.getShapeMatch();
        String imagePath = entity.getImagePath();
        Iterable<Pair> supportedScreens = (Iterable) entity.getSupportedScreens();
        ArrayList supportedScreenList = new ArrayList(CollectionsKt.collectionSizeOrDefault(supportedScreens, 10));
        Iterator screenIterator = supportedScreens.iterator();
        while(screenIterator.hasNext()) {
            Pair pair = (Pair)screenIterator.next();

            // Each pair is rebuilt from its first element as a layout type and its second as a
            // size; a pair holding other types throws ClassCastException.
            supportedScreenList.add(new Pair(ScreenLayoutTypeMapper.toScreenLayoutType((ScreenLayoutTypeEntity)pair.getFirst()), SizeMapperKt.toSize((ScreenLayoutSizeEntity)pair.getSecond())));
        }

        // The model constructor takes the image path last, after the supported screens, which
        // differs from the entity's argument order.
        return new ScreenLayout(layoutVertices, panelsCount, eTag, size, layoutType, shapeMatch, supportedScreenList, imagePath);
    }

    /**
     * Both the layout and deviceId must be non-null; the device id is not part of the model and is
     * supplied by the caller.
     */
    public static final ScreenLayoutEntity toEntity(ScreenLayout layout, String deviceId) {
        Intrinsics.checkNotNullParameter(layout, "<this>");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Iterable<ShapeVertex> layoutGraph = (Iterable) layout.getLayoutGraph();
        ArrayList<ScreenLayoutVertexEntity> layoutVertexEntities = new ArrayList<ScreenLayoutVertexEntity>(CollectionsKt.collectionSizeOrDefault(layoutGraph, 10));
        Iterator vertexIterator = layoutGraph.iterator();
        while(vertexIterator.hasNext()) {
            ShapeVertex vertex = (ShapeVertex)vertexIterator.next();
            layoutVertexEntities.add(ScreenLayoutVertexMapper.fromShapeVertex(vertex));
        }

        Integer panelsCount = layout.getPanelsCount();
        String eTag = layout.getETag();
        int width = layout.getSize().getWidth();
        int height = layout.getSize().getHeight();
        ScreenLayoutTypeEntity screenLayoutTypeEntity = ScreenLayoutTypeMapper.toScreenLayoutTypeEntity(layout.getType());
        boolean shapeMatch = layout.getShapeMatch();
        // The model's preview path becomes the entity's image path.
        String previewPath = layout.getPreviewPath();
        Iterable<Pair> supportedScreens = (Iterable) layout.getSupportedScreens();
        ArrayList pairArrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(supportedScreens, 10));
        Iterator screenIterator = supportedScreens.iterator();

        while(screenIterator.hasNext()) {
            Pair pair = (Pair)screenIterator.next();

            pairArrayList.add(new Pair(ScreenLayoutTypeMapper.toScreenLayoutTypeEntity((ScreenLayoutType)pair.getFirst()), SizeMapperKt.toSizeEntity((Size)pair.getSecond())));
        }

        // Arguments follow the entity's order, so previewPath goes before shapeMatch even though
        // they were read the other way round.
        return new ScreenLayoutEntity(deviceId, layoutVertexEntities, panelsCount, eTag, width, height, screenLayoutTypeEntity, previewPath, shapeMatch, pairArrayList);
    }
}
