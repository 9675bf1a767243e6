/*
 * Keeps one instance for the whole process, built around a current MediaPlayer and a second player
 * that prepares the next URL ahead of time. prepare() either takes over the preloaded player with
 * its prepared state or resets the current player with the new source. Both paths end in
 * onPlayerPrepared, which starts playback and a 200 ms progress loop on the main Handler. The
 * SurfaceTexture from the view is kept alive when the view is destroyed, so a later view can reuse
 * it. Call setDataSource before prepare(); stop, reset and release each undo more.
 */
package app.video.ui;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import com.zallenex.zallenex.videoplayer.view.PlayTextureView;

/**
 * The one video player of the feed: an android.media.MediaPlayer drawing into the SurfaceTexture
 * of the PlayTextureView on screen. A preloaded next video waits in a second, prepared player.
 */
public class MediaPlayerTool {

    public interface VideoListener {
        void onBufferingUpdate(int percent);

        void onCompletion();

        void onError();

        void onProgress(long currentDuration);

        void onRotationChanged(int rotation);

        void onStart();
    }

    private static final long PROGRESS_INTERVAL = 200;
    /**
     * Only the instance is created under a lock; the rest of the state is read and written without
     * synchronization.
     */
    private static MediaPlayerTool instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    /**
     * True only once the current player has reported prepared; until then the getters return 0 and
     * pause and resume do nothing.
     */
    private boolean prepared;
    private String dataSource;
    private MediaPlayer preloadPlayer;
    private String preloadSource;
    private boolean preloadPrepared;
    private SurfaceTexture surfaceTexture;
    /**
     * True when the view that showed surfaceTexture was destroyed but the texture was kept alive;
     * such a texture is released once a new one replaces it.
     */
    private boolean textureDetached;
    private Surface surface;
    private float volume = 1.0F;
    private VideoListener listener;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Ticks only while playing; resume() starts it again.
            if (!isPlaying()) {
                return;
            }
            if (listener != null) {
                listener.onProgress(getCurrentPosition());
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public static synchronized MediaPlayerTool getInstance() {
        if (instance == null) {
            instance = new MediaPlayerTool();
        }
        return instance;
    }

    public void setVideoListener(VideoListener listener) {
        this.listener = listener;
    }

    public void setDataSource(String url) {
        dataSource = url;
    }

    /** Prepares url in a spare player so prepare() can show it at once. */
    public void preload(String url) {
        // Skips null, a URL that is already preloading, and the URL already held by the current
        // player; && binds tighter than ||, so the player check applies only to the dataSource
        // test.
        if (url == null || url.equals(preloadSource) || url.equals(dataSource) && player != null) {
            return;
        }
        releasePreload();
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(url);
            // Uses the shared prepared callback, which only marks the preload as ready as long as
            // this player is not the current one.
            mp.setOnPreparedListener(this::onPlayerPrepared);
            mp.prepareAsync();
        } catch (Exception e) {
            mp.release();
            return;
        }
        preloadPlayer = mp;
        preloadSource = url;
        preloadPrepared = false;
    }

