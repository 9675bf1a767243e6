/*
 * Declares two int constants: JOIN is 0 and OUT is 1.
 */
package com.tencent.qcloud.tim.uikit.base;

public interface BarrageEventIm {

    int JOIN = 0;
    int OUT = 1;

}
