/*
 * Assigns the assisted view-model factory to a dialog's injected field, which must happen before
 * getViewModel.
 */
package app.ui2;

public abstract class WidgetPickerFactoryInjector
{
    public static void injectViewModelFactory(final WidgetPickerDialog widgetPickerDialog, final WidgetPickerDialogViewModel.AssistedFactory viewModelAssistedFactory) {
        widgetPickerDialog.viewModelAssistedFactory = viewModelAssistedFactory;
    }
}
