package app.account;

import androidx.lifecycle.LiveData;

import com.jalvazo.platform.sky.model.CloudUser;
import com.jalvazo.platform.sky.model.cloud.account.Email;
import com.jalvazo.platform.sky.model.cloud.account.Password;
import com.jalvazo.platform.sky.model.cloud.account.UserName;

import kotlin.coroutines.Continuation;

/**
 * Only isLoggedIn and getCurrentUser answer directly, and the three observe methods return LiveData.
 * Every other operation takes a Continuation continuation as its last argument and returns Object.
 */
public interface AccountRepository {
	boolean isLoggedIn();

	CloudUser getCurrentUser();

	LiveData observeUser();

	LiveData observeLoginState();

	LiveData observeSettings();

	Object signIn(Email email, Password password, Continuation continuation);

	Object signInWithPassword(String login, String password, Continuation continuation);

	Object signUp(Email email, UserName userName, Password password, Password passwordConfirmation, Continuation continuation);

	Object confirmCode(String code, Continuation continuation);

	Object resendVerification(Email email, Continuation continuation);

	Object requestPasswordReset(Email email, Continuation continuation);

	Object resetPassword(String token, Continuation continuation);

	Object checkEmailExists(Email email, Continuation continuation);

	Object logout(Continuation continuation);

	Object updateUserName(String userName, Continuation continuation);

	/**
	 * The two flags are positional and share a type, so swapping them at a call site still
	 * compiles.
	 */
	Object setNotifications(boolean firstFlag, boolean secondFlag, Continuation continuation);

	Object deleteAccount(Continuation continuation);

	Object refreshUser(Continuation continuation);

	Object refreshToken(Continuation continuation);

	Object fetchProfile(Continuation continuation);

	Object syncSettings(Continuation continuation);
}
