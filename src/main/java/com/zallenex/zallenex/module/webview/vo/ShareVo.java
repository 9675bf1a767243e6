/*
 * Serializable share-panel entry pairing a webId and numeric id with an icon drawable and a label,
 * plus mutable collected and selected flags.
 */
package com.zallenex.zallenex.module.webview.vo;

import java.io.Serializable;

public class ShareVo implements Serializable {
    public String webId;
    public int id;
    public int img;
    public String name;

    public boolean isCollection;
    public boolean isSelected;

    public ShareVo(String webId, int id, int img, String name) {
        this.webId = webId;
        this.id = id;
        this.img = img;
        this.name = name;
    }
}
