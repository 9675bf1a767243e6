/*
 * Event carrying a UserEventIm type code and, in the two-argument form, a follow state. The
 * no-argument constructor leaves the type at 0, and user_id is set only by direct assignment.
 */
package com.zallenex.zallenex.videoplayer.event;

/**
 * 用户事件
 */
public class UserEvent {
    public int user_status;//事件状态，1粉丝关注成功
    public int is_attention;
    public String user_id;

    public UserEvent() {
    }

    public UserEvent(int typeRELEASED) {
        user_status = typeRELEASED;
    }

    public UserEvent(int typeRELEASED, int is_attention) {
        user_status = typeRELEASED;
        this.is_attention = is_attention;
    }
}
