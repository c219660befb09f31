/*
 * Function0 that always returns the fragment it was built with; ChallengeFragment passes itself,
 * which makes it the ViewModel's owner.
 */
package app.ui.challenge;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

public final class ParentFragmentProvider extends Lambda implements Function0 {
    final Fragment $this_viewModels;

    public ParentFragmentProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @NotNull
    public final Fragment invoke() {
        return this.$this_viewModels;
    }
}
