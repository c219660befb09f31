package app.account;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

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
    public Object saveGroup(UserGroup group, Continuation continuation) {
        return apiSource.saveGroup(group, continuation);
    }

    @Override
    public Object loadGroups(Continuation continuation) {
        return apiSource.loadGroups(continuation);
    }

    @Override
    public Object joinGroup(String group, Continuation continuation) {
        Object result = apiSource.joinGroup(group, continuation);
        // Suspended calls hand the marker back unchanged; otherwise the result is Unit.
        if (result == b_2.d()) {
            return result;
        }
        // Any completed value from the source is dropped, so callers of joinGroup only ever get
        // Unit.INSTANCE back.
        return Unit.INSTANCE;
    }
}
