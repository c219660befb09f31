package com.jalvazo.platform.sky.model

/** Width and height of a screen layout, in panels' pixels. */
data class Size(val width: Int, val height: Int)
