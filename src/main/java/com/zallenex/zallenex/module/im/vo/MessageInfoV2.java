/*
 * Serializable message record holding sender, time, type, local and remote media paths, and image
 * size or duration.
 */
package com.zallenex.zallenex.module.im.vo;

import java.io.Serializable;

public class MessageInfoV2 implements Serializable {
    public boolean self;
    public int msgType;
    public String datapath;
    public String dataurl;
    public String fromUser;
    public long msgTime;
    public String videoType;
    public int imgWidth;
    public int imgHeight;
    public int duration;
}
