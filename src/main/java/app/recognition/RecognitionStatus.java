/*
 * Coarse status levels, running from preparing through ready and recognizing, plus an error state.
 */
package app.recognition;

public enum RecognitionStatus {
	PREPARING,
	READY_TO_RECOGNITION,
	RECOGNIZING,
	ERROR
}
