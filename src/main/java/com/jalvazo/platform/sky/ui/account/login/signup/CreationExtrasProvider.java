/*
 * Supplies the CreationExtras used when the view model is built. A caller-given producer wins when
 * it exists and yields a non-null value. Otherwise the extras come from the store owner held in
 * the shared lazy.
 */
package com.jalvazo.platform.sky.ui.account.login.signup;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.viewmodel.CreationExtras;


public final class CreationExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Lazy lazy;

    public CreationExtrasProvider(Function0 function0, Lazy lazy2) {
        super(0);
        this.extrasProducer = function0;
        this.lazy = lazy2;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        CreationExtras creationExtras2;
        Function0 function0 = this.extrasProducer;
        // The fragment passes a null producer, so for this screen the check always falls through
        // to the owner lookup below.
        if (!(function0 == null || (creationExtras = (CreationExtras) function0.invoke()) == null)) {
            return creationExtras;
        }
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazy.getValue();
        // An owner that offers no default extras gets the empty CreationExtras instance instead,
        // so the fallback path still returns a usable object rather than null.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        if (hasDefaultViewModelProviderFactory != null) {
            creationExtras2 = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        } else {
            creationExtras2 = CreationExtras.Empty.INSTANCE;
        }
        return creationExtras2;
    }
}
