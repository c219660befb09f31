/*
 * Callbacks for a troubleshooting step's primary and secondary buttons.
 */
package app.troubleshooting;

public interface StepListener {
    void onPrimaryClick(TroubleshootingStep step);

    void onSecondaryClick(TroubleshootingStep step);
}
