/*
 * One value object serves both as a single platform and, through list, as a category holding
 * several; fastjson fills whichever members the response carries.
 */
package com.easyder.wrapper.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * An open platform (a web app inside the app): its number, name, pictures and web address, and
 * whether the user follows it; as a category, its name and platforms.
 */
public class PlatformBaseVo extends BaseVo {

    public String platform_num;
    public String platform_name;
    public String platform_picture;
    public String platform_web_url;
    public String web_url;
    public String picture;
    public String description;
    public String enterprise_name;
    public String category_name;
    /**
     * is_system_platform arrives as a string, unlike the int flags beside it.
     */
    public String is_system_platform;
    public int is_cps;
    public int is_like;
    public int like_the_platform_friends;
    /** The platforms of a category, when this item is a category. */
    public List<ListDTO> list;

    /**
     * Category entries keep only the short field names web_url and picture, not the ones prefixed
     * with platform_.
     */
    public static class ListDTO implements Serializable {
        public String platform_num;
        public String platform_name;
        public String web_url;
        public String picture;
        public int is_cps;
    }
}
