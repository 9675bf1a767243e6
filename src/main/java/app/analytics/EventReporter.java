package app.analytics;

import android.content.Context;

import com.webank.facelight.wbanalytics.EventSender;
import com.webank.mbank.wehttp2.WeLog;
import com.webank.mbank.wehttp2.WeReq;

import java.io.IOException;
import java.util.List;

import app.http.client.DeviceProfile;
import app.core.util.Logger;

/**
 * Sends batches of analytics events over HTTP through one process-wide instance. The constructor
 * configures the DeviceProfile with a value of 14 for each of the three timeouts, body-level
 * logging only when ServiceState's debug flag is on, and the collection endpoint as base URL.
 * report hands each list to the sender with a callback that only logs start, success, failure and
 * finish.
 */
public class EventReporter {
    private static EventReporter instance;
    private DeviceProfile params = new DeviceProfile();
    private EventReporter(Context context) {
        params.getConfig()
                .setTimeouts(14, 14, 14)
                .enableLogging(ServiceState.isDebugEnabled() ? WeLog.Level.BODY : WeLog.Level.NONE, new WeLog.c() {
                    @Override
                    public void log(String message) {
                        Logger.debug("ReportWBAEvents",message);
                    }
                })
                .setBaseUrl("https://trace.analytics.example/rcrm-codcs/mob-data-collect");
    }

    /**
     * The context is passed to the constructor only on first creation, and the constructor does
     * not read it.
     */
    public static EventReporter getInstance(Context context) {
        if(instance == null) {
            synchronized (EventReporter.class) {
                if(instance == null) {
                    instance = new EventReporter(context);
                }
            }
        }
        return instance;
    }

    /**
     * Results are only logged; a failed send is not retried or queued.
     */
    public void report(List<AnalyticsEvent> event) {
        EventSender.a(params, event, new WeReq.a<EventSender.sendEventResponse>() {
            @Override
            public void a(WeReq weReq, WeReq.ErrType errType, int code, String s, IOException e) {
                Logger.debug("ReportWBAEvents","WBCF onFailed:"+errType+","+code+","+s);
            }

            @Override
            public void c(WeReq weReq) {
                Logger.debug("ReportWBAEvents","onStart");
            }

            @Override
            public void b(WeReq weReq, EventSender.sendEventResponse response) {
                Logger.debug("ReportWBAEvents","onSuccess");
            }

            @Override
            public void onFinish() {
                Logger.debug("ReportWBAEvents","onFinish");
            }
        });
    }
}
