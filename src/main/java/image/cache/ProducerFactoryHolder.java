/*
 * Request listener with no methods of its own, plus a Kotlin-style Companion singleton whose
 * marker constructor just calls the private one.
 */
package image.cache;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProducerFactoryHolder implements RequestContext.ProducerListener {
    public static final Companion INSTANCE = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
