/*
 * Carries an int barrage status and a nickname as a plain event with public fields.
 */
package com.tencent.qcloud.tim.uikit.base;

public class BarrageEvent {
    public int status_barrage;
    public String nikeName;

    public BarrageEvent(int status_barrage, String nikeName) {
        this.status_barrage = status_barrage;
        this.nikeName = nikeName;
    }
}
