/*
 * Holds a list of categories, each with a name, an id, an existence flag and an index. elementType
 * reports DataBean as the element class, and setDataList stores a list of such items as data.
 */
package com.zallenex.zallenex.module.home.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class CategoryVo extends BaseVo {
    public List<DataBean> data;

    @Override
    public Class<?> elementType() {
        return DataBean.class;
    }

    @Override
    public void setDataList(List<?> dataList) {
        // The cast is unchecked, so a list with other element types fails only when an element is
        // read.
        data = (List<DataBean>) dataList;
    }

    public static class DataBean {
        public String cate_name;
        public int category_id;
        //是否存在
        public boolean isExist;
        public int index;
    }
}
