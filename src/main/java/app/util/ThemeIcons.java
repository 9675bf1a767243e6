/*
 * Holds two parallel arrays of ten icon resources, where ICONS_WHITE[i] is the white variant of
 * ICONS[i].
 */
package app.util;

import com.zallenex.zallenex.R;

public class ThemeIcons {
    public static final Integer[] ICONS = {
            R.mipmap.tmingquan, R.mipmap.tmingquan_01, R.mipmap.tmingquan_02, R.mipmap.tmingquan_03, R.mipmap.tmingquan_04,
            R.mipmap.tmingquan_05, R.mipmap.tmingquan_06, R.mipmap.tmingquan_07, R.mipmap.tmingquan_08, R.mipmap.tmingquan_09,

    };
    /**
     * Index 0 is the same resource in both arrays, so only indexes 1 to 9 differ.
     */
    public static final Integer[] ICONS_WHITE = {
            R.mipmap.tmingquan, R.mipmap.tmingquan_01_w, R.mipmap.tmingquan_02_w, R.mipmap.tmingquan_03_w, R.mipmap.tmingquan_04_w,
            R.mipmap.tmingquan_05_w, R.mipmap.tmingquan_06_w, R.mipmap.tmingquan_07_w, R.mipmap.tmingquan_08_w, R.mipmap.tmingquan_09_w,
    };
}
