// Stands for the HTTP logging library's default logger factory: java.util.logging loggers.
package logging.impl;

import java.util.logging.Logger;

public class DefaultLogFactory implements logging.LogFactory {
    @Override
    public Logger getLogger(String name) {
        return Logger.getLogger(name);
    }
}
