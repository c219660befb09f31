package app.cloud.account;

import com.jalvazo.platform.sky.data.network.cloud.user.LoginResponse;
import com.jalvazo.platform.sky.model.CloudUser;

import kotlin.jvm.internal.Intrinsics;

public abstract class LoginMappingKt {
   /**
    * The e-mail comes from the caller, not the response; only the pending new e-mail is taken from
    * the response.
    */
   public static final CloudUser toCloudUser(LoginResponse response, String email) {
      Intrinsics.checkNotNullParameter(response, "<this>");
      Intrinsics.checkNotNullParameter(email, "email");
      String apiKey = response.getApiKey();
      // The API key, user id and user name must be present. A null one throws NullPointerException
      // here.
      Intrinsics.checkNotNull(apiKey);
      String userId = response.getUserId();
      Intrinsics.checkNotNull(userId);
      String userName = response.getUserName();
      Intrinsics.checkNotNull(userName);
      // The e-mail counts as confirmed only when the response reports 1.
      return new CloudUser(email, userName, apiKey, userId, null, null, response.getNewEmail(), response.getEmailConfirmation() != null && response.getEmailConfirmation() == 1, null);
   }
}
