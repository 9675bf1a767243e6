package com.zallenex.zallenex.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * 热门视频列表
 */

public class VideoListVo extends BaseVo implements Serializable {


    public int max_vid;
    public int has_more_data;
    public List<ListBean> list;

    /**
     * Serializable so a whole feed item can go in a Bundle or Intent; the nested list depends on
     * it too.
     */
    public static class ListBean implements Serializable {
        /**
         * Client-only UI flag, separate from the server fields below.
         */
        public boolean isShow;
        /**
         * 字段名称	是否必须	字段类型	描述
         * aid	是	int	广告id
         * share_url	是	string	分享地址
         * header_image	是	string	用户头像地址
         * cover_image	是	string	视频封面，地址
         * description	是	string	视频说明
         * platform_name		平台名
         * platform_picture		平台图片
         * platform_num		在平台位置
         * agree_count	是	int	这个视频点赞总数
         * reply_count	是	int	这个视频回复总数
         * is_agree	是	int	是否已经点赞了(0 未点赞 1已点赞)
         * show_play_ad	是	int	是否显示播放按钮(0 无 1有)
         */

        public int aid;
        public String cover_image;
        public String description;
        public String extend_title;// 标题链接显示文字
        public String extend_url; //文章链接
        public int extend_icon;// 图标： (用来演示到底哪个图标，内容待规划，定义几个一，二，三..对应备选图标，前端维护图标)
            /*
            *  		可选		1：精彩推荐
                    2：好评如潮
                    3：相关阅读
            * */
        public String platform_name;
        public String platform_picture;
        public String platform_num;
        /**
         * Counts come as Strings although the table lists them as int; parse them before doing
         * arithmetic.
         */
        public String agree_count;
        public String reply_count;
        public int is_agree; //是否已经点赞了(0 未点赞 1已点赞)
        public int show_play_ad;
        public String user_id;
        public String nick_name;
        public int vid;
        public String video_url;
        public String header_image;
        public int is_attention_user;//是否关注(0否1是)
        public int is_favorite;//是否收藏0：否 1：是
        public String share_url;
        /**
         * Width and height come from the server and give the clip's aspect ratio.
         */
        public int video_width;
        public int video_height;
        public int show_ad;
        public String show_ad_url;
        public int share_count;
    }

}
