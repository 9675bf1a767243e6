/*
 * Bundles a page of video entries with the paging and query state kept alongside it. page and
 * next_vid start at 1, next to position, ad and video ids, city, category, keyword and user
 * filter.
 */
package com.zallenex.zallenex.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class VideoListEncapsulation extends BaseVo implements Serializable {
    public int position;
    public int page = 1;
    public List<VideoListVo.ListBean> list;
    public int has_more_data;
    public int aid;
    public int vid;// 视频id
    public int next_aid;
    public int max_vid;// 视频最大id
    public int next_vid = 1;
    public String city_code;
    public int category_id;
    public String keyword;
    public String userId;// 传false则为关注列表

}
