/*
 * Three direction values, with NONE standing for no direction at all.
 */
package app.recognition;

public enum Direction {
	NONE,
	RIGHT,
	LEFT;
}
