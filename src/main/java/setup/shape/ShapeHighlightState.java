/*
 * Lists three states, OFF, HIGHLIGHTED and MAPPED, with ordinals 0 to 2.
 */
package setup.shape;

public enum ShapeHighlightState {
    OFF,
    HIGHLIGHTED,
    MAPPED;
}
