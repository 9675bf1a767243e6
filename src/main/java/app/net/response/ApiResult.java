/*
 * Carries the outcome of one request from ResponseHandler to its callback. The int state is 0 on
 * success, positive for codes from the server or HTTP, and negative for local failures. Alongside
 * it go the message, path, payload string, parsed object and any throwable. Fields are public and
 * also have plain getters and setters.
 */
package app.net.response;

import com.easyder.wrapper.core.model.BaseVo;

public class ApiResult {

    public static final int CODE_SUCCESS = 0;  //请求成功
    /**
     * Positive codes are read from the response's "errcode" field and passed on unchanged; for
     * CODE_10001 ResponseHandler also keeps the "data" string.
     */
    public static final int CODE_10001 = 10001;
    public static final int CODE_10000 = 10000;

    public static final int CODE_20001 = 20001;
    public static final int CODE_4004 = 4004;
    public static final int CODE_40001 = 40001;
    public static final int CODE_5002 = 5002;
    public static final int CODE_30001 = 30001;
    public static final int CODE_30002 = 30002;
    public static final int CODE_30003 = 30003;
    public static final int CODE_30004 = 30004;
    public static final int CODE_50005 = 50005;
    public static final int CODE_30005 = 30005;
    public static final int CODE_30006 = 30006;
    public static final int CODE_30007 = 30007;
    public static final int CODE_70398 = 70398;
    public static final int CODE_611 = 611;

    /**
     * ResponseHandler reports every non-successful HTTP status, not only 404, as CODE_404.
     */
    public static final int CODE_404 = 404;
    public static final int CODE_401 = 401;//未授权
    public static final int CODE_500 = 500;//服务器异常

    public static final int CODE_UNKNOWN = -1; //未知情况或错误(请求返回与预期不一致的数据类型、连接失败)
    public static final int CODE_NO_NETWORK = -1;
    public static final int CODE_TIMEOUT = -2;  //请求超时
    public static final int CODE_CANCELLED = -3;
    public static final int CODE_PARSE_ERROR = -4;
    /**
     * Also set when the JSON parses but parseDataVo returns null.
     */
    public static final int CODE_DATA_ERROR = -5;  //响应数据解析失败
    public static final int CODE_HANDLE_ERROR = -6;  //响应数据处理过程错误
    public static final int CODE_FILE_ERROR = -7;
    public static final int CODE_FILE_FORBIDDEN = -8;


    /**
     * Starts as the constructor argument; ResponseHandler may later change it, e.g. from
     * CODE_SUCCESS to CODE_DATA_ERROR.
     */
    public int state;
    /**
     * On parsed responses the leading slash is removed, so "/user/info" is stored as "user/info".
     */
    public String url;
    public String message;
    /**
     * Null unless set; ResponseHandler sets it only for state CODE_10001.
     */
    public String data;
    public BaseVo vo;
    public Throwable throwable;
    public String responseType;
    /**
     * Nothing in ResponseHandler sets it, so its results keep false.
     */
    public boolean fromCache = false;
    /**
     * Holds the response body when its media type is not one that gets parsed.
     */
    public Object rawData;

    public ApiResult(int state) {
        this.state = state;
    }

    public ApiResult(int state, String message) {
        this(state);
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public BaseVo getVo() {
        return vo;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String getMessage() {
        return message;
    }

    public String getResponseType() {
        return responseType;
    }

    public int getState() {
        return state;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public Object getRawData() {
        return rawData;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setVo(BaseVo vo) {
        this.vo = vo;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRawData(Object rawData) {
        this.rawData = rawData;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
