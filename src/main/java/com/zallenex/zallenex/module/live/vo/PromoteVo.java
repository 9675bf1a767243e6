/*
 * Promotion settings tied to live_id and rid, with extend_mode and extend_icon both defaulting to
 * 1; unlike most classes here, it does not extend BaseVo.
 */
package com.zallenex.zallenex.module.live.vo;

public class PromoteVo {

    public int extend_mode = 1;
    public int extend_icon = 1;
    public String extend_title;
    public String extend_url;
    public String live_id;
    public String rid;
    public String external_id;

}
