/*
 * Plain data carrier for IM events. Each constructor sets type plus the payload field that kind of
 * event uses; the other fields keep their defaults of 0 or null.
 */
package lib.app.core.event.im;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.List;

/**
 * IM event posted on the EventBus; type tells what happened (e.g. 7 friend deleted, 8 conversations
 * changed, 11 unread count, 16 group changed, 17 friend list changed).
 */
public class ImEvent {

    /**
     * The event code; it tells which payload field a constructor filled.
     */
    public int type;

    /**
     * Unread count (type 11).
     */
    public int count;

    /**
     * The user id an event is about (type 7).
     */
    public String userId;

    /**
     * The group id an event is about (type 16).
     */
    public String groupId;

    /**
     * Changed conversations (type 8).
     */
    public List<V2TIMConversation> conversations;

    public ImEvent(int type) {
        this.type = type;
    }

    public ImEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }

    /**
     * The id is a user's or a group's, as the type says.
     */
    public ImEvent(int type, String id) {
        this.type = type;
        // Both fields get the same id, so a reader picks userId or groupId by type and the sender
        // never has to choose.
        this.userId = id;
        this.groupId = id;
    }

    public ImEvent(int type, List<V2TIMConversation> conversations) {
        this.type = type;
        this.conversations = conversations;
    }
}
