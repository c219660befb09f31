package app.recognition

/** Hears each new state of the shape recognition (AlteVan). */
interface RecognitionEventListener {
    fun onStateChanged(state: RecognitionState)
}
