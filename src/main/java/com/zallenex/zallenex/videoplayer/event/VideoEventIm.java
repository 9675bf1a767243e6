/*
 * Codes for VideoEvent.video_status; the share dialog posts code 1.
 */
package com.zallenex.zallenex.videoplayer.event;

public interface VideoEventIm {
    /**
     * 视频添加评论成功
     */
    int VIDEO_COMMENTS = 1;//视频添加评论成功
}
