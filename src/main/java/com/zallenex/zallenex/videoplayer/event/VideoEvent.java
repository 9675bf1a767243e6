/*
 * Event pairing a VideoEventIm type code with a share reply; the share dialog posts it with
 * VIDEO_COMMENTS once a share request returns.
 */
package com.zallenex.zallenex.videoplayer.event;

import com.zallenex.zallenex.videoplayer.vo.ShareVideoVo;

/**
 * 视频事件
 */
public class VideoEvent {
    public int video_status;//事件状态 1视频评论数
    public ShareVideoVo shareVideoVo;

    public VideoEvent(int user_status,ShareVideoVo shareVideoVos) {
        video_status = user_status;
        shareVideoVo = shareVideoVos;
    }
}
