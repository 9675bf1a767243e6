package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * Prepay parameters arrive as a nested object, unlike the string in PaySubmitV2.
 */
public class WeiChatPayVo extends BaseVo {

    /**
     * msg :
     * code : 1
     * pre_pay_data : {"appid":"appid","partnerid":"partnerid","prepayid":"prepayid","package":"10986","noncestr":"noncestr","timestamp":"11256585","sign":"sign"}
     */
    public PrePayDataDTO pre_pay_data;


    public static class PrePayDataDTO {
        /**
         * appid : appid
         * partnerid : partnerid
         * prepayid : prepayid
         * packagex : 10986
         * noncestr : noncestr
         * timestamp : 11256585
         * sign : sign
         */

        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * Named packagex because package is a reserved word in Java; the sample payload key is
         * package.
         */
        public String packagex;
        public String noncestr;
        public String timestamp;
        public String sign;

    }
}
