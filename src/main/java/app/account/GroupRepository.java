package app.account;

import com.jalvazo.platform.sky.model.UserGroup;

import kotlin.coroutines.Continuation;

/**
 * Group contract. ApiGroupRepository implements it by delegating each call.
 */
public interface GroupRepository {
	Object joinGroup(String group, Continuation continuation);

	Object loadGroups(Continuation continuation);

	Object saveGroup(UserGroup userGroup, Continuation continuation);
}
