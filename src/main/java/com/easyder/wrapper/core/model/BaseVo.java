/*
 * Turns the text of a response's data member into a value object. parseDataVo looks at the first
 * non-space character and takes one of four paths: an empty instance, a list handed to
 * setDataList, a plain string kept in dataStr, or a fastjson object parse. Subclasses that take
 * list bodies override elementType and setDataList together.
 */
package com.easyder.wrapper.core.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * Base of every value object the backend's "data" member parses into.
 */
public class BaseVo implements Serializable {

    /**
     * The "data" text itself when it is a plain value, not an object or a list (a token, a URL).
     */
    public String dataStr;

    /**
     * Parses the "data" text of a response into the given value-object class. An empty text gives
     * an empty instance; text that does not parse gives null.
     */
    public static <T extends BaseVo> T parseDataVo(String json, Class<T> clazz) {
        try {
            // The literal text null counts as empty too, so both give a fresh instance.
            if (TextUtils.isEmpty(json) || "null".equals(json)) {
                return clazz.newInstance();
            }
            // A list body goes into the vo through setDataList, with elements of its elementType.
            if (json.trim().startsWith("[")) {
                T vo = clazz.newInstance();
                // Without an element class the list cannot be parsed, so the whole result is null.
                if (vo.elementType() == null) {
                    return null;
                }
                vo.setDataList(JSON.parseArray(json, vo.elementType()));
                return vo;
            }
            // Example: data abc123 starts with neither bracket, so an empty vo holds it unchanged
            // in dataStr.
            if (!json.trim().startsWith("{")) {
                T vo = clazz.newInstance();
                vo.dataStr = json;
                return vo;
            }
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            // Any failure ends here, including a class without a public no-argument constructor,
            // so callers must check for null.
            return null;
        }
    }

    /**
     * Element class of a list body; null when the vo takes no list body.
     */
    public Class<?> elementType() {
        return null;
    }

    /**
     * Receives a list body parsed into elements of elementType().
     */
    public void setDataList(List<?> list) {
    }

    /**
     * Fills the vo for a mock request (RequestDispatcher); by default it stays empty.
     */
    public void doMock() {
    }
}
