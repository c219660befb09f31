package users;

import kotlin.coroutines.Continuation;

import com.jalvazo.platform.sky.model.UserGroup;

public interface DeviceUserRepository {

    /**
     * Takes the UserGroup enum, while DeviceUserApi.createUser takes a plain group string.
     */
    Object createUser(UserGroup userGroup, Continuation continuation);

    Object deleteUser(String uuid, Continuation continuation);

    Object getUsers(Continuation continuation);
}
