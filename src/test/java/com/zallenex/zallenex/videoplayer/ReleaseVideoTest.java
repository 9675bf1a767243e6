/*
 * Releases a video from the signed-in user's own home page, then checks both the upload sent to
 * the backend and the works grid afterwards. setUp reuses VideoFeedTest's backend and sign-in. The
 * flow runs from MeHomePageFragment to ReleasedVideoActivity, through the permission answer and
 * the picture selector, to obtainMediaResult with a file whose frame and size are registered with
 * ShadowMediaMetadataRetriever. It then picks a category, types a title and releases. The upload
 * is read from the backend's request log, and the grid is matched against the last entry of the
 * backend's videos list.
 */
package com.zallenex.zallenex.videoplayer;

import static com.zallenex.zallenex.videoplayer.VideoFeedTest.await;
import static com.zallenex.zallenex.videoplayer.VideoFeedTest.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.ui.MeHomePageFragment;
import com.zallenex.zallenex.module.me.ui.MeWorksFragment;
import com.zallenex.zallenex.module.me.ui.UserHomeActivity;
import com.zallenex.zallenex.module.me.vo.VideoListVo;
import com.zallenex.zallenex.videoplayer.activity.ReleasedSuccessActivity;
import com.zallenex.zallenex.videoplayer.activity.ReleasedVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;

import backend.Backend;
import testsupport.Finger;

/** Release a video picked by a finger on Select video from my home page, then find it in my works, waiting for review. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseVideoTest {

    private Backend backend;
    /**
     * Id of the signed-in user; opening UserHomeActivity with it shows the user's own page.
     */
    private String me;

    @Before
    public void setUp() {
        VideoFeedTest.startBackend();
        backend = Backend.shared();
        new VideoFeedTest().setUp();
        me = VideoFeedTest.signIn(backend);
    }

    @Test
    public void releasedVideoShowsInMyWorks() throws Exception {
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("userId", me)).setup().get();
        await(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MeHomePageFragment));
        MeHomePageFragment page = (MeHomePageFragment) find(home.getSupportFragmentManager().getFragments(), MeHomePageFragment.class);
        // Release video hands on the post config once it has answered.
        Field config = MeHomePageFragment.class.getDeclaredField("videoConfigVo");
        config.setAccessible(true);
        await(() -> get(config, page) != null);
        page.tvSave.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ReleasedVideoActivity release = Robolectric.buildActivity(ReleasedVideoActivity.class, next).setup().get();

        // Select video asks the system for storage; once it answers, the gallery opens.
        Finger.tap(release.findViewById(R.id.vp_ll_video));
        ShadowActivity.PermissionsRequest asked = shadowOf(release).getLastRequestedPermission();
        // The answer below is sent with the same request code the activity asked with; any other
        // code would not reach its handler.
        assertEquals(100, asked.requestCode);
        // Even with PERMISSION_DENIED in the answer, the next assertion expects the picture
        // selector to have started.
        release.onRequestPermissionsResult(100, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(release).getNextStartedActivity().getComponent().getClassName());

        // The gallery hands back a video.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lake.mp4");
        // The file only needs to exist with known bytes; the same bytes must come back as the
        // uploaded video_file.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        DataSource source = DataSource.toDataSource(video.getPath());
        ShadowMediaMetadataRetriever.addFrame(source, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The registered width 720 is what the request later carries as video_width.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera").mkdirs();
        LocalMedia picked = new LocalMedia();
        picked.setPath(video.getPath());
        release.obtainMediaResult(Collections.singletonList(picked));

        // Category: the second one of the dialog ("Travel").
        release.vpTvVideoClassification.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView categories = dialog.findViewById(R.id.vp_mRecyclerView_cl);
        // The dialog's list gets no layout pass of its own, so it is measured and laid out by hand
        // for holder 1 to exist.
        categories.measure(0, 0);
        categories.layout(0, 0, 1080, 600);
        // Position 1 is the second category, and the request below carries category_id "2".
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.findViewById(R.id.vp_tv_save).performClick();
        release.vpEtInputVideoTitle.setText("Evening swim");
        release.findViewById(R.id.tv_release).performClick();

        // The activity finishes after release and has started ReleasedSuccessActivity for a
        // result.
        await(release::isFinishing);
        assertEquals(ReleasedSuccessActivity.class.getName(),
                shadowOf(release).getNextStartedActivityForResult().intent.getComponent().getClassName());
        Backend.Request sent = backend.requests("api/v160.video/submit_video.html").get(0);
        assertArrayEquals(Files.readAllBytes(video.toPath()), sent.files.get("video_file"));
        assertEquals("2", sent.param("category_id"));
        assertEquals("720", sent.param("video_width"));

        // My works reload on the release event and show the new video first, waiting for review.
        MeWorksFragment works = (MeWorksFragment) find(page.getChildFragmentManager().getFragments(), MeWorksFragment.class);
        RecyclerView grid = works.mRecyclerView;
        // All three must hold together: the grid has data, the backend's newest video has this
        // title, and the grid's first item is that video, which shows the grid reloaded after the
        // release.
        await(() -> !((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().isEmpty()
                && "Evening swim".equals(newest().getString("description"))
                && first(grid).vid == newest().getIntValue("vid"));
        // A fresh release is first shown as waiting_audit.
        assertEquals("waiting_audit", first(grid).icon_status);
    }

    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            // Wrapping the checked exception lets this be called inside the await lambda.
            throw new AssertionError(e);
        }
    }

    private static VideoListVo.ListBean first(RecyclerView grid) {
        // The grid's first item, which after the reload should be the newest release.
        return (VideoListVo.ListBean) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getItem(0);
    }

    private JSONObject newest() {
        com.alibaba.fastjson.JSONArray videos = backend.stateObject("videos").getJSONArray("videos");
        // The newest video is the last one in the list; callers reach this only after the grid's
        // data is non-empty.
        return videos.getJSONObject(videos.size() - 1);
    }
}
