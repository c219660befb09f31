/*
 * Converts screen layouts in both directions between the server's triangulated panel mapping and a
 * flat list of shape vertices, using two native string conversions. toScreenLayout wraps the
 * panels in a mapping JSON and has it turned into graph JSON. It parses that graph with Gson into
 * a list of panel-to-vertex maps and flattens every vertex into one list. toLayoutDataResource
 * goes back: it keys the vertices by panel id, writes them as graph JSON, has that turned into
 * mapping JSON and parses the result into a JsonObject. Each conversion uses the native library
 * when it loaded and the fallback object when nativeFallback is set.
 */
package com.jalvazo.platform.sky.data.network.device.layout;

import kotlin.collections.CollectionsKt;
import app.device2.ScreenLayoutAreaMapper;
import app.device2.VertexMapper;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalvazo.platform.sky.model.Size;
import com.jalvazo.platform.sky.model.layout.ScreenLayout;
import com.jalvazo.platform.sky.model.layout.ScreenLayoutType;
import com.jalvazo.platform.sky.model.layout.ShapeVertex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class Mapper {
    /**
     * The only instance, since the constructor is private; it is created in the static block after
     * the library load has been tried.
     */
    public static final Mapper INSTANCE;
    /**
     * Shared Gson that both parses graph JSON in toScreenLayout and writes it in
     * toLayoutDataResource.
     */
    private static final Gson gson;
    /** Set when native-lib is not there; the plain stand-in then does the layout conversions. */
    private static final nativelib.LayoutNativeLib nativeFallback;

    // Implemented in native-lib.
    public final native String generateGraphFromMapping(String str);

    /**
     * Turns graph JSON back into mapping JSON; like its partner it is called only when
     * nativeFallback is null, meaning the library loaded.
     */
    public final native String generateMappingJsonForGraphString(String str);

    private Mapper() {
    }

    static {
        // Runs in the static initializer, so the native methods are bound before INSTANCE can be
        // used. Without the library the stand-in answers instead.
        nativelib.LayoutNativeLib fallback = null;
        try {
            System.loadLibrary("native-lib");
        } catch (UnsatisfiedLinkError e) {
            fallback = new nativelib.LayoutNativeLib();
        }
        nativeFallback = fallback;
        INSTANCE = new Mapper();
        gson = new Gson();
    }

    /**
     * A null mapping gives null without calling either converter; toScreenLayout never passes
     * null, because it always builds the mapping itself.
     */
    private final String graphString(String mapping) {
        return mapping != null ? (nativeFallback != null ? nativeFallback.generateGraphFromMapping(mapping) : INSTANCE.generateGraphFromMapping(mapping)) : null;
    }

    /**
     * Keys the resource form of each vertex by its panel UUID. The LinkedHashMap keeps the
     * vertices' order, and a repeated UUID overwrites the earlier value while keeping the first
     * position.
     */
    private final Map toPanelMap(List<ShapeVertex> vertices) throws Exception {
        Map map = new LinkedHashMap<>();
        for (ShapeVertex shapeVertex : vertices) {
            String panelUuid = shapeVertex.getPanelUuid();
            map.put(panelUuid, VertexMapper.toResource(shapeVertex));
        }
        return map;
    }

    public final ScreenLayout toScreenLayout(ScreenLayoutResource resource, String shapeName) throws JSONException {
        String mapping;
        Intrinsics.checkNotNullParameter(resource, "<this>");
        ScreenLayoutStructureResource structure = resource.getStructure();
        ScreenLayoutStructureInfoResource triangulated = structure == null ? null : structure.getTriangulated();
        // With a triangulated structure its panels are wrapped as {"panels": {...}}; without one
        // the mapping is the empty object {} and the size computed below becomes 0 by 0.
        if (triangulated != null) {
            mapping = new JSONObject().put("panels", new JSONObject(triangulated.getPanels())).toString();
        } else {
            mapping = "{}";
        }
        Intrinsics.checkNotNullExpressionValue(mapping, "if (triangulated != null\u2026           \"{}\"\n        }");
        String graphJson = graphString(mapping);
        // The graph JSON is read as a list of maps from panel id to vertex resource; if it is null
        // or parses to null, the check below throws.
        Object fromJson = gson.fromJson(graphJson, new VertexListToken().getType());
        Intrinsics.checkNotNullExpressionValue(fromJson, "gson.fromJson(graphJson,\u2026texResource>>>() {}.type)");
        List graph = (List) fromJson;
        List shapeList = new ArrayList();
        Iterable panelMaps = graph;
        Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault(panelMaps, 10));
        Iterator it = panelMaps.iterator();
        // Flattens every map in order: each vertex resource is converted and appended to
        // shapeList, and the panel-id keys are dropped. For example, a graph of two maps holding 3
        // and 4 vertices yields 7 vertices.
        while (it.hasNext()) {
            Iterable vertexResources = ((Map) it.next()).values();
            Collection vertices = new ArrayList(CollectionsKt.collectionSizeOrDefault(vertexResources, 10));
            for (Object item : vertexResources) {
                ScreenLayoutVertexResource vertexResource = (ScreenLayoutVertexResource) item;
                vertices.add(VertexMapper.toShapeVertex(vertexResource));
            }
            List vertexList = (List) vertices;
            results.add(Boolean.valueOf(shapeList.addAll(vertexList)));
        }
        boolean shapeMatch = resource.getShapeMatch();
        ScreenLayoutSizeResource size = triangulated == null ? null : triangulated.getSize();
        // Width and height each fall back to 0 when the triangulated structure or its size is
        // missing.
        int width = size == null ? 0 : size.getWidth();
        size = triangulated == null ? null : triangulated.getSize();
        int height = size == null ? 0 : size.getHeight();
        Size layoutSize = new Size(width, height);
        ScreenLayoutType screenLayoutType = ScreenLayoutType.Companion.fromString(resource.getType());
        List areas = ScreenLayoutAreaMapper.toAreas(resource.getAreas());
        return new ScreenLayout(shapeList, null, shapeName, layoutSize, screenLayoutType, shapeMatch, areas, null);
    }

    /**
     * All three arguments are checked first, and a null in any of them throws before any
     * conversion runs.
     */
    public final LayoutDataResource toLayoutDataResource(List<ShapeVertex> vertices, String shapeId, String shapeName) throws Exception {
        Intrinsics.checkNotNullParameter(vertices, "<this>");
        Intrinsics.checkNotNullParameter(shapeId, "shapeId");
        Intrinsics.checkNotNullParameter(shapeName, "shapeName");
        // The panel map is wrapped in a one-element list, so the graph JSON has the same
        // list-of-maps shape that toScreenLayout reads.
        String graphJson = gson.toJson(CollectionsKt.listOf(toPanelMap(vertices)));
        // Makes the same native-or-fallback choice as graphString, on each call.
        String mapping = nativeFallback != null ? nativeFallback.generateMappingJsonForGraphString(graphJson) : generateMappingJsonForGraphString(graphJson);
        ShapeResource shapeResource = new ShapeResource(shapeId, shapeName);
        // The mapping JSON becomes a JsonObject stored next to a ShapeResource built from shapeId
        // and shapeName; a null parse result fails the check.
        Object fromJson = gson.fromJson(mapping, JsonObject.class);
        Intrinsics.checkNotNullExpressionValue(fromJson, "gson.fromJson(mappingJson, JsonObject::class.java)");
        return new LayoutDataResource(shapeResource, (JsonObject) fromJson);
    }

    // Type of the graph JSON: a list of maps from panel id to vertex.
    public static final class VertexListToken extends TypeToken<List<? extends Map<String, ? extends ScreenLayoutVertexResource>>> {
        /**
         * Instantiated only so getType() can give Gson the full generic list type, which a plain
         * List.class would lose.
         */
        VertexListToken() {
        }
    }
}
