/*
 * States of a software update check: running, current, or upgrade needed.
 */
package app.firmware4;

public enum UpdateCheckState {
	CHECKING,
	UP_TO_DATE,
	UPGRADE_IS_REQUIRED
}
