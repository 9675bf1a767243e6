/*
 * Network interceptor that, when the logger's level is HEADERS or BODY, writes every Cookie header
 * of the outgoing request through logger.c_3.log, then passes the request on unchanged.
 * ClientConfig adds it as a network interceptor, so it sees cookies that OkHttp attached from its
 * cookie jar.
 */
package app.http.client;

import com.webank.mbank.wehttp2.WeLog;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {

   private WeLog logger;

    public LoggingInterceptor(WeLog logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        if (logger.e_5 == WeLog.Level.HEADERS
                || logger.e_5  == WeLog.Level.BODY) {

            Request request = chain.request();

            Headers headers = request.headers();
            for (int i = 0; i < headers.size(); i++) {
                String key = headers.name(i);
                if ("Cookie".equals(key)) {
                    String logTag;
                    RequestTag tagObj = request.tag(RequestTag.class);
                    // The request's RequestTag text prefixes the line only when logger.b is set
                    // and a tag exists; otherwise the line starts with the header name, as in
                    // Cookie:sid=1.
                    if (logger.b && tagObj != null) {
                        logTag = tagObj.getTag();
                    } else {
                        logTag = "";
                    }
                    logger.c_3.log(logTag + key + ":" + headers.value(i));
                }
            }
        }

        return chain.proceed(chain.request());
    }
}
