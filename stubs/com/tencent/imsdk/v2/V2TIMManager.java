// Stand-in for the Tencent IM SDK entry point (com.tencent.imsdk.v2.V2TIMManager): an in-process IM
// kept by ImStore; init, login, groups joined by ID, group text messages and the profile of self.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();

    protected V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (sdkAppID == 0) {
            return false;
        }
        ImStore.initialized = true;
        ImStore.sdkListener = listener;
        if (listener != null) {
            ImStore.post(listener::onConnecting);
            ImStore.post(listener::onConnectSuccess);
        }
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!ImStore.initialized) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        if (TextUtils.isEmpty(userID)) {
            ImStore.fail(callback, ImStore.ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        if (TextUtils.isEmpty(userSig)) {
            ImStore.fail(callback, ImStore.ERR_USER_SIG_EMPTY, "userSig is empty");
            return;
        }
        // Any non-empty userSig is accepted here. The SDK has the server check the signature and
        // fails the login when it is invalid or expired.
        ImStore.User user = ImStore.userOrCreate(userID);
        ImStore.loginUser = userID;
        ImStore.loginStatus = V2TIM_STATUS_LOGINED;
        ImStore.ok(callback);
        // The conversations kept for the user come in as changed, as after a sync with the server.
        ImStore.conversationsChanged(user, new ArrayList<>(user.conversations.values()));
    }

    public void logout(V2TIMCallback callback) {
        ImStore.loginUser = "";
        ImStore.loginStatus = V2TIM_STATUS_LOGOUT;
        ImStore.ok(callback);
    }

    public String getLoginUser() {
        return ImStore.loginUser;
    }

    public int getLoginStatus() {
        return ImStore.loginStatus;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !ImStore.simpleMsgListeners.contains(listener)) {
            ImStore.simpleMsgListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        ImStore.simpleMsgListeners.remove(listener);
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        // The priority argument is ignored here. The SDK uses it to decide which messages are
        // dropped first when a busy group is throttled.
        V2TIMMessage message = MESSAGE_MANAGER.createTextMessage(text);
        ImStore.send(message, null, groupID, callback);
        return message.getMsgID();
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (info.nickName != null) me.nickName = info.nickName;
        if (info.faceUrl != null) me.faceUrl = info.faceUrl;
        if (info.allowType != null) me.allowType = info.allowType;
        ImStore.ok(callback);
        V2TIMSDKListener listener = ImStore.sdkListener;
        if (listener != null) {
            V2TIMUserFullInfo updated = ImStore.profile(me);
            ImStore.post(() -> listener.onSelfInfoUpdated(updated));
        }
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (ImStore.me() == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        for (String id : userIDList) {
            ImStore.User u = ImStore.user(id);
            if (u != null) result.add(ImStore.profile(u));
        }
        ImStore.ok(callback, result);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (TextUtils.isEmpty(groupID)) {
            ImStore.fail(callback, ImStore.ERR_INVALID_PARAMETERS, "groupID is empty");
            return;
        }
        // Here an unknown ID always succeeds, and the request message is ignored with no approval
        // step. The SDK fails for a group that does not exist, and for groups that need approval
        // it sends the request to the admins.
        ImStore.Group g = ImStore.groups.get(groupID);
        if (g == null) {
            // A room the app server made (live rooms, chat rooms): it comes into being with its first member.
            g = new ImStore.Group();
            g.id = groupID;
            g.type = "AVChatRoom";
            ImStore.groups.put(groupID, g);
        }
        if (!g.members.containsKey(me.id)) {
            g.members.put(me.id, new ImStore.Member(me.id, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER));
        }
        ImStore.ok(callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImStore.Group g = ImStore.groups.get(groupID);
        if (g == null) {
            ImStore.fail(callback, ImStore.ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
            return;
        }
        if (!g.members.containsKey(me.id)) {
            ImStore.fail(callback, ImStore.ERR_NOT_GROUP_MEMBER, "not a member of " + groupID);
            return;
        }
        if (me.id.equals(g.owner) && !"AVChatRoom".equals(g.type)) {
            ImStore.fail(callback, ImStore.ERR_OWNER_CANNOT_QUIT, "the owner cannot quit; transfer or dismiss the group");
            return;
        }
        g.members.remove(me.id);
        ImStore.ok(callback);
    }

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImStore.Group g = ImStore.groups.get(groupID);
        if (g == null) {
            ImStore.fail(callback, ImStore.ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
            return;
        }
        if (!me.id.equals(g.owner)) {
            ImStore.fail(callback, ImStore.ERR_NO_PERMISSION, "only the owner can dismiss the group");
            return;
        }
        ImStore.groups.remove(groupID);
        ImStore.ok(callback);
    }
}
