/*
 * Response of three strings: private_key, private_key_img and backup_agreement.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * A new private key with its image and the backup agreement.
 */
public class CreateKeyVo extends BaseVo {

    public String private_key;
    public String private_key_img;
    public String backup_agreement;
}
