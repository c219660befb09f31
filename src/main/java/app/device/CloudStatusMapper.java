package app.device;

import Rb.m_2;

import com.jalvazo.platform.sky.data.network.device.info.CloudRegistrationError;
import com.jalvazo.platform.sky.data.network.device.info.CloudStatusResponseBody;
import com.jalvazo.platform.sky.model.device.DeviceCloudRegistrationStatus;
import com.jalvazo.platform.sky.model.device.DeviceCloudStatus;
import com.jalvazo.platform.sky.model.device.DeviceCloudUserBindingStatus;

import java.util.Locale;

public abstract class CloudStatusMapper {
   public static final DeviceCloudStatus toDeviceCloudStatus(CloudStatusResponseBody body) {
      m_2.f(body, "<this>");
      boolean infoSynchronized = body.isInfoSynchronized();
      String rawStatus = body.getRegistration().getStatus();
      Locale locale = Locale.ROOT;
      String status = rawStatus.toLowerCase(locale);
            m_2.e(status, "toLowerCase(...)");

        DeviceCloudRegistrationStatus registrationStatus;

      if (m_2.a(status, "ok")) {

         registrationStatus = DeviceCloudRegistrationStatus.Successful.INSTANCE;
      } else {

         int error;
         String errorMessage;

         if (m_2.a(status, "fail")) {

            CloudRegistrationError retError = body.getRegistration().getError();
            if (retError != null) {
                error = retError.getCode();
            } else {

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
            m_2.e(status1, "toLowerCase(...)");
            DeviceCloudUserBindingStatus userBindingStatus;
      if (m_2.a(status1, "linked")) {
         String userId = body.getUserBinding().getUserId();
            m_2.c(userId);
            userBindingStatus = new DeviceCloudUserBindingStatus.Linked(userId);
      } else if (m_2.a(status1, "unlinked")) {
         userBindingStatus = DeviceCloudUserBindingStatus.Unlinked.INSTANCE;
      } else {
         userBindingStatus = DeviceCloudUserBindingStatus.Unknown.INSTANCE;
      }

      return new DeviceCloudStatus(infoSynchronized, registrationStatus, userBindingStatus);
   }
}
