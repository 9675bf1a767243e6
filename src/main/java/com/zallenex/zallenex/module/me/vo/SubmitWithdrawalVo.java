package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * Only the tip text is read; other fields in the payload are ignored.
 */
public class SubmitWithdrawalVo extends BaseVo {


    /**
     * bank_name : null
     * auth_status : 0
     * msg : null
     * head_image : null
     * tip : 审核提交成功，正式审核需1-3个工作日
     * id_card : null
     * real_name : null
     */

    public String tip;

}
