/*
 * Nested model in which data holds DataBean items. Each item has text fields, an ArrBean object, a
 * double aaa and a paylist of PayName entries.
 */
package com.zallenex.zallenex.module.me.vo;

import java.util.List;

public class TextVo {


    /**
     * sex : 5 ，6，7，8
     * arr : {"arrname":true}
     * aaa : 2.0E7
     */
    public List<DataBean> data;

    public static class DataBean {
        public String name;
        public String sex;
        public ArrBean arr;
        /**
         * A double, so a value like 2.0E7 parses as 20000000.0.
         */
        public double aaa;

        public static class ArrBean {
            public boolean arrname;
        }

        public List<PayName> paylist;

        public static class PayName {
            public String rname;
            public String pay_sex;
            public String pay_name;
        }
    }
}
