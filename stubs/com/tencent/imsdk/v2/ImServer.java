// Stand-in for the Tencent IM server's REST API, which an app server calls (here the backend stand-in
// in the same process): a custom message the administrator account sends into a group.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;

public final class ImServer {

    /** The account server-side messages come from. */
    public static final String ADMIN = "administrator";

    private ImServer() {
    }

    /** Delivers the custom message to every member of the group; an unknown group gets nothing. */
    public static void sendGroupCustomMessage(String groupID, byte[] data) {
        ImStore.post(() -> {
            ImStore.Group g = ImStore.groups.get(groupID);
            if (g == null) {
                return;
            }
            ImStore.User admin = ImStore.userOrCreate(ADMIN);
            V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(data);
            msg.msgID = ImStore.nextId("msg_");
            msg.sender = admin.id;
            msg.timestamp = ImStore.now();
            for (String ownerId : new ArrayList<>(g.members.keySet())) {
                ImStore.User owner = ImStore.userOrCreate(ownerId);
                V2TIMMessage copy = msg.copy();
                copy.self = false;
                copy.nickName = admin.nickName;
                copy.faceUrl = admin.faceUrl;
                copy.friendRemark = "";
                copy.groupID = groupID;
                ImStore.Conversation c = ImStore.conversationOf(owner, V2TIMConversation.V2TIM_GROUP, groupID, true);
                c.messages.add(copy);
                c.unread++;
                ImStore.conversationsChanged(owner, Collections.singletonList(c));
                if (owner == ImStore.me()) {
                    ImStore.received(copy);
                }
            }
        });
    }
}
