/*
 * Converts a cloud-status response body into a DeviceCloudStatus by copying the info-synchronized
 * flag and turning the registration and user-binding status strings into status variants. Each
 * string is lowercased with Locale.ROOT and then compared against fixed values, so the match
 * ignores case, and any unrecognised value falls back to an Unknown variant.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.data.network.device.info.CloudRegistrationError;
import com.jalvazo.platform.sky.data.network.device.info.CloudStatusResponseBody;
import com.jalvazo.platform.sky.model.device.DeviceCloudRegistrationStatus;
import com.jalvazo.platform.sky.model.device.DeviceCloudStatus;
import com.jalvazo.platform.sky.model.device.DeviceCloudUserBindingStatus;

import java.util.Locale;

public abstract class CloudStatusMapper {
   public static final DeviceCloudStatus toDeviceCloudStatus(CloudStatusResponseBody body) {
      Intrinsics.checkNotNullParameter(body, "<this>");
      boolean infoSynchronized = body.isInfoSynchronized();
      String rawStatus = body.getRegistration().getStatus();
      // Locale.ROOT keeps the lowercasing free of locale rules such as the Turkish dotless i, so
      // "OK" matches "ok" on every device.
      Locale locale = Locale.ROOT;
      String status = rawStatus.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(status, "toLowerCase(...)");

        DeviceCloudRegistrationStatus registrationStatus;

      if (Intrinsics.areEqual(status, "ok")) {

         registrationStatus = DeviceCloudRegistrationStatus.Successful.INSTANCE;
      } else {

         int error;
         String errorMessage;

         // Reached for any status other than "ok"; only "fail" yields Failed, and everything else
         // becomes Unknown.
         if (Intrinsics.areEqual(status, "fail")) {

            CloudRegistrationError retError = body.getRegistration().getError();
            if (retError != null) {
                error = retError.getCode();
            } else {

               // A failure with no error object gets code -1, and its message is left null.
               error = -1;
            }

           CloudRegistrationError messageError = body.getRegistration().getError();
            errorMessage=messageError != null ? messageError.getMessage() : null;
            registrationStatus = new DeviceCloudRegistrationStatus.Failed(error, errorMessage);
         } else {
            registrationStatus = DeviceCloudRegistrationStatus.Unknown.INSTANCE;
         }
      }
      String status1 = body.getUserBinding().getStatus().toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(status1, "toLowerCase(...)");
            DeviceCloudUserBindingStatus userBindingStatus;
      if (Intrinsics.areEqual(status1, "linked")) {
         String userId = body.getUserBinding().getUserId();
            // A "linked" binding must carry a user id; if the body has none, checkNotNull throws
            // instead of building a Linked with null.
            Intrinsics.checkNotNull(userId);
            userBindingStatus = new DeviceCloudUserBindingStatus.Linked(userId);
      } else if (Intrinsics.areEqual(status1, "unlinked")) {
         userBindingStatus = DeviceCloudUserBindingStatus.Unlinked.INSTANCE;
      } else {
         // Any other binding string, for example "pending", maps to Unknown.
         userBindingStatus = DeviceCloudUserBindingStatus.Unknown.INSTANCE;
      }

      return new DeviceCloudStatus(infoSynchronized, registrationStatus, userBindingStatus);
   }
}
