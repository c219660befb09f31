package com.jalvazo.platform.sky.model.layout

/** Copies the vertices, replacing every panel uuid (own and neighbour edges) with its mapped value. */
fun List<ShapeVertex>.copyAndReplaceUuids(uuidMap: Map<String, String>): List<ShapeVertex> {
    // Every own and edge uuid must be a key in uuidMap, or this throws NullPointerException. The
    // neighbours map keys stay as they are.
    return map { shapeVertex ->
        shapeVertex.copy(
            panelUuid = uuidMap[shapeVertex.panelUuid]!!,
            neighbours = shapeVertex.neighbours.mapValues {
                it.value.map {
                    it.copy(
                        panelUuid = uuidMap[it.panelUuid]!!
                    )
                }
            },
        )
    }
}
