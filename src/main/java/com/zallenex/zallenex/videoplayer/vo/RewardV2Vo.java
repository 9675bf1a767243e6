/*
 * Carries a single long time value and nothing else.
 */
package com.zallenex.zallenex.videoplayer.vo;

/**
 * 2.0版
 */
public class RewardV2Vo {

    public long time;
}
