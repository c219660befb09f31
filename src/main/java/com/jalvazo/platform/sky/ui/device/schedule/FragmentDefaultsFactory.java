/*
 * Supplies the CreationExtras for a fragment's view model. It uses the producer's extras when a
 * producer exists and returns non-null, and otherwise falls back to the hosting activity's default
 * extras.
 */
package com.jalvazo.platform.sky.ui.device.schedule;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentDefaultsFactory extends Lambda implements Function0 {

  final Function0 extrasProducer;
  final Fragment fragment;

  public FragmentDefaultsFactory(Function0 extrasProducer, Fragment fragment) {
    super(0);
    this.extrasProducer = extrasProducer;
    this.fragment = fragment;
  }

  @Override
  public final CreationExtras invoke() {
    CreationExtras extras;
    Function0 producer = this.extrasProducer;
    if (producer != null) {
      extras = (CreationExtras) producer.invoke();
      if (extras != null) {
        return extras;
      }
    }

    // requireActivity throws if the fragment is not attached, so invoke must only run while the
    // fragment has an activity.
    extras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    return extras;
  }
}
