/*
 * Type codes held in UserEvent.user_status, numbered 0 to 2.
 */
package com.zallenex.zallenex.videoplayer.event;

public interface UserEventIm {
    int RELEASED_SUCCESS = 0;
    int FANS_FOCUS_SUCCESS = 1;
    int UPDATE_FANS = 2;
}
