/*
 * When invoked, pops the navigation back stack of the given fragment; PriveNixFragment passes it
 * as the action of the connection-error dialog. findNavController needs the fragment to be hosted
 * in a navigation graph.
 */
package com.jalvazo.platform.sky.ui.account.profile.email_subscriptions;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.fragment.FragmentKt;

final class PriveNixFragmentNavigateUpAction extends Lambda implements Function0 {
   final PriveNixFragment fragment;

   public final void navigateUp() {
      FragmentKt.findNavController(this.fragment).popBackStack();
   }

   PriveNixFragmentNavigateUpAction(PriveNixFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public Object invoke() {
      this.navigateUp();
      return Unit.INSTANCE;
   }
}
