package app.http.client;

import com.webank.mbank.wehttp2.WeLog;

import java.io.IOException;

import k.c0.c.b.Headers;
import k.c0.c.b.Interceptor;
import k.c0.c.b.Request;
import k.c0.c.b.Response;

public class LoggingInterceptor implements Interceptor {

   private WeLog logger;

    public LoggingInterceptor(WeLog logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // Cookie headers are logged only at HEADERS or BODY level. The request passes through
        // unchanged either way.
        if (logger.e_5 == WeLog.Level.HEADERS
                || logger.e_5  == WeLog.Level.BODY) {

            Request request = chain.request();

            Headers headers = request.d();
            for (int i = 0; i < headers.l(); i++) {
                String key = headers.g(i);
                // The comparison is case-sensitive, so only headers named exactly "Cookie" are
                // logged.
                if ("Cookie".equals(key)) {
                    String logTag;
                    RequestTag tagObj = request.j(RequestTag.class);
                    // The tag prefix is used only when this logger flag is set and the request
                    // carries a RequestTag.
                    if (logger.b && tagObj != null) {
                        logTag = tagObj.a();
                    } else {
                        logTag = "";
                    }
                    logger.c_3.log(logTag + key + ":" + headers.n(i));
                }
            }
        }

        return chain.a(chain.request());
    }
}
