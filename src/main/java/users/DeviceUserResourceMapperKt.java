/*
 * Maps a network DeviceUserResource to a DeviceUser model, turning its group, origin and status
 * strings into enums. It matches exact, case-sensitive lowercase values. Any value that is null or
 * unrecognised becomes that enum's Unknown. The id, key and name are passed through unchanged. The
 * string constants below are the only values that map to a known enum.
 */
package users;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.data.network.device.users.DeviceUserResource;
import com.jalvazo.platform.sky.model.DeviceUser;
import com.jalvazo.platform.sky.model.UserGroup;
import com.jalvazo.platform.sky.model.UserOrigin;
import com.jalvazo.platform.sky.model.UserStatus;

public abstract class DeviceUserResourceMapperKt {

    private static final String GROUP_GUEST = "guest";
    private static final String GROUP_INTEGRATION = "integration";
    private static final String GROUP_MASTER = "master";
    private static final String ORIGIN_LOCAL = "local";
    private static final String ORIGIN_REMOTE = "remote";
    private static final String STATUS_ACTIVE = "active";
    private static final String STATUS_INACTIVE = "inactive";

    public static final DeviceUser toDeviceUser(DeviceUserResource deviceUserResource) {
        UserGroup userGroup;
        UserStatus userStatus;
        Intrinsics.checkNotNullParameter(deviceUserResource, "<this>");
        String id = deviceUserResource.getId();
        String group = deviceUserResource.getGroup();
        if (group != null) {
            // The hash code picks a candidate branch, and then equals confirms the match. A
            // different string that shares one of these hashes still falls through to Unknown.
            int iHashCode = group.hashCode();
            if (iHashCode != -1081267614) {
                if (iHashCode != 98708952) {
                    if (iHashCode == 1156347348 && group.equals(GROUP_INTEGRATION)) {
                        userGroup = UserGroup.Integration;
                    } else {
                        userGroup = UserGroup.Unknown;
                    }
                } else if (group.equals(GROUP_GUEST)) {
                    userGroup = UserGroup.Guest;
                } else {
                    userGroup = UserGroup.Unknown;
                }
            } else if (group.equals(GROUP_MASTER)) {
                userGroup = UserGroup.Master;
            } else {
                userGroup = UserGroup.Unknown;
            }
        } else {
            // A null group maps to Unknown rather than throwing.
            userGroup = UserGroup.Unknown;
        }
        String key = deviceUserResource.getKey();
        String name = deviceUserResource.getName();
        String origin = deviceUserResource.getOrigin();
        // Intrinsics.areEqual handles null, so a null origin becomes Unknown. The match is
        // case-sensitive, so "Local" also becomes Unknown.
        UserOrigin userOrigin = Intrinsics.areEqual(origin, ORIGIN_LOCAL) ? UserOrigin.Local : Intrinsics.areEqual(origin, ORIGIN_REMOTE) ? UserOrigin.Remote : UserOrigin.Unknown;
        String status = deviceUserResource.getStatus();
        // Same null-aware matching: only "active" and "inactive" map to known states, and anything
        // else maps to Unknown.
        if (Intrinsics.areEqual(status, STATUS_ACTIVE)) {
            userStatus = UserStatus.Active;
        } else {
            userStatus = Intrinsics.areEqual(status, STATUS_INACTIVE) ? UserStatus.Inactive : UserStatus.Unknown;
        }
        return new DeviceUser(id, userGroup, key, name, userOrigin, userStatus);
    }
}
