/*
 * One selectable filter option whose constructor sets id, image id, name and whether it starts
 * selected.
 */
package com.zallenex.zallenex.module.live.vo;

public class FilterVo {

    public FilterVo(int id, int img, String name, boolean isSel) {
        this.id = id;
        this.img = img;
        this.name = name;
        this.isSel = isSel;
    }
    public boolean isSel;
    public int id;
    public int img;
    public String name;
}
