/*
 * The two display modes of AppPreviewView; switching between them fires onModeChanged.
 */
package app.preview;

public enum PreviewMode {
	NORMAL,
	LOCKED;
}
