/*
 * Answers help-page addresses for one product, fixed at construction. The constructor builds five
 * lookup maps, each with entries for the TIME, TIME2 and SKY products, and each product-specific
 * getter looks up the stored product in its map. The info-screen and help getters return the same
 * address for every product. For any product outside those three, the map lookups return null.
 */
package app.diagnostics;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.device.Product;

import java.util.Map;

public final class ProductUrls implements ProductUrlsSource {

  /**
   * Key for every map lookup; it is matched against the product singletons through the maps' key
   * equality.
   */
  private final Product product;

  private final Map checkWifiUrls;

  private final Map resetUrls;

  private final Map wifiReconnectUrls;

  private final Map setupUrls;

  private final Map assemblingUrls;

  public ProductUrls(Product product) {
    Intrinsics.checkNotNullParameter(product, "product");
    this.product = product;
    Product time = (Product) Product.TIME.INSTANCE;
    Product time2 = (Product) Product.TIME2.INSTANCE;
    Product sky = (Product) Product.SKY.INSTANCE;
    this.checkWifiUrls = MapsKt.mapOf(new Pair[]{TuplesKt.to(time, "https://vendor.example/url/guides/sa1/check-wifi"), TuplesKt.to(time2, "https://vendor.example/url/guides/sa8/check-wifi"), TuplesKt.to(sky, "https://vendor.example/url/guides/sa5/check-wifi")});
    this.resetUrls = MapsKt.mapOf(new Pair[]{TuplesKt.to(time, "https://vendor.example/url/guides/sa1/reset"), TuplesKt.to(time2, "https://vendor.example/url/guides/sa8/reset"), TuplesKt.to(sky, "https://vendor.example/url/guides/sa5/reset")});
    this.wifiReconnectUrls = MapsKt.mapOf(new Pair[]{TuplesKt.to(time, "https://vendor.example/url/guides/sa1/wifi-reconnect"), TuplesKt.to(time2, "https://vendor.example/url/guides/sa8/wifi-reconnect"), TuplesKt.to(sky, "https://vendor.example/url/guides/sa5/wifi-reconnect")});
    this.setupUrls = MapsKt.mapOf(new Pair[]{TuplesKt.to(time, "https://vendor.example/url/guides/sa1/setup"), TuplesKt.to(time2, "https://vendor.example/url/guides/sa8/setup"), TuplesKt.to(sky, "https://vendor.example/url/guides/sa5/setup")});
    // Assembling is the one map whose entries differ in kind: TIME and TIME2 both map to the same
    // address that getHelpUrl returns, and only SKY has its own guide page.
    this.assemblingUrls = MapsKt.mapOf(new Pair[]{TuplesKt.to(time, "https://help.vendor.example"), TuplesKt.to(time2, "https://help.vendor.example"), TuplesKt.to(sky, "https://vendor.example/url/guides/sa5/assembling")});
  }

  @Override
  public String getInfoScreensUrl() {
    return "https://vendor.example/url/guides/sa5/infoscreens";
  }

  @Override
  public String getResetUrl() {
    // Every value put in these maps is a String, so the cast cannot fail; a product with no entry
    // returns null.
    return (String) this.resetUrls.get(this.product);
  }

  @Override
  public String getWifiReconnectUrl() {
    return (String) this.wifiReconnectUrls.get(this.product);
  }

  @Override
  public String getCheckWifiUrl() {
    return (String) this.checkWifiUrls.get(this.product);
  }

  @Override
  public String getHelpUrl() {
    return "https://help.vendor.example";
  }

  @Override
  public String getSetupUrl() {
    return (String) this.setupUrls.get(this.product);
  }

  @Override
  public String getAssemblingUrl() {
    return (String) this.assemblingUrls.get(this.product);
  }
}
