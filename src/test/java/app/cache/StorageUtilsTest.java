/*
 * Checks the StorageUtils property and text-file helpers on files in a JUnit temporary folder. It
 * also checks that ImageUtils returns the failure string when external storage is not mounted.
 * Robolectric supplies the Android context, storage state and bitmap.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.zallenex.zallenex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.util.ImageUtils;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so property and
     * log files never carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void propertiesMergeOrReplaceAndStringsAppend() throws Exception {
        String props = new File(folder.getRoot(), "settings.properties").getPath();
        StorageUtils.saveProperty(props, "a", "1", null);
        // With merge true, the map is added to the key saved just before, so loading returns both
        // a and b.
        StorageUtils.saveProperties(props, Collections.singletonMap("b", "2"), true, null);
        Map<String, String> merged = new HashMap<>();
        merged.put("a", "1");
        merged.put("b", "2");
        assertEquals(merged, StorageUtils.loadProperties(props, null));

        // With merge false, the file's content is replaced outright: a is gone, so readProperty
        // falls back to the given default, none.
        StorageUtils.saveProperties(props, Collections.singletonMap("c", "3"), false, null);
        assertEquals(Collections.singletonMap("c", "3"), StorageUtils.loadProperties(props, null));
        assertEquals("none", StorageUtils.readProperty(props, "a", "none"));

        String log = new File(folder.getRoot(), "log.txt").getPath();
        // With append true, the second write follows the first, giving one,two. The later write
        // with append false overwrites the file with new.
        assertTrue(StorageUtils.writeString("one,", log, true));
        assertTrue(StorageUtils.writeString("two", log, true));
        assertEquals("one,two", new String(Files.readAllBytes(new File(log).toPath()), StandardCharsets.UTF_8));
        assertTrue(StorageUtils.writeString("new", log, false));
        assertEquals("new", new String(Files.readAllBytes(new File(log).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void savingAPictureWithoutMountedStorageReportsAFailedSave() {
        // Marks external storage as removed, so the album save cannot write and must return the
        // s_image_save_failed string.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Context context = RuntimeEnvironment.getApplication();
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

        assertEquals(context.getString(R.string.s_image_save_failed), ImageUtils.saveBitmapToAlbum(context, picture));
    }
}
