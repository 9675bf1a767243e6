/*
 * Writes configs and a member through WrapperApplication's save methods, then checks two things:
 * the raw MMKV strings under CacheStore's keys, and the objects CacheStore decodes from them. A
 * second test checks that saving a null member clears both the stored member and the logged-in
 * state.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.easyder.wrapper.vo.ConfigsVo;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.me.vo.MemberVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app keeps its configs and the logged-in member in MMKV, encrypted, and reads them back.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {

    @Test
    public void configsAndMemberAreStoredEncryptedAndReadBack() {
        ConfigsVo configs = new ConfigsVo();
        configs.app_label = "label-7731";
        WrapperApplication.saveConfigs(configs);
        MemberVo member = new MemberVo();
        member.user_id = "10001";
        member.phone = "13800007731";
        WrapperApplication.saveMemberInfo(member);

        String storedConfigs = WrapperApplication.getMmkv().decodeString(CacheStore.CONFIGS_KEY);
        String storedMember = WrapperApplication.getMmkv().decodeString(CacheStore.USER_KEY);
        // The raw stored strings must not contain the distinctive field values, so those values
        // are not kept in MMKV as plain text; the reads below then show that the stored form still
        // decodes to the same fields.
        assertFalse(storedConfigs.contains("label-7731"));
        assertFalse(storedMember.contains("13800007731"));

        assertEquals("label-7731", CacheStore.getConfigs().app_label);
        assertEquals("13800007731", CacheStore.getMember().phone);
        assertEquals("10001", CacheStore.getMember().user_id);
    }

    @Test
    public void savingNoMemberLogsOut() {
        MemberVo member = new MemberVo();
        member.user_id = "10002";
        WrapperApplication.saveMemberInfo(member);
        assertTrue(WrapperApplication.isLoggedIn());

        // Null is handled as a logout, so after this call both the stored member and isLoggedIn
        // must report that no one is logged in.
        WrapperApplication.saveMemberInfo(null);
        assertNull(CacheStore.getMember());
        assertFalse(WrapperApplication.isLoggedIn());
    }
}
