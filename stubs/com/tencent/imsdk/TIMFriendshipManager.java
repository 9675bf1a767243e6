// Stand-in for the Tencent IM SDK V1 friendship manager (com.tencent.imsdk.TIMFriendshipManager): the
// older API over the same in-process IM, answered through the V2 managers.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getFriendList(TIMValueCallBack<List<TIMFriend>> callback) {
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> infos) {
                List<TIMFriend> friends = new ArrayList<>();
                for (V2TIMFriendInfo info : infos) {
                    friends.add(new TIMFriend(info.getUserID(), info.getFriendRemark(), new TIMUserProfile(info.getUserProfile())));
                }
                callback.onSuccess(friends);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /** Profiles of the users that exist; forceUpdate makes no difference here. */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callback) {
        V2TIMManager.getInstance().getUsersInfo(identifiers, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                List<TIMUserProfile> profiles = new ArrayList<>();
                for (V2TIMUserFullInfo info : infos) {
                    profiles.add(new TIMUserProfile(info));
                }
                callback.onSuccess(profiles);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /** delType 1 removes the friends from the own list only, 2 from both lists. */
    public void deleteFriends(List<String> identifiers, int delType, TIMValueCallBack<List<TIMFriendResult>> callback) {
        V2TIMManager.getFriendshipManager().deleteFromFriendList(identifiers, delType, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> results) {
                List<TIMFriendResult> list = new ArrayList<>();
                for (V2TIMFriendOperationResult r : results) {
                    list.add(new TIMFriendResult(r.getUserID(), r.getResultCode()));
                }
                callback.onSuccess(list);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }
}
