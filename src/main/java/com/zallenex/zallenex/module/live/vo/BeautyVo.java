/*
 * Describes one selectable beauty option: the constructor sets id, image id, name and selection
 * state, while five level fields start at 50 regardless of the arguments.
 */
package com.zallenex.zallenex.module.live.vo;

public class BeautyVo {

    public BeautyVo(int id, int imgId, String name,boolean isSel) {
        this.id = id;
        this.imgId = imgId;
        this.name = name;
        this.isSel = isSel;
    }

    public boolean isSel;
    public int id;
    public int imgId;
    public String name;
    public int smoothLevel = 50;//美颜
    public int naturalLevel = 50;
    public int pituLevel = 50;
    public int whiteLevel = 50;
    public int ruddyLevel = 50;//红润

    /**
     * A second set of the same five levels, also starting at 50; nothing in this class keeps a
     * level and its Show twin in step.
     */
    public int smoothLevelShow = 50;//美颜
    public int naturalLevelShow = 50;
    public int pituLevelShow = 50;
    public int whiteLevelShow = 50;
    public int ruddyLevelShow = 50;//红润
}
