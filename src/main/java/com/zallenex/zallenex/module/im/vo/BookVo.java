/*
 * Plain contact record of a name, phone and id, used as an EntityIml.
 */
package com.zallenex.zallenex.module.im.vo;

import com.zallenex.zallenex.module.greendaos.entity.EntityIml;

public class BookVo implements EntityIml {
    public String name;
    public String phone;
    public Long id;
}
