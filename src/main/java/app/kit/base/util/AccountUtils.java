/*
 * Reads the logged-in member from the application each time it is called.
 */
package app.kit.base.util;

import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.me.vo.MemberVo;

/**
 * The logged-in account's details.
 */
public class AccountUtils {

    /**
     * The account's phone number, or "" when no one is logged in.
     */
    public static String getPhone() {
        MemberVo member = WrapperApplication.getMemberInfo();
        // A missing member and a member without a phone both give "".
        return member == null || member.phone == null ? "" : member.phone;
    }
}
