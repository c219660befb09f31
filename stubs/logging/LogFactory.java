// Stands for the HTTP logging library's logger factory: hands out named loggers.
package logging;

import java.util.logging.Logger;

public interface LogFactory {
    Logger getLogger(String name);
}
