package com.jalvazo.platform.sky.model

/** A point of a panel in layout coordinates. */
data class Point(val x: Double, val y: Double)
