/*
 * Builds the parameters for the friend and group calls of the chat screens and hands them to the
 * shared ApiClient service, returning its Observable so that the caller picks the schedulers and
 * subscribes. Every call sends the uid of the session user and the login token, both read from the
 * UserSession base when the method runs, so a session user must be set by then.
 */
package com.belvalor.sports.service.im.api;

import android.content.Context;

import com.belvalor.sports.service.base.UserSession;
import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.ApiClient;
import com.belvalor.sports.service.im.model.GroupInfoModel;
import com.belvalor.sports.service.im.model.ImUserModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class FriendApi extends UserSession {


    public FriendApi(Context context) {
        super(context);
    }

    /**
     * offset and limit are passed as given. FriendListPresenterImpl uses a limit of 10 and the
     * fragment moves offset by 10, so offset 0 asks for friends 0 to 9 and offset 10 for friends
     * 10 to 19.
     */
    public Observable<APIResult<ListModel<ImUserModel>>> fetchFriends(int offset, int limit) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", user.getId());
        params.put("loginToken", token);
        params.put("limit", limit);
        params.put("offset", offset);
        return ApiClient.getService().getFriendList(params);
    }
    public Observable<APIResult> deleteFriend(int friendUid){
        Map<String, Object> params = new HashMap<>();
        params.put("uid", user.getId());
        params.put("friendUid", friendUid);
        params.put("loginToken", token);
        return ApiClient.getService().deleteFriend(params);
    }

    /**
     * The offset is fixed at 0, so only the first limit members can come back; callers cannot page
     * further.
     */
    public Observable<APIResult<ListModel<ImUserModel>>> fetchGroupMembers(int groupId, int limit) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", user.getId());
        params.put("loginToken", token);
        params.put("groupId", groupId);
        params.put("limit", limit);
        params.put("offset", 0);
        return ApiClient.getService().getGroupMembers(params);
    }

    public Observable<APIResult<ListModel<GroupInfoModel>>> fetchGroupInfo(int groupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", user.getId());
        params.put("loginToken", token);
        // The group is sent under the key id, not groupId as in fetchGroupMembers, and the reply
        // is typed as a list of groups.
        params.put("id", groupId);
        return ApiClient.getService().getGroupInfo(params);
    }
}
