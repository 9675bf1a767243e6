/*
 * Exercises the profile screens: editing nickname and signature, uploading an avatar from a picked
 * picture, showing and saving the QR code, refusing an empty nickname, and sending the gender
 * picked on the wheel. Most tests open PersonalInformationActivity through open, which waits for
 * the nickname signIn set, then drive the child screen that next() builds. Checks read the
 * backend's user object, the app's saved member info, or the requests the backend logged.
 */
package com.zallenex.zallenex.module.me;

import static com.zallenex.zallenex.module.me.MeTestSupport.await;
import static com.zallenex.zallenex.module.me.MeTestSupport.click;
import static com.zallenex.zallenex.module.me.MeTestSupport.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.me.ui.EditorNicknameActivity;
import com.zallenex.zallenex.module.me.ui.PersonalInformationActivity;
import com.zallenex.zallenex.module.me.ui.QrMeActivity;
import com.zallenex.zallenex.module.me.ui.SignatureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import backend.Backend;
import testsupport.Finger;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The personal information screens: nickname, avatar, signature, and the user's QR code. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationTest {

    @Test
    public void editTheNickname() {
        Backend backend = MeTestSupport.backend();
        JSONObject user = MeTestSupport.signIn(backend, "13900000011");
        PersonalInformationActivity info = open("user0011");
        // rowLabel reads the text of the row's first child view.
        assertEquals("Nickname", MeTestSupport.rowLabel(info, R.id.ll_nickname));

        click(info, R.id.ll_nickname);
        EditorNicknameActivity editor = next(EditorNicknameActivity.class);
        // The editor starts with the current nickname that the screen passed on.
        assertEquals("user0011", editor.etInputNickname.getText().toString());
        editor.etInputNickname.setText("Bob");
        click(editor, R.id.tv_save);

        await(editor::isFinishing);
        assertEquals("Bob", user.getString("nick_name"));
        assertEquals("Bob", WrapperApplication.getMemberInfo().nick_name);
        // The editor was built separately, so its result is delivered by hand with request and
        // result code 2. The label then shows the new name.
        info.onActivityResult(2, 2, null);
        await(() -> "Bob".equals(info.tvNickname.getText().toString()));
    }

    @Test
    public void pickAndUploadAnAvatar() throws IOException {
        Backend backend = MeTestSupport.backend();
        JSONObject user = MeTestSupport.signIn(backend, "13900000013");
        PersonalInformationActivity info = open("user0013");

        click(info, R.id.ll_head);
        // pickPicture checks that the selector was started, then hands back face.png from the
        // cache dir.
        MeTestSupport.pickPicture(info, "face.png");

        // The backend sets header_image on the account once the upload lands, and the saved member
        // info must then carry the same address.
        await(() -> user.getString("header_image") != null);
        await(() -> user.getString("header_image").equals(WrapperApplication.getMemberInfo().header_image));
        // the picture the screen uploaded (converted to .jpg) is served at the address it kept
        try (Response avatar = new OkHttpClient().newCall(new Request.Builder().url(user.getString("header_image")).build()).execute()) {
            // The served bytes must equal face.jpg, the converted file the screen wrote beside the
            // picked face.png.
            assertArrayEquals(Files.readAllBytes(new File(info.getCacheDir(), "face.jpg").toPath()), avatar.body().bytes());
        }
    }

    @Test
    public void editTheSignature() {
        // This reuses the avatar test's phone. signIn replaces the stored account, so the two
        // tests do not share state.
        JSONObject user = MeTestSupport.signIn(MeTestSupport.backend(), "13900000013");
        PersonalInformationActivity info = open("user0013");

        click(info, R.id.ll_signature);
        SignatureActivity signature = next(SignatureActivity.class);
        signature.etInputSignature.setText("Hello there");
        click(signature, R.id.tv_save);

        await(signature::isFinishing);
        assertEquals("Hello there", user.getString("autograph"));
    }

    @Test
    public void myQrCodeShowsAndSaves() {
        MeTestSupport.signIn(MeTestSupport.backend(), "13900000014");
        // Marks external storage as mounted, so the save below can write its file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        QrMeActivity qr = Robolectric.buildActivity(QrMeActivity.class,
                QrMeActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        await(() -> "user0014".equals(qr.etInputMgcName.getText().toString()));
        Bitmap code = ((BitmapDrawable) qr.ivQr.getDrawable()).getBitmap();
        // The QR bitmap is drawn at the view's layout width.
        assertEquals(qr.ivQr.getLayoutParams().width, code.getWidth());

        click(qr, R.id.iv_title_right);
        // The title-right icon opens a dialog whose save option writes the image, and the toast
        // then carries the file path.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_picture).performClick();
        String saved = ShadowToast.getTextOfLatestToast();
        assertTrue(saved, saved.startsWith("Image saved to "));
        // The path after the prefix must name a non-empty file.
        assertTrue(new File(saved.substring("Image saved to ".length())).length() > 0);
    }

    @Test
    public void emptyNicknameIsNotSent() {
        Backend backend = MeTestSupport.backend();
        MeTestSupport.signIn(backend, "13900000012");
        // The backend's request log grows across tests, so the count is taken first and compared
        // afterwards.
        int sent = backend.requests("api/user/edit_user_name.html").size();
        EditorNicknameActivity editor = Robolectric.buildActivity(EditorNicknameActivity.class,
                EditorNicknameActivity.getIntent(RuntimeEnvironment.getApplication(), "user0012")).setup().get();
        // The delete icon empties the field before save is pressed.
        click(editor, R.id.iv_delete_nickname);
        click(editor, R.id.tv_save);

        assertEquals(editor.getString(R.string.s_please_enter_nickname), ShadowToast.getTextOfLatestToast());
        // No new edit_user_name request was sent, and the saved nickname below is unchanged.
        assertEquals(sent, backend.requests("api/user/edit_user_name.html").size());
        assertEquals("user0012", WrapperApplication.getMemberInfo().nick_name);
    }

    /** On the default screen, the gender wheel's OK is tapped by a finger and sends the gender under the wheel. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickTheGenderOnTheWheel() {
        Backend backend = MeTestSupport.backend();
        MeTestSupport.signIn(backend, "13900000017");
        PersonalInformationActivity info = open("user0017");
        // The request count is taken as a baseline, so get(sent) below is the first request this
        // test caused.
        int sent = backend.requests("api/user/edit_gender.html").size();
        Finger.tap(info.findViewById(R.id.ll_sex));
        // The dialog's OK is tapped with Finger as well, so it must be reachable on the
        // native-graphics screen.
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_w_determine));

        await(() -> backend.requests("api/user/edit_gender.html").size() > sent);
        // "0" is the gender value the wheel sends when left at its starting position.
        assertEquals("0", backend.requests("api/user/edit_gender.html").get(sent).param("gender"));
    }

    /** The personal information screen, as the me tab opens it, once it shows the nickname. */
    private static PersonalInformationActivity open(String nickname) {
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class,
                PersonalInformationActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The nickname set by signIn showing means the profile answer has arrived.
        await(() -> nickname.equals(info.tvNickname.getText().toString()));
        return info;
    }
}
