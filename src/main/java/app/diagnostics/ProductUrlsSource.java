package app.diagnostics;

/**
 * The web guides of one product (ProductUrls): a getter gives null where the product has no such
 * guide.
 */
public interface ProductUrlsSource {
    String getInfoScreensUrl();

    String getResetUrl();

    String getWifiReconnectUrl();

    String getCheckWifiUrl();

    String getHelpUrl();

    String getSetupUrl();

    String getAssemblingUrl();
}
