/*
 * Pairs a news category id with the fragment that shows it. Both are set in the constructor but
 * stay public and mutable.
 */
package com.zallenex.zallenex.module.home.vo;

import com.easyder.wrapper.base.view.WrapperStatusFragment;

public class NewsFragmentVo {
    public NewsFragmentVo(int category_id, WrapperStatusFragment fragment) {
        this.category_id = category_id;
        this.fragment = fragment;
    }

    public int category_id;
    public WrapperStatusFragment fragment;
}
