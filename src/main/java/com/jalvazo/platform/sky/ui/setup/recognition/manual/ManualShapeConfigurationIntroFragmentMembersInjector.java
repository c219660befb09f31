/*
 * Field-injection helper: injectListener stores the given assisted view-model factory directly in
 * the intro fragment's assistedFactory field.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.manual;

public abstract class ManualShapeConfigurationIntroFragmentMembersInjector {
    public static void injectListener(ManualShapeConfigurationIntroFragment manualShapeConfigurationIntroFragment, ManualShapeConfigurationViewModel.AssistedFactory assistedFactory) {
        manualShapeConfigurationIntroFragment.assistedFactory = assistedFactory;
    }
}
