/*
 * Video settings: max_file_size in megabytes as a float, plus two 0/1 switches for submitting
 * videos and video links.
 */
package com.zallenex.zallenex.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;

/**
 * <p>
 * 视频配置
 */

public class VideoConfigVo extends BaseVo implements Serializable {

    public float max_file_size;//最大文件上传M为单位，小数
    public int open_submit_video;//是否获取视频0否，1是
    public int open_video_link;//是否开启视频链接0否1开启
}
