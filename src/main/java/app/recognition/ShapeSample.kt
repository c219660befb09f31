package app.recognition

/** A panel of the device still to be found in the camera picture, named by its uuid. */
data class ShapeSample(val uuid: String)
