/*
 * Calls the wrapped producer on every invoke and casts its result to ViewModelStoreOwner, so a
 * non-owner result raises ClassCastException; ChallengeFragment wraps it in a lazy so it runs
 * once.
 */
package app.ui.challenge;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelStoreOwner;

import org.jetbrains.annotations.NotNull;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    final Function0 $ownerProducer;

    public ViewModelStoreOwnerProvider(Function0 ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @NotNull
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
