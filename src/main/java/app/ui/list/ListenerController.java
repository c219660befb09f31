/*
 * Interface declaring registration of a ListenerView and separate start and stop operations.
 */
package app.ui.list;

public interface ListenerController {

    void register(ListenerView listener);

    void start();

    void stop();
}
