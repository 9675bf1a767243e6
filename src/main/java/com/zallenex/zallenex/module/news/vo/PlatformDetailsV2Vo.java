/*
 * Holds a platform's enterprise registration details as strings, plus a list of name-change
 * records, each with a name, reason and creation time. Content pairs a name with a value of any
 * type.
 */
package com.zallenex.zallenex.module.news.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class PlatformDetailsV2Vo extends BaseVo {

    public String platform_num;
    public String enterprise_name;
    public String business_license_no;//企业执照
    public String certification_time;//执照认证时间
    public String permitted_business_scope;//许可经营范围
    public String general_business_scope;//一般经营范围
    public String enterprise_type;//企业类型
    public String enterprise_build_date;//企业成立日期
    public String enterprise_business_term;//营业期限

    public List<NameLogsBean> name_logs;


    /**
     * Nothing in this class fills it; the constructor simply stores the name and the untyped
     * contents.
     */
    public static class Content {
        public Object contents;
        public String name;

        public Content(String name, Object contents) {
            this.name = name;
            this.contents = contents;
        }
    }

    public static class NameLogsBean {
        public String name;
        public String reason;
        public String create_time;
    }
}
