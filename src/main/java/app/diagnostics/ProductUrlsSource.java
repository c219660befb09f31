package app.diagnostics;

/**
 * A product's guide and help links; null where the product has no such guide.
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
