package users;

import Cb.u_2;

import Gb.d_2;

import Sc.b_2;
import Sc.f_2;
import Sc.o;
import Sc.s_2;
import Sc.t_2;

import com.jalvazo.platform.sky.data.network.device.users.DeviceUserResource;

import java.util.List;

public interface DeviceUserApi {

    @o("api/v1/user")
    Object createUser(@t_2("group") String group, d_2<? super DeviceUserResponse> continuation);

    /**
     * The name in the s_2 annotation must stay equal to the {uuid} placeholder in the path.
     */
    @b_2("api/v1/user/{uuid}")
    Object deleteUser(@s_2("uuid") String uuid, d_2<? super u_2> continuation);

    @f_2("api/v1/user")
    Object getUsers(d_2<? super List<DeviceUserResource>> continuation);
}
