/*
 * Response model that carries only a list of keyword strings.
 */
package com.zallenex.zallenex.module.im.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class KeywordsVo extends BaseVo {
    public List<String> keywords;
}
