package setup.shape

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvazo.platform.sky.model.layout.ShapeVertex

/**
 * The manual mapping of one shape: the device lights its panels one by one and the user taps the
 * matching panel of the catalog graph. Device panel uuid -> graph panel uuid, in tap order.
 * Observers see the mapped graph panels after each tap and commit.
 */
class ShapeSessionStore(private var panelUuids: List<String>) {
    private val mapping = LinkedHashMap<String, String>()
    private var graph: List<ShapeVertex> = emptyList()
    private var current: String? = null
    private val panels = MutableLiveData<Map<String, ShapeHighlightState>>()

    fun observePanels(): LiveData<Map<String, ShapeHighlightState>> = panels

    fun setGraph(graph: List<ShapeVertex>) { this.graph = graph }

    fun setPanelUuids(uuids: List<String>) { panelUuids = uuids }

    /** The device panel lit now, waiting for its graph panel. */
    fun currentShapeId(): String? = current

    /** The next device panel to map; null once every panel (or every graph panel) is mapped. */
    fun pendingUuid(): String? =
        if (graph.isNotEmpty() && mapping.size >= graph.size) null else panelUuids.firstOrNull { it !in mapping }

    fun setPendingUuid(uuid: String) { current = uuid }

    fun lookupShape(request: ShapeLookupRequest) {
        mapping[request.shapeId] = request.panelId
        current = null
        commitChanges()
    }

    fun panelCount(): Int = mapping.size

    fun undoLastChange() {
        mapping.keys.lastOrNull()?.let { mapping.remove(it) }
        current = pendingUuid()
    }

    fun clear() {
        mapping.clear()
        current = null
        commitChanges()
    }

    /** Colours for the device: the lit panel, the mapped ones, the rest off (not sent). */
    fun highlightMap(): Map<String, String> = panelUuids.associateWith {
        when {
            it == current -> "0x0000FF"
            it in mapping -> "0x00FF00"
            else -> "0x000000"
        }
    }

    /** Graph panel uuid -> device panel uuid, to give the graph the device's own uuids. */
    fun uuidMap(): Map<String, String> = mapping.entries.associate { (panel, vertex) -> vertex to panel }

    fun commitChanges() {
        panels.value = mapping.values.associateWith { ShapeHighlightState.MAPPED }
    }
}
