/*
 * Read and write access to an extras map, whole or by string identifier.
 */
package app.attribution;

import java.util.Map;

public interface AttributionStore {

    Map getExtras();

    void setExtras(Map extras);

    Object getExtra(String identifier);

    void putExtra(String identifier, Object extra);
}
