/*
 * Holds app entries, each pairing a name with Android and iOS scheme strings. elementType names
 * DataDTO as the element class, and setDataList stores a list into data by unchecked cast.
 */
package com.zallenex.zallenex.module.webview.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class SchemeVo extends BaseVo {

    public List<DataDTO> data;

    @Override
    public Class<?> elementType() {
        return DataDTO.class;
    }

    @Override
    public void setDataList(List<?> list) {
        data = (List<DataDTO>) list;
    }

    public static class DataDTO {
        public String android_scheme;
        public String ios_scheme;
        public String app_name;
    }
}
