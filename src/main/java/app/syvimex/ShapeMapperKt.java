/*
 * Converts a catalog item resource into a CloudShape. Scalar fields are copied as they are, the
 * images go through toCloudShapeImages, and the panel graph becomes one flat list of vertices.
 */
package app.syvimex;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.data.network.cloud.shape_catalog.SyviMexItemPanelResource;
import com.jalvazo.platform.sky.data.network.cloud.shape_catalog.SyviMexItemResource;
import com.jalvazo.platform.sky.model.cloud.shape_catalog.CloudShape;
import com.jalvazo.platform.sky.model.cloud.shape_catalog.CloudShapeImages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class ShapeMapperKt {
    public static final CloudShape toCloudShape(SyviMexItemResource syviMexItemResource) {
        Intrinsics.checkNotNullParameter(syviMexItemResource, "<this>");
        String id = syviMexItemResource.getId();
        int categoryId = syviMexItemResource.getCategoryId();
        String name = syviMexItemResource.getName();
        // panelCount is copied as given and is not checked against the number of vertices
        // produced.
        int panelCount = syviMexItemResource.getPanelCount();
        int width = syviMexItemResource.getWidth();
        int height = syviMexItemResource.getHeight();
        int area = syviMexItemResource.getArea();
        int size = syviMexItemResource.getSize();
        // published is passed through as an int without conversion.
        int published = syviMexItemResource.isPublished();
        String directoryName = syviMexItemResource.getDirectoryName();
        CloudShapeImages cloudShapeImages = ShapeImagesMapperKt.toCloudShapeImages(syviMexItemResource.getImages());

        // The graph is a list of maps from key to panel. Only each map's values are used, so the
        // keys are dropped.
        Iterable<Map<String, SyviMexItemPanelResource>> graph = (Iterable) syviMexItemResource.getGraph();
        final Collection graphVertices = new ArrayList(CollectionsKt.collectionSizeOrDefault(graph, 10));
        for (Map<String, SyviMexItemPanelResource> panels : graph) {
            Iterable<SyviMexItemPanelResource> panelResources = panels.values();
            final Collection panelVertices = new ArrayList(CollectionsKt.collectionSizeOrDefault(panelResources, 10));
            for (SyviMexItemPanelResource panelResource : panelResources) {
                Object result2 = PanelMapperKt.toShapeVertex(panelResource);
                panelVertices.add(result2);
            }
            Object result = panelVertices;
            graphVertices.add(result);
        }
        List graphResource = (List) graphVertices;
        // Flattens the per-map lists in order, so a graph [{a: p1, b: p2}, {c: p3}] becomes [v1,
        // v2, v3]. Order inside each group follows that map's value iteration. Group boundaries
        // are lost, and an empty graph gives an empty list.
        final List vertices = new ArrayList();
        for (Object list : graphResource) {
            vertices.addAll((Collection) list);
        }
        return new CloudShape(id, categoryId, name, panelCount, width, height, area, size, published, directoryName, cloudShapeImages, vertices);
    }
}
