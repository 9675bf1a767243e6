/*
 * Pairs an int type tag with an untyped value payload.
 */
package com.zallenex.zallenex.module.found.vo;

public class RecommendedHelp {
    public int type;
    public Object value;

}
