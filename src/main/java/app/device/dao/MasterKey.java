/*
 * Wraps a device's master key string. toString and hashCode both come straight from that string,
 * so equality and printing depend only on it.
 */
package app.device.dao;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MasterKey {
  public static final Companion companion = new Companion((DefaultConstructorMarker)null);
  private final String value;

  public MasterKey(String value) {
    super();
    this.value = value;
  }

  public final String getValue() {
    return value;
  }

  @Override
  public boolean equals(Object other) {
    // Compares against String.valueOf(other), so a MasterKey equals a plain String with the same
    // text, and also any MasterKey whose toString gives that text.
    return Intrinsics.areEqual(this.value, String.valueOf(other));
  }

  @Override
  public int hashCode() {
    return this.value.hashCode();
  }

  @Override
  public String toString() {
    return this.value;
  }

  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
