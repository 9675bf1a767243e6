/*
 * Response model carrying a list of image strings in image_list.
 */
package com.zallenex.zallenex.module.im.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class UploadImageVo extends BaseVo {

    public List<String> image_list;
}
