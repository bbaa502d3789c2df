/* Stand-in for the Rong IM SDK (not served): keeps IM state in the app's process. */
package io.rong.imkit.userInfoCache;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/** Caches users and groups; a miss asks the app's provider, which may answer later through refresh. */
public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo(String userId) {
        if (!users.containsKey(userId) && RongIM.userInfoProvider != null) {
            UserInfo info = RongIM.userInfoProvider.getUserInfo(userId);
            if (info != null) users.put(userId, info);
        }
        return users.get(userId);
    }

    public Group getGroupInfo(String groupId) {
        if (!groups.containsKey(groupId) && RongIM.groupInfoProvider != null) {
            Group group = RongIM.groupInfoProvider.getGroupInfo(groupId);
            if (group != null) groups.put(groupId, group);
        }
        return groups.get(groupId);
    }

    public void setUserInfo(UserInfo info) {
        users.put(info.getUserId(), info);
    }

    public void setGroupInfo(Group group) {
        groups.put(group.getId(), group);
    }
}
