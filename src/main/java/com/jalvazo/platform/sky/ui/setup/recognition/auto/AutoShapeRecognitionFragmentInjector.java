/*
 * Sets the assisted view-model factory on an AutoShapeRecognitionFragment's field, so member
 * injection can supply it.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.auto;

public abstract class AutoShapeRecognitionFragmentInjector {
  public static void setListener(AutoShapeRecognitionFragment fragment,
      AutoShapeRecognitionViewModel.AssistedFactory factory) {
    fragment.assistedFactory = factory;
  }
}
