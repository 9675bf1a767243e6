/*
 * Bundles an id, an int image value, a name and a WrapperMvpFragment, all set by the one
 * constructor. The object keeps a direct reference to that fragment.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;

public class TabVo extends BaseVo {
    public int id;
    public int img;
    public String name;
    public WrapperMvpFragment fragment;

    public TabVo(int id, int img, String name, WrapperMvpFragment fragment) {
        this.id = id;
        this.img = img;
        this.name = name;
        this.fragment = fragment;
    }
}
