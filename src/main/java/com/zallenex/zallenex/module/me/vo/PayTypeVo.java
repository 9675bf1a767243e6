/*
 * Plain holder for one selectable option. The constructor sets all six public fields at once, and
 * every field stays writable afterwards.
 */
package com.zallenex.zallenex.module.me.vo;

public class PayTypeVo {
    public int id;
    public String name;
    public String icon;

    public int imgId;
    public String pay_type;

    public PayTypeVo(int id, String name, String icon, int imgId, String pay_type, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.imgId = imgId;
        this.pay_type = pay_type;
        this.isSelected = isSelected;
    }

    public boolean isSelected;
}
