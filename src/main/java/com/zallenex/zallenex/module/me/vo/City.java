/*
 * Plain row object. The constructor sets only the two names, so expanded starts false.
 */
package com.zallenex.zallenex.module.me.vo;

/**
 * A city of a province, with its expanded state in a list.
 */
public class City {

    public String province;
    public String name;
    public boolean expanded;

    public City(String province, String name) {
        this.province = province;
        this.name = name;
    }
}
