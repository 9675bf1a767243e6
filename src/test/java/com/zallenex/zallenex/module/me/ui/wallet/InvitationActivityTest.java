/*
 * Tests the invitation screens against the shared in-process Backend: the user's invite code, the
 * number and nicknames of users who were invited by the user's phone, the rules page in a web
 * view, and saving the invitation poster. account writes users into the backend keyed by phone,
 * with app_number derived from the user id and invite_phone linking each account to its inviter.
 * Tests that need a signed-in user save a MemberVo for that id before building the activity.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.await;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.me.vo.InviterListVo;
import com.zallenex.zallenex.module.me.vo.MemberVo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import testsupport.Start;

/** The invitation screen: the user's code, how many it invited and who, its rules page; its poster saved to the album. */
@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest {

    /**
     * The backend is shared by all tests in the class, and Start.afterSplash runs again before
     * each test.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.shared();
    }

    @Before
    public void setUp() {
        Start.afterSplash(backend);
    }

    @Test
    public void showsTheCodeAndTheInvitedUsers() {
        account("20031", "13900000031", null);
        // Two accounts name 13900000031 as their inviter. 20034 names a phone no account here
        // uses, so it must not be counted for 20031.
        account("20032", "13900000032", "13900000031");
        account("20033", "13900000033", "13900000031");
        account("20034", "13900000034", "13900000099");
        MemberVo member = new MemberVo();
        member.user_id = "20031";
        member.user_sign = "sign-20031";
        // Saving this member makes 20031 the app's current user before the screen is built.
        WrapperApplication.saveMemberInfo(member);

        InvitationActivity invitation = Robolectric.buildActivity(InvitationActivity.class,
                InvitationActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) invitation.mRecyclerView.getAdapter();
        // The code shown is the account's app_number, "1" followed by the id 20031.
        await(() -> adapter.getData().size() == 2 && "120031".equals(invitation.tvInvitationCode.getText().toString()));

        // The count is 2 because only 20032 and 20033 were invited by 20031's phone.
        assertEquals("2", invitation.tvInviteNumber.getText().toString());
        List<InviterListVo.ListBean> invited = (List<InviterListVo.ListBean>) adapter.getData();
        // The invited users are expected in the order 20032, then 20033.
        assertEquals("user20032", invited.get(0).nick_name);
        assertEquals("user20033", invited.get(1).nick_name);
    }

    @Test
    public void theRulesPageShowsTheRuleText() {
        InvitationActivity invitation = Robolectric.buildActivity(InvitationActivity.class,
                InvitationActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The title bar's right-hand control starts the rules screen. It is then built from the
        // intent that the invitation screen started.
        invitation.findViewById(com.zallenex.zallenex.R.id.tv_title_right).performClick();
        GeneralAgreementActivity rules = Robolectric.buildActivity(GeneralAgreementActivity.class,
                shadowOf(invitation).getNextStartedActivity()).setup().get();
        await(() -> shadowOf(rules.mWebView).getLastLoadDataWithBaseURL() != null);
        // The web view must have loaded exactly the content stored in the backend's invite_rule
        // state.
        assertEquals(backend.stateObject("invite_rule").getString("content"), shadowOf(rules.mWebView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void savesAPosterWithTheBackendsPicture() {
        account("20036", "13900000036", null);
        MemberVo member = new MemberVo();
        member.user_id = "20036";
        member.user_sign = "sign-20036";
        WrapperApplication.saveMemberInfo(member);
        // the device has storage, and the user allowed access to it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // The permission is marked granted in the package info that the shadow package manager
        // returns for this app.
        info.requestedPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};

        InvitationPosterActivityV2 poster = Robolectric.buildActivity(InvitationPosterActivityV2.class,
                InvitationPosterActivityV2.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The poster shows code "120036", from the same "1" plus id rule.
        await(() -> "120036".equals(poster.tvMyCode.getText().toString()));
        poster.tvSave.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Saving waits until the dialog's poster image has a drawable from the backend's picture.
        await(() -> ((ImageView) dialog.findViewById(R.id.iv_poster)).getDrawable() != null);

        dialog.findViewById(R.id.tv_save).performClick();
        // Only the toast's fixed start is checked; the rest of the message is not checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image saved to "));
    }

    private static void account(String userId, String phone, String invitePhone) {
        JSONObject user = new JSONObject();
        user.put("user_id", userId);
        user.put("phone", phone);
        user.put("user_sign", "sign-" + userId);
        user.put("nick_name", "user" + userId);
        // app_number is "1" in front of the id, which is where codes such as "120031" come from.
        user.put("app_number", "1" + userId);
        // A null invitePhone leaves the account without an inviter.
        user.put("invite_phone", invitePhone);
        backend.stateObject("users").put(phone, user);
    }

}
