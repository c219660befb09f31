package app.cloud.account;

import com.jalvazo.platform.sky.model.DtoCloud;
import com.jalvazo.platform.sky.model.cloud.account.Email;
import com.jalvazo.platform.sky.model.cloud.account.Password;
import com.jalvazo.platform.sky.model.cloud.account.UserName;

import kotlin.coroutines.Continuation;

/**
 * Each method but storeCloudUser is a suspend function taking a Continuation and returning Object.
 */
public interface AccountService {
   Object updateProfile(String name, String email, Continuation continuation);

   /**
    * Preferences are plain booleans here, although the network call accepts nullable fields.
    */
   Object updatePreferences(boolean news, boolean promotions, Continuation continuation);

   Object register(Email email, UserName name, Password password, Password passwordConfirmation, Continuation continuation);

   /**
    * Both account deletion methods take the same user auth value.
    */
   Object deleteAccountWithAuth(String userAuth, Continuation continuation);

   Object requestPasswordReset(Email email, Continuation continuation);

   Object sendEmailConfirmation(Email email, Continuation continuation);

   Object requestEmailChange(Email email, Continuation continuation);

   Object requestEmailChangeWithResult(Email email, Continuation continuation);

   Object removeConnection(String connectionId, Continuation continuation);

   Object logIn(Email email, Password password, Continuation continuation);

   Object deleteAccount(String userAuth, Continuation continuation);

   Object removeEmailAddress(Continuation continuation);

   /**
    * The only member that is not a suspend function.
    */
   void storeCloudUser(DtoCloud cloud);

   Object fetchUserInfo(Continuation continuation);

   Object fetchConnections(Continuation continuation);
}
