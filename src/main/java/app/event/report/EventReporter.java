/*
 * Defines the event-name constants for ad lifecycle reporting. Each report call turns into a
 * ZjDspReportItem wrapped in a ReportTask. sendEvent lazily creates the singleton and passes the
 * task to enqueue. enqueue calls post directly, so the HTTP request is issued from the caller's
 * thread and completes asynchronously in xUtils.
 */
package app.event.report;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReportItem;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class EventReporter {

    public static final String loadEvent = "EVENT_LOAD";//加载
    public static final String showEvent = "EVENT_SHOW";//展示
    public static final String clickEvent = "EVENT_CLICK";//点击
    public static final String errorEvent = "EVENT_ERROR";//错误
    public static final String otherEvent = "EVENT_OTHER";//其他

    public static final String startEvent = "EVENT_START";//开始
    public static final String finishEvent = "EVENT_FINISH";//完成
    public static final String closeEvent = "EVENT_CLOSE";

    public static final String  downloadStartEvent     = "EVENT_DOWNLOAD_START";//下载开始
    public static final String  downloadSuccessEvent   = "EVENT_DOWNLOAD_SUCCESS";//下载成功
    public static final String  downloadFailEvent      = "EVENT_DOWNLOAD_FAIL";//下载失败

    public static final String  installStartEvent      = "EVENT_INSTALL_START";//安装开始
    public static final String  installSuccessEvent    = "EVENT_INSTALL_SUCCESS";//安装成功
    public static final String  installFailEvent       = "EVENT_INSTALL_FAIL";//安装失败

    public static final String  pageOpenEvent       = "EVENT_PAGE_OPEN";//页面打开
    public static final String  pageCloseEvent      = "EVENT_PAGE_CLOSE";//页面关闭
    public static final String  pageOpenFailEvent   = "EVENT_PAGE_OPEN_FAIL";//页面打开失败

    private static EventReporter instance;

    private final int poolSize = 3;

    private ThreadPoolExecutor executor;

    private EventReporter() {

        executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(poolSize);
    }

    public static void report(ZjDspAdItemData item,String tag){
        // Passes the tag as the message too. For example, report(item, showEvent) sends
        // "EVENT_SHOW" in both positions.
        sendEvent(item,tag,tag);
    }

    /**
     * Use this form for errorEvent and similar events, where the third argument carries a separate
     * message.
     */
    public static void report(ZjDspAdItemData item,String tag,String errorMsg){sendEvent(item,tag,errorMsg);}


    public static void sendEvent(ZjDspAdItemData item, String event,String errorMsg){
        ZjDspReportItem reportItem = new ZjDspReportItem(item,event,errorMsg);

        ReportTask reportTask = new ReportTask(reportItem);
        EventReporter.getInstance().enqueue(reportTask);
    }



    private static EventReporter getInstance() {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }
        return instance;
    }


    /**
     * post starts the request without blocking. The task is not started as a Thread here, so run
     * is not involved.
     */
    public void enqueue(ReportTask task) {
        task.post();
    }
}
