/*
 * Abstract base for a named piece of content whose subclasses supply its byte length and open a
 * stream over its bytes.
 */
package app.firmware2;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

public abstract class Asset {
    private final String name;

    public Asset(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public abstract long getLength();

    public abstract InputStream openStream();
}
