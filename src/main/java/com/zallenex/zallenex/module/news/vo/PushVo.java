/*
 * Holds a single key and value, both strings.
 */
package com.zallenex.zallenex.module.news.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * packageName com.zallenex.zallenex.module.news.vo
 */
public class PushVo extends BaseVo {

    public String key;
    public String value;

}
