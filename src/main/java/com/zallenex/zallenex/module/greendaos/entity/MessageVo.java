/*
 * Response model listing MessageDataBean items, and it reports that class through elementType.
 */
package com.zallenex.zallenex.module.greendaos.entity;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class MessageVo extends BaseVo implements EntityIml {
    public List<MessageDataBean> data;

    @Override
    public Class<?> elementType() {
        return MessageDataBean.class;
    }

    @Override
    public void setDataList(List<?> list) {
        // The list is stored without copying, and wrong element types fail only when read.
        data = (List<MessageDataBean>) list;
    }
}
