/*
 * Zero-argument function that returns the fragment it was built with; IntegrationDetailFragment
 * uses it as the root of its view-model store owner chain.
 */
package app.integration.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
   final Fragment fragment;

   @Override
   public final Fragment invoke() {
      return this.fragment;
   }

   public FragmentProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
