/*
 * Plain holder for one link option's display name and selection state.
 */
package com.zallenex.zallenex.videoplayer.bean;

/**
 * 链接选项
 */
public class LinkVo {
    public String name;
    public boolean isSelected;
}
