/*
 * Encodes NV21 camera frames to H.264 with MediaCodec and writes them into an MP4 through
 * MediaMuxer, as one shared instance. Calls go in order: createMediaCodec (which runs init when no
 * path is set), then startRecord, then encodeFrame for each frame, then stopRecord or release.
 * encodeFrame does nothing before startRecord or after a stop. Every public method that touches
 * the codec is synchronized on the instance, so frames from the camera thread never interleave
 * with a stop from another thread. The private drain moves encoded output into the muxer, and
 * releaseCodec frees both and resets the shared state.
 */
package app.sdk.record;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.nio.ByteBuffer;

import app.core.util.Logger;
import app.sdk.record.util.YuvUtil;

/**
 * Records the camera frames of a face session into an H.264 MP4 file for the upload.
 */
public class VideoRecorder {
    private static final String TAG = "VideoRecorder";
    private static final VideoRecorder INSTANCE = new VideoRecorder();

    private String videoPath;
    private MediaCodec codec;
    private MediaMuxer muxer;
    /**
     * -1 means no track has been added; it holds a real index only while muxerStarted is true.
     */
    private int track = -1;
    private boolean muxerStarted;
    /**
     * True only between a startRecord that found a codec and the next stop or release.
     */
    private volatile boolean recording;
    /**
     * System.nanoTime at startRecord; every presentation timestamp counts from it.
     */
    private long startNanos;

    public static VideoRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        // Files go into a face folder under the app cache directory; a failed mkdirs is only
        // logged, and the path is set anyway.
        File dir = new File(context.getCacheDir(), "face");
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.error(TAG, "cannot create " + dir);
        }
        videoPath = new File(dir, "face_record.mp4").getAbsolutePath();
    }

    public String getVideoPath() {
        return videoPath;
    }

    /** Sets up the encoder for frames of this size; false when the device has none. */
    public synchronized boolean createMediaCodec(Context context, int cameraId, int width, int height) {
        // Frees any codec and muxer left from an earlier call, so calling this again for a new
        // frame size starts over.
        releaseCodec();
        if (videoPath == null) {
            init(context);
        }
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            // The semi-planar format takes NV12 (the Y plane, then U and V interleaved), which is
            // why encodeFrame swaps the NV21 chroma first.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            // Three bits per pixel per second: 640x480 gives 921,600 bits per second.
            format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 3);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
            // One key frame per second of video.
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            // Created after the codec starts; it is started only later, when drain sees the output
            // format.
            muxer = new MediaMuxer(videoPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            return true;
        } catch (Exception e) {
            Logger.error(TAG, "createMediaCodec failed: " + e);
            releaseCodec();
            return false;
        }
    }

    public synchronized void startRecord() {
        // Without a codec this call does nothing, so recording stays false and encodeFrame keeps
        // returning early.
        if (codec != null) {
            startNanos = System.nanoTime();
            recording = true;
        }
    }

    /** Queues one NV21 frame while recording. */
    public synchronized void encodeFrame(byte[] data, int width, int height) {
        if (!recording || codec == null || data == null) {
            return;
        }
        try {
            // Waits up to 10 ms for an input buffer; if none frees up, the frame is dropped but
            // drain still runs.
            int index = codec.dequeueInputBuffer(10000);
            if (index >= 0) {
                ByteBuffer in = codec.getInputBuffer(index);
                byte[] nv12 = YuvUtil.nv21ToNv12(data, width, height);
                in.clear();
                // Copies no more than the buffer holds, so put never throws
                // BufferOverflowException.
                int size = Math.min(nv12.length, in.remaining());
                in.put(nv12, 0, size);
                // Microseconds since startRecord: a frame 33,000,000 ns after the start gets
                // 33000.
                codec.queueInputBuffer(index, 0, size, (System.nanoTime() - startNanos) / 1000, 0);
            }
            // Moves whatever output is ready, stopping at the first empty poll, so the encoder
            // gets its output buffers back.
            drain(false);
        } catch (Exception e) {
            // A failure is logged and recording goes on with the next frame.
            Logger.error(TAG, "encodeFrame failed: " + e);
        }
    }

    /** Ends the recording; keep false also deletes the file. */
    public synchronized void stopRecord(boolean keep) {
        // Only an active recording is finished; otherwise the codec and muxer are left as they
        // are.
        if (recording && codec != null) {
            // Cleared before end of stream is queued, so any later encodeFrame returns early.
            recording = false;
            try {
                int index = codec.dequeueInputBuffer(10000);
                if (index >= 0) {
                    // An empty buffer carrying the end-of-stream flag; if no input buffer frees up
                    // within 10 ms the flag is never sent, and drain(true) runs out its polls
                    // instead.
                    codec.queueInputBuffer(index, 0, 0, (System.nanoTime() - startNanos) / 1000,
                            MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
                drain(true);
            } catch (Exception e) {
                Logger.error(TAG, "stopRecord failed: " + e);
            }
            // Stopping the started muxer inside releaseCodec is what finishes the MP4 file.
            releaseCodec();
        }
        recording = false;
        // With keep false the file at videoPath is deleted even when no recording was running.
        if (!keep && videoPath != null) {
            File file = new File(videoPath);
            if (file.exists() && !file.delete()) {
                Logger.error(TAG, "cannot delete " + videoPath);
            }
        }
    }

    /** Frees the encoder; a finished file stays. */
    public synchronized void release() {
        // Unlike stopRecord, no end of stream is queued and the remaining output is not drained;
        // the muxer is still stopped if it had started.
        recording = false;
        releaseCodec();
    }

    private void drain(boolean endOfStream) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // At most 100 polls of up to 10 ms each, so an end-of-stream drain waits about one second
        // at most for the flag.
        for (int tries = 0; tries < 100; tries++) {
            int index = codec.dequeueOutputBuffer(info, 10000);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Outside end of stream, an empty poll means nothing more is ready now.
                if (!endOfStream) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The track has to be added and the muxer started before any sample can be
                // written.
                track = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
                muxerStarted = true;
            } else if (index >= 0) {
                ByteBuffer out = codec.getOutputBuffer(index);
                // Codec-config data is not written as a sample; it reaches the muxer inside the
                // output format added as the track.
                boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                // Samples that arrive before the muxer starts, and empty ones, are dropped.
                if (muxerStarted && !config && info.size > 0 && out != null) {
                    // Narrows the buffer to the valid bytes the encoder reported.
                    out.position(info.offset);
                    out.limit(info.offset + info.size);
                    muxer.writeSampleData(track, out, info);
                }
                // Every output buffer goes back to the encoder, written or not; otherwise the
                // encoder would run out of buffers.
                codec.releaseOutputBuffer(index, false);
                // The end-of-stream buffer ends the drain.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    private void releaseCodec() {
        try {
            // Codec and muxer are freed in separate try blocks, so a failure in one still lets the
            // other be released.
            if (codec != null) {
                codec.stop();
                codec.release();
            }
        } catch (Exception e) {
            Logger.error(TAG, "codec release failed: " + e);
        }
        // References are cleared even after a failed release, so the next createMediaCodec starts
        // from nothing.
        codec = null;
        try {
            if (muxer != null) {
                // MediaMuxer.stop throws on a muxer that never started, hence the flag check.
                if (muxerStarted) {
                    muxer.stop();
                }
                muxer.release();
            }
        } catch (Exception e) {
            Logger.error(TAG, "muxer release failed: " + e);
        }
        muxer = null;
        muxerStarted = false;
        track = -1;
    }
}
