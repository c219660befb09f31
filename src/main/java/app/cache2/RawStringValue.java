/*
 * Marks a RawValue that carries plain string content.
 */
package app.cache2;

public final class RawStringValue extends RawValue {
  public RawStringValue(final String value) {
    super(value);
  }
}
