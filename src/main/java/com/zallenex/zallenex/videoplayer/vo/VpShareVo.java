/*
 * Plain holder filled by its constructor. All its fields are public and can be changed afterwards.
 */
package com.zallenex.zallenex.videoplayer.vo;

/**
 * A share target of the share dialogs: its position, icon resource and name.
 */
public class VpShareVo {

    public int id;
    public int img;
    public String name;

    public VpShareVo(int id, int img, String name) {
        this.id = id;
        this.img = img;
        this.name = name;
    }
}
