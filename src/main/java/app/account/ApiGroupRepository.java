package app.account;

import Cb.u_2;

import Gb.d_2;

import Hb.b_2;

import users.DeviceUserRepository;

import com.jalvazo.platform.sky.model.UserGroup;

/**
 * Forwards every group operation to the DeviceUserRepository it was built with, and keeps no state
 * of its own.
 */
public final class ApiGroupRepository implements GroupRepository {
    private final DeviceUserRepository apiSource;

    public ApiGroupRepository(DeviceUserRepository apiSource) {
        this.apiSource = apiSource;
    }

    @Override
    public Object saveGroup(UserGroup group, d_2 continuation) {
        return apiSource.saveGroup(group, continuation);
    }

    @Override
    public Object loadGroups(d_2 continuation) {
        return apiSource.loadGroups(continuation);
    }

    @Override
    public Object joinGroup(String group, d_2 continuation) {
        Object result = apiSource.joinGroup(group, continuation);
        // Suspended calls hand the marker back unchanged; otherwise the result is Unit.
        if (result == b_2.d()) {
            return result;
        }
        // Any completed value from the source is dropped, so callers of joinGroup only ever get
        // u_2.a back.
        return u_2.a;
    }
}
