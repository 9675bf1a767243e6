/*
 * Playback control contract covering start, pause, resume, stop and reset, position and duration
 * queries, and a listener told of progress and completion.
 */
package app.download.player;

/**
 * 操作接口
 */
public interface Player {

    public interface PlayerListener {

        void onComplete();

        void onProgress(int currentTime);

    }

    public void setPlayerListener(PlayerListener listener);

    public void start();

    public void pause();

    public void resume();

    public void stop();

    public void reset();

    public int getCurrentPosition();

    public int getDuration();

}
