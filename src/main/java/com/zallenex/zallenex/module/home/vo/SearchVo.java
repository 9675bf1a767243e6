/*
 * Pairs an integer id with a name, both set in the constructor.
 */
package com.zallenex.zallenex.module.home.vo;

public class SearchVo {
    public int id;
    public String   name;

    public SearchVo(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
