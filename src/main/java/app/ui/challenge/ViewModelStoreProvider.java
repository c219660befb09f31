/*
 * Returns the ViewModelStore of the owner held in the shared lazy, resolving that owner on first
 * access; ChallengeFragment uses it as the store that keeps ChallengeScreen.
 */
package app.ui.challenge;

import kotlin.Lazy;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelStore;


import org.jetbrains.annotations.NotNull;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    final Lazy lazy;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @NotNull
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) this.lazy.getValue()).getViewModelStore();
    }
}
