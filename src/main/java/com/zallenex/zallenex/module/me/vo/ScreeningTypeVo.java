/*
 * Plain selectable item with an id, a name and an isSelected flag. The two-argument constructor
 * leaves id at 0.
 */
package com.zallenex.zallenex.module.me.vo;

public class ScreeningTypeVo {
    public int id;
    public String name;

    public ScreeningTypeVo() {

    }

    public ScreeningTypeVo(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }

    public boolean isSelected;
}
