/*
 * Plain holder for a banner list and named groups of name-and-image entries; bbList starts empty,
 * while aa stays null until set.
 */
package com.zallenex.zallenex.module.found.vo;

import java.util.ArrayList;
import java.util.List;

public class Addss {

    public List<Banner> aa;

    public static class Banner {
        public String url;
    }
    public List<ListBean> bbList = new ArrayList<>();

    public static class ListBean {
        public String name;

        public List<ListBeanV2> bbStr;

        public static class ListBeanV2 {
            public String name;
            public String img;
        }
    }

}
