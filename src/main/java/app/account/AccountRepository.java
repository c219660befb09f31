package app.account;

import androidx.lifecycle.E_2;

import com.jalvazo.platform.sky.model.CloudUser;
import com.jalvazo.platform.sky.model.cloud.account.Email;
import com.jalvazo.platform.sky.model.cloud.account.Password;
import com.jalvazo.platform.sky.model.cloud.account.UserName;

import Gb.d_2;

/**
 * Only isLoggedIn and getCurrentUser answer directly, and the three observe methods return E_2.
 * Every other operation takes a d_2 continuation as its last argument and returns Object.
 */
public interface AccountRepository {
	boolean isLoggedIn();

	CloudUser getCurrentUser();

	E_2 observeUser();

	E_2 observeLoginState();

	E_2 observeSettings();

	Object signIn(Email email, Password password, d_2 continuation);

	Object signInWithPassword(String login, String password, d_2 continuation);

	Object signUp(Email email, UserName userName, Password password, Password passwordConfirmation, d_2 continuation);

	Object confirmCode(String code, d_2 continuation);

	Object resendVerification(Email email, d_2 continuation);

	Object requestPasswordReset(Email email, d_2 continuation);

	Object resetPassword(String token, d_2 continuation);

	Object checkEmailExists(Email email, d_2 continuation);

	Object logout(d_2 continuation);

	Object updateUserName(String userName, d_2 continuation);

	/**
	 * The two flags are positional and share a type, so swapping them at a call site still
	 * compiles.
	 */
	Object setNotifications(boolean firstFlag, boolean secondFlag, d_2 continuation);

	Object deleteAccount(d_2 continuation);

	Object refreshUser(d_2 continuation);

	Object refreshToken(d_2 continuation);

	Object fetchProfile(d_2 continuation);

	Object syncSettings(d_2 continuation);
}
