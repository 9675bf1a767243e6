/*
 * Values for publishing a video. category_id starts at -1; size, duration, extend_mode and
 * extend_icon start at fixed defaults (1080 by 1920, 15, 1, 1) until they are set.
 */
package com.zallenex.zallenex.videoplayer.vo;

/**
 * 发布视频
 */

public class ReleasedVideoVo {

	public int category_id = -1;
	public String province_code;
	public String city_code;
	public String cover_image;
	public String video_file;
	public int video_width = 1080;
	public int video_height = 1920;
	public int video_duration = 15;
	public String description;
	public int extend_mode = 1;// 扩展模式（0无扩展1横栏2直角栏）
	public int extend_icon = 1;// 图标：（可选参数，默认1：精彩推荐）
	public String extend_url;
	public String extend_title;
	public String external_id;

}
