/*
 * Video category list. It overrides the BaseVo hooks elementType, which reports DataBean, and
 * setDataList, which stores the given list cast unchecked to List<DataBean>.
 */
package com.zallenex.zallenex.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

/**
 * 视频类别
 */

public class VideoVo extends BaseVo {

    public List<DataBean> data;

    @Override
    public Class<?> elementType() {
        return DataBean.class;
    }

    @Override
    public void setDataList(List<?> data) {
        this.data = (List<DataBean>) data;
    }

    public static class DataBean {
        public int index;
        public boolean isExist;
        /**
         * category_id : 36
         * cate_name : 直播间
         */
        public int category_id;
        public String cate_name;

        public DataBean() {
        }


        /**
         * Builds a category directly; index and isExist keep their defaults of 0 and false.
         */
        public DataBean(int category_id, String cate_name) {
            this.category_id = category_id;
            this.cate_name = cate_name;
        }
    }

}
