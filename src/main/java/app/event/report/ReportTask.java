/*
 * Sends one ad event to the DSP events endpoint as a POST via xUtils. Every entry of the report
 * item's parameter map is copied into the body, and two retries are allowed. On success the item
 * is notified through reportSucceed, and finished is set by onFinished or onCancelled. run, used
 * only when the task is started as a thread, calls post and then spins until finished turns true.
 */
package app.event.report;

import com.zj.zjdsp.adCore.report.ZjDspReportItem;

import java.util.Map;
import java.util.Set;

import org.xutils.x;
import org.xutils.http.RequestParams;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;

public class ReportTask extends Thread {


    public ZjDspReportItem item;
    /**
     * volatile so that run's polling loop sees the write made on the callback thread.
     */
    public volatile boolean finished;
    public int retryCount = 2;

    public ReportTask(ZjDspReportItem item){
        this.item = item;
    }

    public void post(){
        if (item == null){
            return;
        }
        // getParamMap must return a non-null map, or the loop below throws.
        Map<String,String> params = item.getParamMap();
        String eventUrl = k.i0.c.h.http.ApiUrls.DSP_SERVICE_URL + "/api/android/v1/events";//广告事件上报地址
        RequestParams request = new RequestParams(eventUrl);
        Set<Map.Entry<String,String>> entries = params.entrySet();
        for (Map.Entry<String, String> entry: entries) {
            request.addBodyParameter(entry.getKey(),entry.getValue());

        }

        // Maximum retries passed to xUtils, so one event may be attempted up to three times.
        request.setMaxRetryCount(retryCount);

        x.http().request(HttpMethod.POST, request, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cancelledException) {
                finished = true;


            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onFinished() {
                finished = true;
            }

            @Override
            public void onSuccess(String s) {
                item.reportSucceed();


            }
        });
    }

    @Override
    public void run() {
        String name = Thread.currentThread().getName();

        try {
            post();

            // Busy-waits on the volatile flag. It exits only after the request's callback sets
            // finished.
            while (!finished){

            }

        }catch (Throwable e){
            e.printStackTrace();
        }
    }

}
