package setup.shape

/** One tap of the manual mapping: the device panel lit now ([shapeId]) is the graph panel [panelId]. */
data class ShapeLookupRequest(val shapeId: String, val panelId: String)
