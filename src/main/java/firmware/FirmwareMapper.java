/*
 * Converts a cloud firmware info response into the Firmware model through one shared instance,
 * copying name, version, changelog and size and attaching a product name; the $default variant
 * fills in a fixed product when its mask asks for it.
 */
package firmware;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.data.network.cloud.firmware.FirmwareInfoResponse;
import com.jalvazo.platform.sky.model.firmware.Firmware;

public final class FirmwareMapper {
   public static final FirmwareMapper instance = new FirmwareMapper();

   private FirmwareMapper() {
   }

   // Bit 2 of the mask selects the default product "sa5".
   public static Firmware toFirmware$default(FirmwareMapper mapper, FirmwareInfoResponse response, String product, int mask, Object marker) {
      return mapper.toFirmware(response, (mask & 2) != 0 ? "sa5" : product);
   }

   public final Firmware toFirmware(FirmwareInfoResponse response, String product) {
      // Both arguments are null-checked before any getter runs, so a null response or product
      // throws before a Firmware is built.
      Intrinsics.checkNotNullParameter(response, "response");
      Intrinsics.checkNotNullParameter(product, "product");
      return new Firmware(response.getName(), response.getVersion(), response.getChangelog(), product, response.getSize(), null);
   }
}
