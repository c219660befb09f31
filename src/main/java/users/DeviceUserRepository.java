package users;

import Gb.d_2;

import com.jalvazo.platform.sky.model.UserGroup;

public interface DeviceUserRepository {

    /**
     * Takes the UserGroup enum, while DeviceUserApi.createUser takes a plain group string.
     */
    Object createUser(UserGroup userGroup, d_2 continuation);

    Object deleteUser(String uuid, d_2 continuation);

    Object getUsers(d_2 continuation);
}
