// Stand-in for the Tencent IM SDK friendship manager (com.tencent.imsdk.v2.V2TIMFriendshipManager):
// friends, friend applications and the blacklist of the logged-in user, kept by ImStore.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class V2TIMFriendshipManager {
    public static final int V2TIM_FRIEND_RESPONSE_TYPE_AGREE = 0;
    public static final int V2TIM_FRIEND_RESPONSE_TYPE_AGREE_AND_ADD = 1;
    public static final int V2TIM_FRIEND_TYPE_SINGLE = 1;
    public static final int V2TIM_FRIEND_TYPE_BOTH = 2;
    /** allowType of a user who takes no applications. */
    static final int ALLOW_TYPE_DENY_ANY = 2;

    V2TIMFriendshipManager() {
    }

    public void setFriendListener(V2TIMFriendshipListener listener) {
        ImStore.friendshipListener = listener;
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMFriendInfo> list = new ArrayList<>();
        for (String id : me.friends.keySet()) {
            list.add(ImStore.friendInfo(me, ImStore.userOrCreate(id)));
        }
        ImStore.ok(callback, list);
    }

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMFriendInfoResult> list = new ArrayList<>();
        for (String id : userIDList) {
            ImStore.User other = ImStore.user(id);
            if (other == null) {
                V2TIMFriendInfo info = new V2TIMFriendInfo();
                info.setUserID(id);
                list.add(new V2TIMFriendInfoResult(ImStore.ERR_USER_NOT_FOUND, V2TIMFriendInfoResult.V2TIM_FRIEND_RELATION_TYPE_NONE, info));
                continue;
            }
            int relation = (me.friends.containsKey(id) ? 1 : 0) | (other.friends.containsKey(me.id) ? 2 : 0);
            list.add(new V2TIMFriendInfoResult(0, relation, ImStore.friendInfo(me, other)));
        }
        ImStore.ok(callback, list);
    }

    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (info == null || !me.friends.containsKey(info.getUserID())) {
            ImStore.fail(callback, ImStore.ERR_USER_NOT_FOUND, "not a friend");
            return;
        }
        if (info.getFriendRemark() != null) {
            me.friends.put(info.getUserID(), info.getFriendRemark());
        }
        ImStore.ok(callback);
    }

    /** Leaves an application with the other user; the result code is 0 when it was left. */
    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImStore.User other = application == null ? null : ImStore.user(application.userID);
        if (other == null || other == me) {
            ImStore.fail(callback, ImStore.ERR_USER_NOT_FOUND, "user not found");
            return;
        }
        if (me.friends.containsKey(other.id)) {
            ImStore.ok(callback, new V2TIMFriendOperationResult(other.id, ImStore.RESULT_ALREADY_FRIEND, "already a friend"));
            return;
        }
        // Only allowType 2 is refused here. An allowType of 0, which in the SDK lets anyone add
        // the user without confirmation, still leaves an application in this stub instead of
        // making the two friends at once.
        if (other.blackList.contains(me.id) || other.allowType == ALLOW_TYPE_DENY_ANY) {
            ImStore.ok(callback, new V2TIMFriendOperationResult(other.id, ImStore.RESULT_ADD_DENIED, "the user takes no applications"));
            return;
        }
        removeApplications(me, other.id);
        removeApplications(other, me.id);
        V2TIMFriendApplication in = application(me, V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN, application.addWording);
        other.applications.add(in);
        me.applications.add(application(other, V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_SEND_OUT, application.addWording));
        ImStore.ok(callback, new V2TIMFriendOperationResult(other.id, 0, ""));
        V2TIMFriendshipListener listener = ImStore.friendshipListener;
        if (listener != null && other == ImStore.me()) {
            ImStore.post(() -> listener.onFriendApplicationListAdded(new ArrayList<>(Collections.singletonList(in))));
        }
    }

    private static V2TIMFriendApplication application(ImStore.User about, int type, String wording) {
        V2TIMFriendApplication a = new V2TIMFriendApplication();
        a.userID = about.id;
        a.nickname = about.nickName;
        a.faceUrl = about.faceUrl;
        a.addTime = ImStore.now();
        a.addWording = wording;
        a.type = type;
        return a;
    }

    private static void removeApplications(ImStore.User owner, String userID) {
        for (Iterator<V2TIMFriendApplication> it = owner.applications.iterator(); it.hasNext(); ) {
            if (it.next().userID.equals(userID)) it.remove();
        }
    }

    public void getFriendApplicationList(V2TIMValueCallback<V2TIMFriendApplicationResult> callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        // Every incoming application counts as unread here, while the SDK counts only those not
        // yet marked with setFriendApplicationRead.
        int unread = 0;
        for (V2TIMFriendApplication a : me.applications) {
            if (a.type == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN) unread++;
        }
        ImStore.ok(callback, new V2TIMFriendApplicationResult(unread, new ArrayList<>(me.applications)));
    }

    /** Accepts an application that came in: the applicant gets the user as a friend, and with AGREE_AND_ADD the other way round too. */
    public void acceptFriendApplication(V2TIMFriendApplication application, int responseType, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMFriendApplication found = null;
        for (V2TIMFriendApplication a : me.applications) {
            if (application != null && a.userID.equals(application.userID) && a.type == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN) {
                found = a;
            }
        }
        ImStore.User other = found == null ? null : ImStore.user(found.userID);
        if (other == null) {
            ImStore.fail(callback, ImStore.ERR_APPLICATION_NOT_FOUND, "no such application");
            return;
        }
        removeApplications(me, other.id);
        removeApplications(other, me.id);
        if (!other.friends.containsKey(me.id)) other.friends.put(me.id, "");
        boolean added = responseType == V2TIM_FRIEND_RESPONSE_TYPE_AGREE_AND_ADD && !me.friends.containsKey(other.id);
        if (added) me.friends.put(other.id, "");
        ImStore.ok(callback, new V2TIMFriendOperationResult(other.id, 0, ""));
        V2TIMFriendshipListener listener = ImStore.friendshipListener;
        if (added && listener != null) {
            List<V2TIMFriendInfo> list = new ArrayList<>(Collections.singletonList(ImStore.friendInfo(me, other)));
            ImStore.post(() -> listener.onFriendListAdded(list));
        }
    }

    public void deleteFromFriendList(List<String> userIDList, int deleteType, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        List<String> deleted = new ArrayList<>();
        for (String id : userIDList) {
            if (me.friends.remove(id) == null) {
                results.add(new V2TIMFriendOperationResult(id, ImStore.ERR_USER_NOT_FOUND, "not a friend"));
                continue;
            }
            ImStore.User other = ImStore.user(id);
            if (deleteType == V2TIM_FRIEND_TYPE_BOTH && other != null) other.friends.remove(me.id);
            deleted.add(id);
            results.add(new V2TIMFriendOperationResult(id, 0, ""));
        }
        ImStore.ok(callback, results);
        V2TIMFriendshipListener listener = ImStore.friendshipListener;
        if (listener != null && !deleted.isEmpty()) {
            ImStore.post(() -> listener.onFriendListDeleted(deleted));
        }
    }

    /** Blacklisting ends the friendship both ways; the blacklisted user can no longer send or apply. */
    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        for (String id : userIDList) {
            ImStore.User other = ImStore.user(id);
            if (other == null || other == me) {
                results.add(new V2TIMFriendOperationResult(id, ImStore.ERR_USER_NOT_FOUND, "user not found"));
                continue;
            }
            me.blackList.add(id);
            me.friends.remove(id);
            other.friends.remove(me.id);
            removeApplications(me, id);
            removeApplications(other, me.id);
            results.add(new V2TIMFriendOperationResult(id, 0, ""));
        }
        // No listener hears of the blacklist change or the lost friendships here, unlike the SDK,
        // which reports them through its friendship listener.
        ImStore.ok(callback, results);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        for (String id : userIDList) {
            boolean removed = me.blackList.remove(id);
            results.add(new V2TIMFriendOperationResult(id, removed ? 0 : ImStore.ERR_USER_NOT_FOUND, removed ? "" : "not in the blacklist"));
        }
        ImStore.ok(callback, results);
    }

    public void getBlackList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMFriendInfo> list = new ArrayList<>();
        for (String id : me.blackList) {
            list.add(ImStore.friendInfo(me, ImStore.userOrCreate(id)));
        }
        ImStore.ok(callback, list);
    }
}
