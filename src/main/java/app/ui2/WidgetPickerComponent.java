/*
 * Declares one inject method that takes the WidgetPickerDialog to be injected.
 */
package app.ui2;

public interface WidgetPickerComponent
{
    void inject(final WidgetPickerDialog dialog);
}