    /** Lets the player follow the surface of this view as it comes and goes. */
    public void setPlayTextureView(PlayTextureView textureView) {
        // A view that hands back the texture the player already uses reattaches it, so that
        // texture won't be released later.
        if (textureView.getSurfaceTexture() == surfaceTexture) {
            textureDetached = false;
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                setSurfaceTexture(texture);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // The player's texture is kept, so another view can take it over.
                if (texture == surfaceTexture) {
                    textureDetached = true;
                }
                // Returning false keeps the player's texture alive for reuse, while returning true
                // lets the view release any other texture.
                return texture != surfaceTexture;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    public void setSurfaceTexture(SurfaceTexture texture) {
        if (texture == null || texture == surfaceTexture) {
            return;
        }
        // The old texture is released here only when no view still owns it.
        if (surfaceTexture != null && textureDetached) {
            surfaceTexture.release();
        }
        textureDetached = false;
        surfaceTexture = texture;
        if (surface != null) {
            surface.release();
        }
        // Each new texture gets a new Surface, and the old Surface is released first; a player
        // that already exists switches to it at once.
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /** Prepares the data source set last; playback starts as soon as it is ready. */
    public void prepare() {
        if (dataSource == null) {
            return;
        }
        stopProgress();
        prepared = false;
        // The preload is matched by URL: after preload(B), calling setDataSource(B) and then
        // prepare() reuses that player and releases the old one.
        boolean preloaded = dataSource.equals(preloadSource);
        if (preloaded) {
            if (player != null) {
                player.release();
            }
            player = preloadPlayer;
            // The preload's prepared state carries over. If it isn't ready yet, its own pending
            // prepareAsync later calls onPlayerPrepared, which by then sees it as the current
            // player.
            prepared = preloadPrepared;
            preloadPlayer = null;
            preloadSource = null;
            preloadPrepared = false;
        } else {
            if (player == null) {
                player = new MediaPlayer();
            } else {
                // reset() puts a reused player back in the idle state, which setDataSource needs.
                player.reset();
            }
            try {
                player.setDataSource(dataSource);
            } catch (Exception e) {
                // A source that cannot be opened ends this video at once.
                player.reset();
                if (listener != null) {
                    listener.onCompletion();
                }
                return;
            }
        }
        // The listeners are set on every prepare, because a preloaded player arrives with only the
        // prepared listener.
        player.setOnPreparedListener(this::onPlayerPrepared);
        player.setOnCompletionListener(mp -> {
            stopProgress();
            if (listener != null) {
                listener.onCompletion();
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (listener != null) {
                listener.onBufferingUpdate(percent);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            // An error resets the player through stop(). Returning true marks the error as
            // handled, so MediaPlayer does not also call the completion listener.
            stop();
            if (listener != null) {
                listener.onError();
            }
            return true;
        });
        // Volume and surface are applied again because the player may be new or taken from the
        // preload.
        player.setVolume(volume, volume);
        if (surface != null) {
            player.setSurface(surface);
        }
        // A preload that has already finished preparing starts at once. One still preparing waits
        // for its own callback, so prepareAsync is never called twice on it.
        if (prepared) {
            onPlayerPrepared(player);
        } else if (!preloaded) {
            player.prepareAsync();
        }
    }

    private void onPlayerPrepared(MediaPlayer mp) {
        // Callbacks from players that are no longer current are dropped, except that a finished
        // preload is marked ready.
        if (mp != player) {
            if (mp == preloadPlayer) {
                preloadPrepared = true;
            }
            return;
        }
        prepared = true;
        mp.start();
        // Removing before posting keeps a single progress loop running.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
        if (listener != null) {
            listener.onStart();
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        // Only a prepared, paused player restarts. The progress loop is posted again because it
        // stopped itself when playback stopped.
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }
    }

    /** Stops the current video; the player stays for the next data source. */
    public void stop() {
        stopProgress();
        if (player != null) {
            player.reset();
        }
        prepared = false;
    }

    public void reset() {
        stop();
        dataSource = null;
    }

    /** Frees both players; the next prepare() makes a new one. */
    public void release() {
        // Also drops the preload, but keeps the SurfaceTexture and Surface for the next player.
        stopProgress();
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
        releasePreload();
    }

    private void releasePreload() {
        if (preloadPlayer != null) {
            preloadPlayer.release();
            preloadPlayer = null;
        }
        preloadSource = null;
        preloadPrepared = false;
    }

    private void stopProgress() {
        handler.removeCallbacks(progressTask);
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    /** MediaPlayer applies the stream's rotation itself when it draws into the surface. */
    public int getVideoRotation() {
        return 0;
    }

    public int getVideoWidth() {
        // These getters give 0 until the player is prepared instead of querying it early.
        return player != null && prepared ? player.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return player != null && prepared ? player.getVideoHeight() : 0;
    }

    public long getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }
}
