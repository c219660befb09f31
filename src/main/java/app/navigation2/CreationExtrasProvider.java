/*
 * Zero-argument function that supplies CreationExtras for building a view model. It uses the
 * optional producer's result when there is one, and falls back to the activity's default extras
 * otherwise.
 */
package app.navigation2;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    final kotlin.jvm.functions.Function0 extrasProducer;
    final androidx.activity.ComponentActivity activity;

    public CreationExtrasProvider(kotlin.jvm.functions.Function0 function0, androidx.activity.ComponentActivity activity) {
        super(0);
        this.extrasProducer = function0;
        this.activity = activity;
    }

    @Override
    public androidx.lifecycle.viewmodel.CreationExtras invoke() {
        kotlin.jvm.functions.Function0 function0 = this.extrasProducer;
        // A null producer and a producer that returns null both lead to the activity defaults
        // below.
        if (function0 != null) {
            androidx.lifecycle.viewmodel.CreationExtras produced = (androidx.lifecycle.viewmodel.CreationExtras) function0.invoke();
            if (produced != null) {
                return produced;
            }
        }
        androidx.lifecycle.viewmodel.CreationExtras creationExtras = this.activity.getDefaultViewModelCreationExtras();
        return creationExtras;
    }
}
