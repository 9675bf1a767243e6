/*
 * Plain row pairing a language name with whether it is the chosen one; the constructor takes both
 * values.
 */
package com.zallenex.zallenex.module.me.vo;

/**
 * A language the app can show.
 */
public class LanguageVo {

    public String name;
    public boolean selected;

    public LanguageVo(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }
}
