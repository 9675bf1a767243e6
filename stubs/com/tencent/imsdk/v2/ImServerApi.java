// Stand-in for the IM server's REST API that the app's backend calls (sending a message in a
// user's name, or the administrator's into a group): the backend stand-in delivers its chat notices
// (red envelopes, transfers, live-room gifts and likes) here, and asks it whether two users are friends.
// Deliveries run on the main thread, as every change of the in-process IM does.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

public final class ImServerApi {

    /** The account server-side group messages come from. */
    public static final String ADMIN = "administrator";

    private ImServerApi() {
    }

    /** Sends a custom message from fromUserID to a user, or to a group when groupID is set. */
    public static void sendCustomMessage(String fromUserID, String toUserID, String groupID, byte[] data) {
        ImStore.post(() -> {
            ImStore.User sender = ImStore.user(fromUserID);
            if (sender == null) {
                return;
            }
            V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(data);
            ImStore.deliver(sender, message, TextUtils.isEmpty(groupID) ? toUserID : null, groupID, true, null);
        });
    }

    /** Delivers a custom message from ADMIN to every member of the group; an unknown group gets nothing. */
    public static void sendGroupCustomMessage(String groupID, byte[] data) {
        ImStore.post(() -> ImStore.deliver(ImStore.userOrCreate(ADMIN),
                V2TIMManager.getMessageManager().createCustomMessage(data), null, groupID, true, null));
    }

    /** Whether otherID is on userID's friend list, as the server's friend check answers. */
    public static boolean isFriend(String userID, String otherID) {
        ImStore.User user = ImStore.user(userID);
        return user != null && user.friends.containsKey(otherID);
    }

    /** Dissolves a group, as the app server does for its owner. */
    public static void dismissGroup(String groupID) {
        ImStore.post(() -> ImStore.groups.remove(groupID));
    }
}
