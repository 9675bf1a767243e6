/*
 * Response of one change record: image, symbol, amount and title as strings, plus tab_list rows of
 * title and value.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

/**
 * One wallet change record with its detail rows.
 */
public class ChangeDetailsVo extends BaseVo {

    public String image;
    public String symbol;
    public String amount;
    public String title;
    public List<TabListBean> tab_list;

    public static class TabListBean {
        public String title;
        public String value;
    }
}
