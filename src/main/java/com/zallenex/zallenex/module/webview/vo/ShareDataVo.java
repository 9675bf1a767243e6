/*
 * Serializable share payload: title, description, image URL, target URL and a local drawable
 * resource id.
 */
package com.zallenex.zallenex.module.webview.vo;

import java.io.Serializable;

public class ShareDataVo implements Serializable {
    public String title;
    public String describe;
    public String imgUrl;
    public String url;
    public int drawable_imgUrl;//提供本地图片地址

}
