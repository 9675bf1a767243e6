// Stand-in for TUIKit's voice message player (com.tencent.qcloud.tim.uikit.component.AudioPlayer).
package com.tencent.qcloud.tim.uikit.component;

import android.media.MediaPlayer;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();
    private MediaPlayer player;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void startPlay(String path) {
        stopPlay();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> stopPlay());
            player.prepare();
            player.start();
        } catch (Exception e) {
            // A failure only releases the player; TUIKit's real player reports the outcome through
            // a callback.
            stopPlay();
        }
    }

    public boolean isPlaying() {
        return player != null;
    }

    public void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
