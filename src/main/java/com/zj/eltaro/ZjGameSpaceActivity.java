package com.zj.eltaro;

/**
 * 游戏空间页面
 */
public class ZjGameSpaceActivity extends ZjGameActivity {
}
