package app.websettings.mapper;

/** The web page side of the bridge: runs the page's JavaScript function with a result. */
public interface JsBridgeDelegate {
    void sendEvent(String data, String jsFunction);
}
