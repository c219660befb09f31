/*
 * Single-method callback that is handed an ArrayPreferenceActivity through doInject.
 */
package com.jalvazo.platform.devicewidget.config.preference;

public interface ArrayPreferenceListener {

  public abstract void doInject(ArrayPreferenceActivity arraypreferenceactivity);
}
