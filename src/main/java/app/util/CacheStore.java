/*
 * Stores a few value objects in the application's MMKV store as encrypted JSON, with one fixed key
 * per type. Each save serialises the object with fastjson, encrypts it with EncryptUtil and writes
 * the result. Saving null writes an empty string, and the matching getter treats that like a
 * missing key and returns null. Saves swallow every exception, while getters let decrypt or parse
 * failures reach the caller. A getter reads only what its paired save wrote under the same key.
 */
package app.util;

import android.text.TextUtils;

import app.image.SpUtils;

import com.alibaba.fastjson.JSON;
import com.easyder.wrapper.vo.ConfigsVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.greendaos.entity.MessageVo;
import com.zallenex.zallenex.module.im.vo.RedEnvelopeVo;
import com.zallenex.zallenex.module.me.vo.MemberVo;

import common.crypto.EncryptUtil;

public class CacheStore {

    /**
     * These strings are the storage identifiers, so renaming one leaves data written under the old
     * name unread.
     */
    public static final String USER_KEY = "user";
    public static final String USER_INFO_KEY = "user_info";
    public static final String MESSAGE_KEY = "message";
    public static final String CONFIGS_KEY = "configs";
    public static final String TOKEN_KEY = "token";
    public static final String ACCOUNT_KEY = "account";
    public static final String RECORD_KEY = "record";
    public static final String SEARCH_KEY = "search";
    public static final String RED_ENVELOPE_KEY = "red_envelope";
    public static final String COMPANY_SERVICE_KEY = "company_service";
    public static final String COMPANY_NAME_KEY = "company_name";

    /**
     * Null passes through as null and never reaches EncryptUtil.
     */
    public static String encrypt(String input) {
        if (input == null) {
            return null;
        } else {
            return EncryptUtil.encrypt(input);
        }
    }

    public static String decrypt(String encrypt) {
        if (encrypt == null) {
            return null;
        } else {
            return EncryptUtil.decrypt(encrypt);
        }
    }

    public static RedEnvelopeVo getRedEnvelope() {

        RedEnvelopeVo vo;
        // The null default and the isEmpty check cover two cases: a key that was never written and
        // the empty string stored when null was saved.
        String str = WrapperApplication.getMmkv().decodeString(RED_ENVELOPE_KEY, null);
        if (!TextUtils.isEmpty(str)) {
            // There is no try here, so an exception from decrypt or parsing propagates to the
            // caller.
            vo = JSON.parseObject(decrypt(str), RedEnvelopeVo.class);
        } else {
            vo = null;
        }

        return vo;
    }

    public static void saveRedEnvelope(RedEnvelopeVo redEnvelopeVo) {
        // Any failure while serialising, encrypting or writing is swallowed, so the caller cannot
        // tell that the save did not happen.
        try {
            if (redEnvelopeVo != null) {
                String ret = encrypt(JSON.toJSONString(redEnvelopeVo));
                WrapperApplication.getMmkv().encode(RED_ENVELOPE_KEY, ret);
            } else {
                // Clearing the red envelope also blanks the same key in SpUtils preferences. The
                // other save methods touch only MMKV.
                SpUtils.putString(WrapperApplication.getAppContext(), RED_ENVELOPE_KEY, null);
                // This writes an empty string rather than removing the key, which makes
                // getRedEnvelope return null afterwards.
                WrapperApplication.getMmkv().encode(RED_ENVELOPE_KEY, "");
            }
        } catch (Exception ex) {
        }
    }


    public static UserInfoVo getUserInfo() {

        UserInfoVo vo;
        String str = WrapperApplication.getMmkv().decodeString(USER_INFO_KEY, null);
        if (!TextUtils.isEmpty(str)) {
            vo = JSON.parseObject(decrypt(str), UserInfoVo.class);
        } else {
            vo = null;
        }

        return vo;
    }

    public static void saveUserInfo(UserInfoVo userInfoVo) {
        try {
            if (userInfoVo != null) {
                String ret = encrypt(JSON.toJSONString(userInfoVo));
                WrapperApplication.getMmkv().encode(USER_INFO_KEY, ret);
            } else {
                WrapperApplication.getMmkv().encode(USER_INFO_KEY, "");
            }
        } catch (Exception ex) {
        }
    }


    public static MessageVo getMessage() {

        MessageVo vo;
        String str = WrapperApplication.getMmkv().decodeString(MESSAGE_KEY, null);
        if (!TextUtils.isEmpty(str)) {
            vo = JSON.parseObject(decrypt(str), MessageVo.class);
        } else {
            vo = null;
        }

        return vo;
    }

    public static final void saveMessage(MessageVo vo) {
        try {
            if (vo != null) {
                String ret = encrypt(JSON.toJSONString(vo));
                WrapperApplication.getMmkv().encode(MESSAGE_KEY, ret);
            } else {
                WrapperApplication.getMmkv().encode(MESSAGE_KEY, "");
            }
        } catch (Exception ex) {
        }
    }


    public static MemberVo getMember() {

        MemberVo vo;
        // Member data is read from USER_KEY ("user"), the key saveMember writes.
        String str = WrapperApplication.getMmkv().decodeString(USER_KEY, null);
        if (!TextUtils.isEmpty(str)) {
            vo = JSON.parseObject(decrypt(str), MemberVo.class);
        } else {
            vo = null;
        }

        return vo;
    }

    public static ConfigsVo getConfigs() {

        ConfigsVo vo;
        String str = WrapperApplication.getMmkv().decodeString(CONFIGS_KEY, null);
        if (!TextUtils.isEmpty(str)) {
            vo = JSON.parseObject(decrypt(str), ConfigsVo.class);
        } else {
            vo = null;
        }

        return vo;
    }

    public static final void saveMember(MemberVo vo) {
        try {
            if (vo != null) {
                String ret = encrypt(JSON.toJSONString(vo));
                // This shares USER_KEY with getMember. An empty string is written for null, so
                // getMember returns null.
                WrapperApplication.getMmkv().encode(USER_KEY, ret);
            } else {
                WrapperApplication.getMmkv().encode(USER_KEY, "");
            }
        } catch (Exception ex) {
        }
    }

    public static final void saveConfigs(ConfigsVo vo) {
        try {
            if (vo != null) {
                String ret = encrypt(JSON.toJSONString(vo));
                // The same encrypted-JSON pattern as the other saves, paired with getConfigs under
                // CONFIGS_KEY.
                WrapperApplication.getMmkv().encode(CONFIGS_KEY, ret);
            } else {
                WrapperApplication.getMmkv().encode(CONFIGS_KEY, "");
            }
        } catch (Exception ex) {
        }
    }

}
