/*
 * Holds the relative request paths of the video, user, common and live endpoints as string
 * constants. Nothing here joins them to a host or sends a request.
 */
package app.video;

public class VideoApi {
    /**
     * Paths mix an unversioned api/video form with a v160 form. For example, agreeVideo and
     * commentVideo use v160.video while favoriteVideo does not, so each constant must be copied
     * exactly.
     */
    public static final String favoriteVideo = "api/video/favorite_video.html";
    public static final String agreeVideo = "api/v160.video/agree_video.html";
    public static final String userSubmitVideoPlayList = "api/video/get_user_submit_video_play_list.html";
    public static final String recommendVideoList = "api/video/get_recommend_video_list.html";
    public static final String attentionVideoList = "api/video/get_attention_video_list.html";
    public static final String categoryVideoList = "api/video/get_category_video_list.html";
    public static final String cityVideoList = "api/video/get_city_video_list.html";
    public static final String userVideoList = "api/user/get_user_video_list.html";
    public static final String userLikeVideoPlayList = "api/video/get_user_like_video_play_list.html";
    public static final String categoryList = "api/video/get_category_list.html";
    public static final String submitVideo = "api/v160.video/submit_video.html";
    /**
     * This path lives under api/common rather than api/video, though it is grouped with the video
     * paths.
     */
    public static final String provinceCityList = "api/common/get_province_city_list.html";
    public static final String videoCommentList = "api/video/get_video_comment_list.html";
    public static final String commentVideo = "api/v160.video/comment_video.html";
    //红包
    public static final String reward = "api/v160.video/get_reward.html";
    //关注
    public static final String attentionUser = "api/user/attention_user.html";
    //获取视频发布时的一些宫格等设置
    public static final String postConfig = "api/video/get_post_config.html";
    //用户分享视频
    public static final String shareVideo = "api/v160.video/share_video.html";
    //看广告上传
    public static final String postSeeReward = "api/v160.video/post_see_reward.html";
    //直播中聊天信息发送
    public static final String replyLive = "api/v160.live/reply_live.html";
    //直播间分享
    public static final String shareLiveRoom = "api/v160.live/share_live_room.html";
    /**
     * It has the same post_see_reward file name as postSeeReward, but under v160.live rather than
     * v160.video. The two are distinct endpoints and must not be swapped.
     */
    public static final String livePostSeeReward = "api/v160.live/post_see_reward.html";
}
