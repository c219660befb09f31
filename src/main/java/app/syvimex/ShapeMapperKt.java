package app.syvimex;

import Db.n_2;

import Rb.m_2;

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
        m_2.f(syviMexItemResource, "<this>");
        String id = syviMexItemResource.getId();
        int categoryId = syviMexItemResource.getCategoryId();
        String name = syviMexItemResource.getName();
        int panelCount = syviMexItemResource.getPanelCount();
        int width = syviMexItemResource.getWidth();
        int height = syviMexItemResource.getHeight();
        int area = syviMexItemResource.getArea();
        int size = syviMexItemResource.getSize();
        int published = syviMexItemResource.isPublished();
        String directoryName = syviMexItemResource.getDirectoryName();
        CloudShapeImages cloudShapeImages = ShapeImagesMapperKt.toCloudShapeImages(syviMexItemResource.getImages());

        Iterable<Map<String, SyviMexItemPanelResource>> graph = (Iterable) syviMexItemResource.getGraph();
        final Collection graphVertices = new ArrayList(n_2.u(graph, 10));
        for (Map<String, SyviMexItemPanelResource> panels : graph) {
            Iterable<SyviMexItemPanelResource> panelResources = panels.values();
            final Collection panelVertices = new ArrayList(n_2.u(panelResources, 10));
            for (SyviMexItemPanelResource panelResource : panelResources) {
                Object result2 = PanelMapperKt.toShapeVertex(panelResource);
                panelVertices.add(result2);
            }
            Object result = panelVertices;
            graphVertices.add(result);
        }
        List graphResource = (List) graphVertices;
        final List vertices = new ArrayList();
        for (Object list : graphResource) {
            vertices.addAll((Collection) list);
        }
        return new CloudShape(id, categoryId, name, panelCount, width, height, area, size, published, directoryName, cloudShapeImages, vertices);
    }
}
