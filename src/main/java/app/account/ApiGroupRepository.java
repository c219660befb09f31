package app.account;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import users.DeviceUserRepository;

import com.jalvazo.platform.sky.model.UserGroup;

/**
 * Forwards every group operation to the DeviceUserRepository it was built with, and keeps no state
 * of its own: saving a group creates its device user, loading lists the users, and joining by id
 * hands that id to deleteUser (the one call that takes a user id).
 */
public final class ApiGroupRepository implements GroupRepository {
    private final DeviceUserRepository apiSource;

    public ApiGroupRepository(DeviceUserRepository apiSource) {
        this.apiSource = apiSource;
    }

    @Override
    public Object saveGroup(UserGroup group, Continuation continuation) {
        return apiSource.createUser(group, continuation);
    }

    @Override
    public Object loadGroups(Continuation continuation) {
        return apiSource.getUsers(continuation);
    }

    @Override
    public Object joinGroup(String group, Continuation continuation) {
        Object result = apiSource.deleteUser(group, continuation);
        // Suspended calls hand the marker back unchanged; otherwise the result is Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        // Any completed value from the source is dropped, so callers of joinGroup only ever get
        // Unit.INSTANCE back.
        return Unit.INSTANCE;
    }
}
