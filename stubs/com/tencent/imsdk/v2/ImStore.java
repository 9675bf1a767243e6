// Stand-in for the Tencent IM SDK and its IM server (com.tencent.imsdk.v2): the in-process state
// behind the V2TIM* API. Users, friends, applications, blacklists, groups, conversations and
// messages live in memory; every callback and listener runs on the main thread.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ImStore {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_USER_SIG_EMPTY = 70101;
    static final int ERR_USER_NOT_FOUND = 20003;
    static final int ERR_IN_PEER_BLACKLIST = 20007;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    static final int ERR_NO_PERMISSION = 10004;
    static final int ERR_OWNER_CANNOT_QUIT = 10009;
    static final int ERR_GROUP_ID_IN_USE = 10021;
    static final int ERR_CONVERSATION_NOT_FOUND = 6004;
    static final int ERR_APPLICATION_NOT_FOUND = 30614;
    static final int RESULT_ALREADY_FRIEND = 30515;
    static final int RESULT_ADD_DENIED = 30516;

    static final class User {
        final String id;
        String nickName = "";
        String faceUrl = "";
        int allowType;
        int gender;
        String signature = "";
        final Map<String, byte[]> customInfo = new HashMap<>();
        final Map<String, String> friends = new LinkedHashMap<>(); // friend id -> remark
        final Set<String> blackList = new LinkedHashSet<>();
        final List<V2TIMFriendApplication> applications = new ArrayList<>();
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Map<String, Integer> groupRecvOpt = new HashMap<>();

        User(String id) {
            this.id = id;
        }
    }

    static final class Member {
        final String userID;
        int role;
        final long joinTime;

        Member(String userID, int role) {
            this.userID = userID;
            this.role = role;
            this.joinTime = now();
        }
    }

    static final class Group {
        String id, name = "", type = "Work", introduction = "", notification = "", faceUrl = "", owner = "";
        final Map<String, Member> members = new LinkedHashMap<>();
    }

    static final class Conversation {
        final int type;
        final String peer; // user id (C2C) or group id (GROUP)
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;

        Conversation(int type, String peer) {
            this.type = type;
            this.peer = peer;
        }
    }

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final Map<String, User> users = new HashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    static boolean initialized;
    static String loginUser = "";
    static int loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
    static V2TIMSDKListener sdkListener;
    static V2TIMFriendshipListener friendshipListener;
    static V2TIMConversationListener conversationListener;
    static final List<V2TIMConversationListener> conversationListeners = new ArrayList<>();
    static final List<V2TIMSimpleMsgListener> simpleMsgListeners = new ArrayList<>();
    static final List<V2TIMAdvancedMsgListener> advancedMsgListeners = new ArrayList<>();
    private static long seq;

    private ImStore() {
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static synchronized String nextId(String prefix) {
        return prefix + (++seq);
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static void ok(V2TIMCallback cb) {
        if (cb != null) post(cb::onSuccess);
    }

    static <T> void ok(V2TIMValueCallback<T> cb, T value) {
        if (cb != null) post(() -> cb.onSuccess(value));
    }

    static void fail(V2TIMCallback cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static void fail(V2TIMValueCallback<?> cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    /** The logged-in user, or null when nobody is logged in. */
    static User me() {
        return loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED ? users.get(loginUser) : null;
    }

    static User user(String id) {
        return TextUtils.isEmpty(id) ? null : users.get(id);
    }

    static User userOrCreate(String id) {
        User u = users.get(id);
        if (u == null) {
            u = new User(id);
            users.put(id, u);
        }
        return u;
    }

    static V2TIMUserFullInfo profile(User u) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.userID = u.id;
        info.nickName = u.nickName;
        info.faceUrl = u.faceUrl;
        info.allowType = u.allowType;
        info.gender = u.gender;
        info.selfSignature = u.signature;
        info.customInfo = new HashMap<>(u.customInfo);
        return info;
    }

    static V2TIMFriendInfo friendInfo(User owner, User other) {
        V2TIMFriendInfo info = new V2TIMFriendInfo();
        info.setUserID(other.id);
        String remark = owner.friends.get(other.id);
        info.setFriendRemark(remark == null ? "" : remark);
        info.userProfile = profile(other);
        return info;
    }

    static V2TIMGroupInfo groupInfo(Group g, User viewer) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(g.id);
        info.setGroupName(g.name);
        info.setGroupType(g.type);
        info.setIntroduction(g.introduction);
        info.setNotification(g.notification);
        info.setFaceUrl(g.faceUrl);
        info.owner = g.owner;
        info.memberCount = g.members.size();
        Integer opt = viewer == null ? null : viewer.groupRecvOpt.get(g.id);
        info.recvOpt = opt == null ? V2TIMMessage.V2TIM_RECEIVE_MESSAGE : opt;
        return info;
    }

    static V2TIMGroupMemberFullInfo memberInfo(Member m, User viewer) {
        V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
        User u = userOrCreate(m.userID);
        info.userID = u.id;
        info.nickName = u.nickName;
        info.faceUrl = u.faceUrl;
        String remark = viewer == null ? null : viewer.friends.get(u.id);
        info.friendRemark = remark == null ? "" : remark;
        info.role = m.role;
        info.joinTime = m.joinTime;
        return info;
    }

    static V2TIMConversation conversation(User owner, Conversation c) {
        V2TIMConversation conv = new V2TIMConversation();
        conv.type = c.type;
        // The conversation ID is the bare user or group ID here, whereas the SDK gives a C2C
        // conversation the ID c2c_ plus the user ID and a group conversation group_ plus the group
        // ID.
        conv.conversationID = c.peer;
        conv.unreadCount = c.unread;
        conv.lastMessage = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
        if (c.type == V2TIMConversation.V2TIM_C2C) {
            User peer = userOrCreate(c.peer);
            String remark = owner.friends.get(peer.id);
            conv.userID = peer.id;
            conv.showName = !TextUtils.isEmpty(remark) ? remark : !TextUtils.isEmpty(peer.nickName) ? peer.nickName : peer.id;
            conv.faceUrl = peer.faceUrl;
        } else {
            Group g = groups.get(c.peer);
            conv.groupID = c.peer;
            conv.showName = g != null && !TextUtils.isEmpty(g.name) ? g.name : c.peer;
            conv.faceUrl = g != null ? g.faceUrl : "";
            Integer opt = owner.groupRecvOpt.get(c.peer);
            conv.recvOpt = opt == null ? V2TIMMessage.V2TIM_RECEIVE_MESSAGE : opt;
        }
        return conv;
    }

    /** Conversations of the user, the latest message first. */
    static List<V2TIMConversation> conversations(User owner) {
        List<Conversation> list = new ArrayList<>(owner.conversations.values());
        Collections.sort(list, (a, b) -> Long.compare(lastTime(b), lastTime(a)));
        List<V2TIMConversation> result = new ArrayList<>();
        for (Conversation c : list) {
            result.add(conversation(owner, c));
        }
        return result;
    }

    private static long lastTime(Conversation c) {
        return c.messages.isEmpty() ? 0 : c.messages.get(c.messages.size() - 1).timestamp;
    }

    static Conversation conversationOf(User owner, int type, String peer, boolean create) {
        String key = (type == V2TIMConversation.V2TIM_C2C ? "c2c_" : "group_") + peer;
        Conversation c = owner.conversations.get(key);
        if (c == null && create) {
            c = new Conversation(type, peer);
            owner.conversations.put(key, c);
        }
        return c;
    }

    /** Tells the listeners of the logged-in user that these of its conversations changed. */
    static void conversationsChanged(User owner, List<Conversation> changed) {
        if (owner == null || owner != me() || changed.isEmpty()) return;
        List<V2TIMConversation> list = new ArrayList<>();
        for (Conversation c : changed) {
            list.add(conversation(owner, c));
        }
        List<V2TIMConversationListener> targets = new ArrayList<>(conversationListeners);
        if (conversationListener != null) targets.add(0, conversationListener);
        for (V2TIMConversationListener l : targets) {
            // Only onConversationChanged is fired here, even for a conversation just created,
            // while the SDK reports a new conversation through onNewConversation instead.
            post(() -> l.onConversationChanged(new ArrayList<>(list)));
        }
    }

    /**
     * Delivers a message from the logged-in user to a user or a group: each party keeps its own
     * copy in its conversation; parties other than the sender get an unread count.
     */
    static void send(V2TIMMessage msg, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> cb) {
        deliver(me(), msg, receiver, groupID, false, cb);
    }

    /**
     * Delivers a message from the sender; one sent through the server API (fromServer) also
     * reaches the sender's own client when it is the one logged in.
     */
    static void deliver(User sender, V2TIMMessage msg, String receiver, String groupID, boolean fromServer,
                        V2TIMValueCallback<V2TIMMessage> cb) {
        if (sender == null) {
            fail(cb, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (msg == null) {
            fail(cb, ERR_INVALID_PARAMETERS, "message is null");
            return;
        }
        List<String> recipients = new ArrayList<>();
        boolean group = !TextUtils.isEmpty(groupID);
        if (group) {
            Group g = groups.get(groupID);
            if (g == null) {
                fail(cb, ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
                return;
            }
            // the server API (fromServer) may post into any group, as its administrator does
            if (!fromServer && !g.members.containsKey(sender.id)) {
                fail(cb, ERR_NOT_GROUP_MEMBER, "not a member of " + groupID);
                return;
            }
            recipients.addAll(g.members.keySet());
        } else {
            User to = user(receiver);
            if (to == null) {
                fail(cb, ERR_USER_NOT_FOUND, "user not found: " + receiver);
                return;
            }
            if (to.blackList.contains(sender.id)) {
                fail(cb, ERR_IN_PEER_BLACKLIST, "in the peer's blacklist");
                return;
            }
            recipients.add(sender.id);
            if (!to.id.equals(sender.id)) recipients.add(to.id);
        }
        msg.msgID = nextId("msg_");
        msg.sender = sender.id;
        msg.timestamp = now();
        for (String ownerId : recipients) {
            User owner = userOrCreate(ownerId);
            boolean self = ownerId.equals(sender.id);
            V2TIMMessage copy = self ? msg : msg.copy();
            copy.self = self;
            copy.nickName = sender.nickName;
            copy.faceUrl = sender.faceUrl;
            String remark = owner.friends.get(sender.id);
            copy.friendRemark = remark == null ? "" : remark;
            copy.groupID = group ? groupID : null;
            copy.userID = group ? null : (self ? receiver : sender.id);
            Conversation c = group ? conversationOf(owner, V2TIMConversation.V2TIM_GROUP, groupID, true)
                    : conversationOf(owner, V2TIMConversation.V2TIM_C2C, copy.userID, true);
            c.messages.add(copy);
            if (!self) c.unread++;
            conversationsChanged(owner, Collections.singletonList(c));
            if ((!self || fromServer) && owner == me()) {
                received(copy);
            }
        }
        ok(cb, msg);
    }

    /** Fires the receive listeners of the logged-in user. */
    static void received(V2TIMMessage m) {
        for (V2TIMAdvancedMsgListener l : new ArrayList<>(advancedMsgListeners)) {
            post(() -> l.onRecvNewMessage(m));
        }
        User from = userOrCreate(m.sender);
        for (V2TIMSimpleMsgListener l : new ArrayList<>(simpleMsgListeners)) {
            if (m.groupID != null) {
                V2TIMGroupMemberInfo sender = new V2TIMGroupMemberInfo();
                sender.userID = from.id;
                sender.nickName = from.nickName;
                sender.faceUrl = from.faceUrl;
                if (m.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                    post(() -> l.onRecvGroupTextMessage(m.msgID, m.groupID, sender, m.text));
                } else if (m.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    post(() -> l.onRecvGroupCustomMessage(m.msgID, m.groupID, sender, m.customElem.getData()));
                }
            } else {
                V2TIMUserInfo sender = new V2TIMUserInfo();
                sender.userID = from.id;
                sender.nickName = from.nickName;
                sender.faceUrl = from.faceUrl;
                if (m.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                    post(() -> l.onRecvC2CTextMessage(m.msgID, sender, m.text));
                } else if (m.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    post(() -> l.onRecvC2CCustomMessage(m.msgID, sender, m.customElem.getData()));
                }
            }
        }
    }
}
