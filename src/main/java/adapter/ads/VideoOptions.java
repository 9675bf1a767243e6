/*
 * Shared video settings for the SDK adapters: minimum and maximum duration values of 10 and 30,
 * and builders for the two SDK option types, where passing true turns muted autoplay off.
 */
package adapter.ads;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.express2.VideoOption2;

public final class VideoOptions {

    /**
     * Static and mutable, so a change affects every ad whose options or limits are built
     * afterwards.
     */
    public static int minVideoDuration = 10;

    public static int maxVideoDuration = 30;

    /**
     * 行为策略
     */
    public static int getAutoPlayPolicy() {
        return 1;
    }

    /**
     * 创建VideoOption
     * @param play 是否设置为非静音模式
     */
    public static VideoOption buildVideoOption(boolean play) {
        return new VideoOption.Builder()
                .setAutoPlayMuted(!play)
                .setAutoPlayPolicy(1)
                .setDetailPageMuted(false)
                .build();
    }

    /**
     *创建VideoOption2
     * @param play 是否设置为非静音模式
     */
    public static VideoOption2 buildVideoOption2(boolean play) {
        // Only this builder carries the duration limits; the full-screen adapter sets them on the
        // interstitial itself.
        return new VideoOption2.Builder()
                .setAutoPlayMuted(!play)
                .setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.ALWAYS)
                .setDetailPageMuted(false)
                .setMinVideoDuration(minVideoDuration)
                .setMaxVideoDuration(maxVideoDuration)
                .setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.ALWAYS)
                .build();
    }
}
