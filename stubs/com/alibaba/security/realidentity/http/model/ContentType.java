// Stand-in for the Alibaba real-person SDK's content types (com.alibaba.security.realidentity.http.model.ContentType).
package com.alibaba.security.realidentity.http.model;

public enum ContentType {
    JSON("application/json; charset=utf-8"),
    FORM("application/x-www-form-urlencoded");

    public final String name;

    ContentType(String name) {
        this.name = name;
    }
}
