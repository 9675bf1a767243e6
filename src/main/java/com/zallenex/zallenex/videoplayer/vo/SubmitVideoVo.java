package com.zallenex.zallenex.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * 发布视频
 */

public class SubmitVideoVo extends BaseVo {

}
