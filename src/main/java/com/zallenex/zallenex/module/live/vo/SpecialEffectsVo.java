/*
 * One named effect option whose constructor sets its name and initial selection state.
 */
package com.zallenex.zallenex.module.live.vo;

public class SpecialEffectsVo {

    public SpecialEffectsVo(String name,boolean isSel) {
        this.name = name;
        this.isSel = isSel;
    }
    public boolean isSel;
    public String name;
}
