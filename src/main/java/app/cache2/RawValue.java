/*
 * Immutable holder for one nullable string value.
 */
package app.cache2;

public class RawValue {
  private final String value;

  public RawValue(final String value) {
    super();
    this.value = value;
  }

  public final String getValue() {
    return this.value;
  }
}
