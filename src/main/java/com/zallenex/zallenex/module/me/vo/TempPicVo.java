/*
 * Picture entry with ids and a path. The no-argument constructor sets state false, both
 * path-taking constructors set it true, and only the three-argument one sets isNew.
 */
package com.zallenex.zallenex.module.me.vo;

public class TempPicVo {
    public int id;
    public int resId;
    public String path;
    public boolean state;
    public boolean isNew;

    public int thisPosition;

    public TempPicVo() {
        this.state = false;
    }

    public TempPicVo(int id, String path) {
        this.id = id;
        this.path = path;
        this.state = true;
    }

    public TempPicVo(int id, String path, boolean isNew) {
        this.id = id;
        this.path = path;
        this.state = true;
        this.isNew = isNew;
    }
}
