/*
 * Names the Intent extra keys for a video list and for the position to start playing. They sit
 * beside a static startVideoPlayer that takes those values and an animation view.
 */
package app.video.ui;

import android.app.Activity;
import android.view.View;

import com.zallenex.zallenex.videoplayer.bean.MainVideoBean;

import java.util.ArrayList;

public class VideoIntents {
    public static final String dataListKey = "intent_data_list";
    public static final String playPositionKey = "intent_play_position";

    public static void startVideoPlayer(Activity activity, ArrayList<MainVideoBean> videoList, int playPosition, View animationView) {
    }
}
