package app.account;

import com.jalvazo.platform.sky.model.UserGroup;

import Gb.d_2;

/**
 * Group contract. ApiGroupRepository implements it by delegating each call.
 */
public interface GroupRepository {
	Object joinGroup(String group, d_2 continuation);

	Object loadGroups(d_2 continuation);

	Object saveGroup(UserGroup userGroup, d_2 continuation);
}
