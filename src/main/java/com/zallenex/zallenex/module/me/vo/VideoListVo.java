/*
 * Paged video list. has_more_data is an int flag, and list holds ListBean items with ids, a cover
 * image URL string, status text and an isSelected flag.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class VideoListVo extends BaseVo {

    /**
     * has_more_data : 1
     */

    public int has_more_data;
    /**
     * aid : 125
     * vid : 6
     * cover_image : http://127.0.0.1:8003/upload/images/2023360Images/5dac535449a28ddd.png
     * agree_count : 0
     * icon_status : 0
     * reject_reason :
     * isSelected : false
     */

    public List<ListBean> list;

    public static class ListBean {
        public int aid;
        public String user_id;
        public int vid;
        public String cover_image;
        /**
         * A String, so a count like 0 must be parsed before arithmetic.
         */
        public String agree_count;
        public String icon_status;
        public String reject_reason;
        /**
         * Starts false on each new ListBean.
         */
        public boolean isSelected;
    }
}
