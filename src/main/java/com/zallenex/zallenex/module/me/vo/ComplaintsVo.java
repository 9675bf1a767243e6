/*
 * Serializable category row. The two-argument constructor leaves details null, and the
 * three-argument one chains to it before setting details.
 */
package com.zallenex.zallenex.module.me.vo;

import java.io.Serializable;

/**
 * A complaint category.
 */
public class ComplaintsVo implements Serializable {

    public int id;
    public String name;
    public String details;

    public ComplaintsVo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public ComplaintsVo(int id, String name, String details) {
        this(id, name);
        this.details = details;
    }
}
