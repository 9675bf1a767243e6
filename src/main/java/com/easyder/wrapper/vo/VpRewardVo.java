/*
 * Value object filled by fastjson from the data member, each public field matched by its JSON
 * name.
 */
package com.easyder.wrapper.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * A reward to show in RewardDialog (icon, kind and amount); show_tip 1 means it is shown.
 */
public class VpRewardVo extends BaseVo {

    public int show_tip;
    public String icon;
    public String brief;
    public String small;
}
