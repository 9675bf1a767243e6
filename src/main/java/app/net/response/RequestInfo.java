/*
 * Carries one request's settings from the caller to NetworkDispatcher in public, mutable fields,
 * and putParams can be chained. params is a LinkedHashMap, so parameters go out in the order they
 * were added. A later put with the same key replaces the value but keeps the key's first position.
 * getVoClass and getDataClass both return voClass.
 */
package app.net.response;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as the dispatchers see it: path, type (16 GET, 32 POST, 65 upload, 48 PUT,
 * 49 DELETE), parameters, the value-object class of its "data", cache times and its owner tag.
 */
public class RequestInfo {

    public static final int TYPE_GET = 16;
    public static final int TYPE_POST = 32;
    public static final int TYPE_PUT = 48;
    public static final int TYPE_DELETE = 49;
    public static final int TYPE_UPLOAD = 65;

    public String url;
    public int requestType;
    public Map<String, Object> params = new LinkedHashMap<>();
    public Class<? extends BaseVo> voClass;
    /** Seconds a cached answer stays good; 0 reads no cache. */
    public long cacheExpire;
    /** Greater than 0 stores the answer in the cache. */
    public long cacheTime;
    /**
     * Read by no code in this class; HttpManager.isMock holds its own mock switch.
     */
    public boolean mock;
    /** Owner of the request (the view), so its requests can be cancelled together. */
    public Object tag;

    /**
     * cacheExpire and cacheTime start at 0 and tag starts null, so a new request reads no cache,
     * stores nothing and has no owner until those fields are set.
     */
    public RequestInfo(String url, int requestType, Class<? extends BaseVo> voClass) {
        this.url = url;
        this.requestType = requestType;
        this.voClass = voClass;
    }

    /** Adds the entries of the map; null maps and null values are skipped. */
    public RequestInfo putParams(Map<String, ?> map) {
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                // Skipping null values keeps String.valueOf in the dispatcher from sending the
                // text "null" for them.
                if (entry.getValue() != null) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return this;
    }

    public String getUrl() {
        return url;
    }

    public int getRequestType() {
        return requestType;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Class<? extends BaseVo> getVoClass() {
        return voClass;
    }

    /**
     * Same field as getVoClass.
     */
    public Class<? extends BaseVo> getDataClass() {
        return voClass;
    }

    public long getCacheExpire() {
        return cacheExpire;
    }

    public long getCacheTime() {
        return cacheTime;
    }
}
