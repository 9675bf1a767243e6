package testsupport;

import com.alibaba.fastjson.JSON;
import com.easyder.wrapper.vo.ConfigsVo;
import com.zallenex.zallenex.WrapperApplication;

import app.net.http.HttpManager;
import backend.Backend;

/** The app's state once the splash is through. */
public final class Start {

    private Start() {
    }

    /** Points the app's HTTP client at the backend stand-in and keeps the configs it answers, as the splash does. */
    public static void afterSplash(Backend backend) {
        HttpManager.getInstance().start(backend.baseUrl(), false, false);
        WrapperApplication.saveConfigs(JSON.parseObject(backend.stateObject("configs").toJSONString(), ConfigsVo.class));
    }
}
