/*
 * Turns the outcome of one network call into an ApiResult and delivers it to the stored
 * ResultCallback through RequestDispatcher. Failures arrive in b; responses go from c to
 * handleRawResponse. A non-2xx status is sent back as CODE_404, json or plain bodies go to
 * handleResponse, and other media types are reported as CODE_UNKNOWN with the raw body.
 * handleResponse reads errcode, message and data, parses successful data into requestInfo's data
 * class, and caches the data string when requestInfo's cache time is positive.
 */
package app.net.response;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easyder.wrapper.core.model.BaseVo;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.core.util.Logger;
import mvp.presenter.ResultCallback;
import app.cache.CacheManager;
import app.cache.RequestDispatcher;

import okhttp3.Call;
import okhttp3.Response;

import com.alibaba.fastjson.JSONException;

public class ResponseHandler extends k.w.a.f.e {

    public ResultCallback callback;
    public RequestInfo requestInfo;
    /**
     * Set only by the three-argument constructor.
     */
    public String filePath;

    public ResponseHandler(ResultCallback callback, RequestInfo requestInfo) {
        this.callback = callback;
        this.requestInfo = requestInfo;
    }

    public ResponseHandler(ResultCallback callback, RequestInfo requestInfo, String filePath) {
        this.callback = callback;
        this.requestInfo = requestInfo;
        this.filePath = filePath;
    }

    /**
     * 发送网络请求时，出现的异常。断网或服务器错误抛出
     */
    @Override
    public void b(k.w.a.k.b<String> response) {
        super.b(response);

        ApiResult result;
        // A SocketTimeoutException becomes CODE_TIMEOUT with no message or url; any other
        // throwable becomes CODE_UNKNOWN carrying it.
        Throwable throwable = response.d();
        if (throwable instanceof SocketTimeoutException) {
            result = new ApiResult(ApiResult.CODE_TIMEOUT);
        } else {
            result = new ApiResult(ApiResult.CODE_UNKNOWN);
            result.setMessage("服务器连接失败");
            result.setThrowable(throwable);
            if (response != null && response.f() != null) {
                // Unlike handleResponse, this path keeps its leading slash.
                result.setUrl(response.f().request().url().url().getPath());
            }
        }
        RequestDispatcher.getInstance().deliver(callback, result);
    }

    /**
     * 接收请求返回时调用，但此时返回的数据不一定能做json解析，需做处理
     */
    @Override
    public void c(k.w.a.k.b<String> response) {
        handleRawResponse(response.a(), response.e(), response.f());
    }

    private void handleResponse(final String result, final String url, final String mediaType) {
        ApiResult apiResult;
        String json;
        try {
            // A body that is not JSON, such as plain text, throws JSONException here and is
            // delivered as CODE_DATA_ERROR with the parser's message.
            JSONObject jsonObject = JSON.parseObject(result);
            // For paths containing "sns/" no envelope is read: the whole body becomes the payload
            // and the state is CODE_SUCCESS.
            if (url.contains("sns/")) {
                apiResult = new ApiResult(ApiResult.CODE_SUCCESS, "微信登录成功");
                json = result;
            } else {
                // getIntValue yields 0 when "errcode" is absent, so a body without it counts as
                // success.
                apiResult = new ApiResult(jsonObject.getIntValue("errcode"), jsonObject.getString("message"));
                json = jsonObject.getString("data");
            }
            apiResult.setResponseType(mediaType);
            // Drops the first character, the path's leading slash, so "/user/info" becomes
            // "user/info".
            apiResult.setUrl(url.substring(1, url.length()));

            if (apiResult.getState() == ApiResult.CODE_10001) {
                apiResult.setData(json);
            }
            // Any non-zero state, including CODE_10001 with its data, is delivered as is, with no
            // parsing or caching.
            if (apiResult.getState() != ApiResult.CODE_SUCCESS) {
                RequestDispatcher.getInstance().deliver(callback, apiResult);
                return;
            }
            // Reached only when the state is CODE_SUCCESS. A null vo is delivered as a data
            // error.
            BaseVo vo = BaseVo.parseDataVo(json, requestInfo.getDataClass());
            if (apiResult.getState() == ApiResult.CODE_SUCCESS && vo == null) {
                apiResult.setState(ApiResult.CODE_DATA_ERROR);
                apiResult.setMessage("请求结果数据解析失败！");
            }
            apiResult.setVo(vo);
            RequestDispatcher.getInstance().deliver(callback, apiResult);

            //cacheTime大于0时将json数据存入缓存
            if (requestInfo.getCacheTime() > 0 && !TextUtils.isEmpty(json)) {
                // Caching happens only after the callback has been given the result.
                String savePrefix = CacheManager.getInstance().getCacheKey(requestInfo.getUrl(), requestInfo.getParams());
                CacheManager.getInstance().saveCache(savePrefix, json);
            }

        } catch (JSONException e) {
            // Reached for malformed or non-JSON bodies; this result carries no url or media type.
            apiResult = new ApiResult(ApiResult.CODE_DATA_ERROR);
            Logger.d(e);
            apiResult.setMessage(e.getMessage());
            RequestDispatcher.getInstance().deliver(callback, apiResult);
        } catch (Exception e) {
            // Any other exception, for example from parseDataVo, is logged with the raw body and
            // delivered as CODE_HANDLE_ERROR that keeps only the media type.
            Logger.d(e);
            Logger.e("数据处理异常，原始数据：" + result);
            apiResult = new ApiResult(ApiResult.CODE_HANDLE_ERROR);
            apiResult.setResponseType(mediaType);
            RequestDispatcher.getInstance().deliver(callback, apiResult);
        }
    }

    public void handleRawResponse(String result, Call call, Response response) {
        ApiResult apiResult;
        // isSuccessful covers HTTP 200 to 299; other statuses skip body handling entirely.
        if (response.isSuccessful()) {
            // A body with no Content-Type gives an empty subtype.
            String mediaType = response.body().contentType() == null ? "" : response.body().contentType().subtype();

            // The subtype is the part after the slash: "application/json" gives "json" and
            // "text/plain" gives "plain". Anything else, such as "html", is not parsed.
            if (mediaType.equals("json") || mediaType.equals("plain")) {
                handleResponse(result, response.request().url().url().getPath(), mediaType);
            } else {
                apiResult = new ApiResult(ApiResult.CODE_UNKNOWN);
                apiResult.setResponseType(mediaType);
                apiResult.setUrl(response.request().url().url().getPath());
                apiResult.setMessage("无法解析请求结果");
                try {
                    apiResult.setRawData(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RequestDispatcher.getInstance().deliver(callback, apiResult);
            }
        } else {
            apiResult = new ApiResult(ApiResult.CODE_UNKNOWN);
            // Every failed status, e.g. 500, is reported as CODE_404 with no message or url.
            apiResult.setState(ApiResult.CODE_404);
            RequestDispatcher.getInstance().deliver(callback, apiResult);
        }
    }
}
