/*
 * Routes API requests to canned mock data, to a cache lookup or to the network, then hands each
 * result back to its callback. request() first checks the mock flag and then the mode; dispatch()
 * chooses between the cache task and NetworkDispatcher by request type. CacheRequestTask runs on
 * TaskScheduler and answers from CacheManager when its entry is valid, falling back to the network
 * otherwise. deliver() sends success or error to the callback on the main thread. reset() tears
 * down the scheduler, the network layer and the cache together.
 */
package app.cache;

import com.easyder.wrapper.core.model.BaseVo;

import app.core.util.Logger;
import app.image.ResourceUtils;
import app.net.cache.CacheEntry;
import app.net.response.ApiResult;
import app.net.response.NetworkDispatcher;
import app.net.response.RequestInfo;
import app.task.TaskScheduler;
import mvp.presenter.ResultCallback;
import ui.view.LoadView;

/**
 * @Description : 数据请求总分发类，可对请求进行统一的缓存，以及分发处理
 */
public class RequestDispatcher {
    /**
     * Created lazily by getInstance(); reset() sets it back to null, so the next getInstance()
     * call builds a fresh dispatcher.
     */
    private static RequestDispatcher instance;

    public static final int MODE_IDLE = 1;
    public static final int MODE_ONLINE = 2;
    public static final int MODE_AUTO = 3;

    /**
     * Starts as MODE_AUTO, which behaves the same as MODE_ONLINE in request(); only MODE_IDLE
     * skips dispatch().
     */
    private int mode = MODE_AUTO;

    private RequestDispatcher() {

    }

    public static RequestDispatcher getInstance() {
        if (instance == null) {
            synchronized (RequestDispatcher.class) {
                if (instance == null) {
                    instance = new RequestDispatcher();
                }
            }
        }
        return instance;
    }

    private void dispatch(RequestInfo requestInfo, ResultCallback callback) {
        // Only type 16 (sent via requestGet) with a positive expiry goes through the cache task on
        // the scheduler. An expiry of 0, or type 32 with any expiry, goes straight to the network.
        if (requestInfo.getCacheExpire() > 0L && requestInfo.getRequestType() == 16) {
            TaskScheduler.executeRunnable(new CacheRequestTask(requestInfo, callback));
        } else {
            // Types 48 and 49 share requestOther. An unknown type is only logged, and the callback
            // is never called.
            switch (requestInfo.getRequestType()) {
                case 16:
                    NetworkDispatcher.getInstance().requestGet(requestInfo, callback);
                    break;
                case 32:
                    NetworkDispatcher.getInstance().requestPost(requestInfo, callback);
                    break;
                case 65:
                    NetworkDispatcher.getInstance().requestUpload(requestInfo, callback);
                    break;
                case 48:
                case 49:
                    NetworkDispatcher.getInstance().requestOther(requestInfo, callback);
                    break;
                default:
                    Logger.error("--> 未定义此请求类型，请主动处理");
                    break;
            }
        }
    }

    public void request(final RequestInfo requestInfo, final ResultCallback callback) {
        // Mock results skip the network and the mode check. The VO is built with its no-arg
        // constructor and filled by doMock(), and onSuccess runs directly on the calling thread
        // with state 0. If instantiation fails, only a stack trace is printed and onSuccess still
        // receives a result with no VO set.
        if (requestInfo.mock) {
            ApiResult apiResult = new ApiResult(0);
            try {
                BaseVo vo = (BaseVo) requestInfo.getVoClass().newInstance();
                vo.doMock();
                apiResult.setVo(vo);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            callback.onSuccess(apiResult);
        } else {
            switch (mode) {
                case MODE_AUTO:
                case MODE_ONLINE:
                    dispatch(requestInfo, callback);
                    break;
                case MODE_IDLE:
                    // idle mode: nothing is requested
                    TaskScheduler.executeRunnable(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Clears the singleton before shutting down the scheduler and the network dispatcher and
     * clearing the cache.
     */
    public void reset() {
        instance = null;
        TaskScheduler.getInstance().shutdown();
        NetworkDispatcher.getInstance().shutdown();
        CacheManager.getInstance().clear();
    }

    public void detach(LoadView view) {
        NetworkDispatcher.getInstance().detach(view);
    }

    /**
     * 对结果进行分发
     */
    public void deliver(final ResultCallback callback, final ApiResult result) {
        // With no callback, the result is dropped silently.
        if (callback == null) {
            return;
        }
        // State 0 goes to onSuccess and any other state to onError. Off the main thread the call
        // is posted there, so callbacks always run on the main thread.
        if (ResourceUtils.isMainThread()) {
            if (result.getState() == 0) {
                callback.onSuccess(result);
            } else {
                callback.onError(result);
            }
        } else {
            ResourceUtils.postToMain(new Runnable() {
                @Override
                public void run() {
                    if (result.getState() == 0) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(result);
                    }
                }
            });
        }
    }

    public static class CacheRequestTask implements Runnable {

        public RequestInfo requestInfo;
        public ResultCallback callback;

        public CacheRequestTask(RequestInfo requestInfo, ResultCallback callback) {
            this.requestInfo = requestInfo;
            this.callback = callback;
        }

        @Override
        public void run() {
            // The key combines the URL and the params, so the same URL with different params is
            // cached separately.
            String cacheKey = CacheManager.getInstance().getCacheKey(requestInfo.getUrl(), requestInfo.getParams());
            CacheEntry cacheInfo = CacheManager.getInstance().getCacheEntry(cacheKey, requestInfo.getCacheExpire());
            // A valid entry is parsed into the request's VO class. A parse failure logs the raw
            // data and delivers state -1, which reaches onError.
            if (cacheInfo.valid) {
                try {
                    ApiResult apiResult = new ApiResult(0);
                    apiResult.setVo(BaseVo.parseDataVo(cacheInfo.cacheData, requestInfo.getVoClass()));
                    RequestDispatcher.getInstance().deliver(callback, apiResult);
                } catch (Exception e) {
                    Logger.error("解析缓存数据失败：" + cacheInfo.cacheData);
                    ApiResult apiResult = new ApiResult(-1);
                    RequestDispatcher.getInstance().deliver(callback, apiResult);
                }
            } else {
                // On a miss, type 16 is sent as a GET and any other type as a POST.
                if (requestInfo.getRequestType() == 16) {
                    NetworkDispatcher.getInstance().requestGet(requestInfo, callback);
                } else {
                    NetworkDispatcher.getInstance().requestPost(requestInfo, callback);
                }
            }
        }
    }

}
