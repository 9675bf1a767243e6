// Stand-in for the Tencent IM SDK group manager (com.tencent.imsdk.v2.V2TIMGroupManager): groups and
// their members kept by ImStore; owner-only steps are refused to others.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    V2TIMGroupManager() {
    }

    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList, V2TIMValueCallback<String> callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        String id = TextUtils.isEmpty(info.getGroupID()) ? ImStore.nextId("@TGS#") : info.getGroupID();
        if (ImStore.groups.containsKey(id)) {
            ImStore.fail(callback, ImStore.ERR_GROUP_ID_IN_USE, "group ID in use: " + id);
            return;
        }
        ImStore.Group g = new ImStore.Group();
        g.id = id;
        apply(g, info);
        if (!TextUtils.isEmpty(info.getGroupType())) g.type = info.getGroupType();
        g.owner = me.id;
        g.members.put(me.id, new ImStore.Member(me.id, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER));
        if (memberList != null) {
            for (V2TIMCreateGroupMemberInfo m : memberList) {
                if (ImStore.user(m.userID) != null && !g.members.containsKey(m.userID)) {
                    g.members.put(m.userID, new ImStore.Member(m.userID, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER));
                }
            }
        }
        ImStore.groups.put(id, g);
        ImStore.ok(callback, id);
    }

    private static void apply(ImStore.Group g, V2TIMGroupInfo info) {
        if (info.getGroupName() != null) g.name = info.getGroupName();
        if (info.getIntroduction() != null) g.introduction = info.getIntroduction();
        if (info.getNotification() != null) g.notification = info.getNotification();
        if (info.getFaceUrl() != null) g.faceUrl = info.getFaceUrl();
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMGroupInfo> list = new ArrayList<>();
        for (ImStore.Group g : ImStore.groups.values()) {
            if (g.members.containsKey(me.id)) list.add(ImStore.groupInfo(g, me));
        }
        ImStore.ok(callback, list);
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMGroupInfoResult> list = new ArrayList<>();
        for (String id : groupIDList) {
            ImStore.Group g = ImStore.groups.get(id);
            if (g == null) {
                V2TIMGroupInfo info = new V2TIMGroupInfo();
                info.setGroupID(id);
                list.add(new V2TIMGroupInfoResult(ImStore.ERR_GROUP_NOT_FOUND, "group not found", info));
            } else {
                list.add(new V2TIMGroupInfoResult(0, "", ImStore.groupInfo(g, me)));
            }
        }
        ImStore.ok(callback, list);
    }

    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImStore.Group g = member(info.getGroupID(), me, callback);
        if (g == null) return;
        apply(g, info);
        ImStore.ok(callback);
    }

    public void setReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (member(groupID, me, callback) == null) return;
        me.groupRecvOpt.put(groupID, opt);
        ImStore.ok(callback);
    }

    /** All members at once: the next sequence is always 0. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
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
        // The filter argument is not applied here, so every member is returned whatever filter is
        // passed. The SDK instead narrows the list to the owner, the admins or the common members,
        // as the filter asks.
        List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
        for (ImStore.Member m : g.members.values()) {
            list.add(ImStore.memberInfo(m, me));
        }
        ImStore.ok(callback, new V2TIMGroupMemberInfoResult(0, list));
    }

    public void inviteUserToGroup(String groupID, List<String> userList, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImStore.Group g = member(groupID, me, callback);
        if (g == null) return;
        List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
        for (String id : userList) {
            boolean ok = ImStore.user(id) != null && !g.members.containsKey(id);
            if (ok) g.members.put(id, new ImStore.Member(id, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER));
            results.add(new V2TIMGroupMemberOperationResult(id, ok ? V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC
                    : V2TIMGroupMemberOperationResult.OPERATION_RESULT_INVALID));
        }
        ImStore.ok(callback, results);
    }

    public void kickGroupMember(String groupID, List<String> memberList, String reason, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImStore.Group g = member(groupID, me, callback);
        if (g == null) return;
        if (g.members.get(me.id).role < V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
            ImStore.fail(callback, ImStore.ERR_NO_PERMISSION, "only the owner or an admin can remove members");
            return;
        }
        List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
        for (String id : memberList) {
            boolean ok = g.members.containsKey(id) && !id.equals(g.owner);
            if (ok) g.members.remove(id);
            results.add(new V2TIMGroupMemberOperationResult(id, ok ? V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC
                    : V2TIMGroupMemberOperationResult.OPERATION_RESULT_INVALID));
        }
        ImStore.ok(callback, results);
    }

    public void transferGroupOwner(String groupID, String userID, V2TIMCallback callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImStore.Group g = member(groupID, me, callback);
        if (g == null) return;
        if (!me.id.equals(g.owner)) {
            ImStore.fail(callback, ImStore.ERR_NO_PERMISSION, "only the owner can transfer the group");
            return;
        }
        ImStore.Member next = g.members.get(userID);
        if (next == null) {
            ImStore.fail(callback, ImStore.ERR_NOT_GROUP_MEMBER, userID + " is not a member");
            return;
        }
        g.members.get(me.id).role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
        next.role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER;
        g.owner = userID;
        ImStore.ok(callback);
    }

    /** The group when the user is one of its members; otherwise reports the error and returns null. */
    private static ImStore.Group member(String groupID, ImStore.User me, Object callback) {
        ImStore.Group g = groupID == null ? null : ImStore.groups.get(groupID);
        int code = g == null ? ImStore.ERR_GROUP_NOT_FOUND : g.members.containsKey(me.id) ? 0 : ImStore.ERR_NOT_GROUP_MEMBER;
        if (code == 0) return g;
        String desc = code == ImStore.ERR_GROUP_NOT_FOUND ? "group not found: " + groupID : "not a member of " + groupID;
        if (callback instanceof V2TIMCallback) ImStore.fail((V2TIMCallback) callback, code, desc);
        else if (callback instanceof V2TIMValueCallback) ImStore.fail((V2TIMValueCallback<?>) callback, code, desc);
        return null;
    }
}
