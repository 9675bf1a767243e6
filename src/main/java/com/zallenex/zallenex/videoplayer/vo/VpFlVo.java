package com.zallenex.zallenex.videoplayer.vo;

/**
 * shortVideo 福利
 */

public class VpFlVo {

    /**
     * name : 好评如潮
     */

    public String name;
}
