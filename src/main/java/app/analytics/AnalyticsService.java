package app.analytics;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.webank.facelight.wbanalytics.WBASDKException;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import app.config.SdkConfig;
import app.core.util.Logger;

/**
 * Front end of the analytics pipeline. It lazily starts a background HandlerThread, fills
 * DeviceInfoHolder with app, SDK and device values on that thread, and posts each tracked event
 * there to be built and sent through EventReporter. startService validates its arguments, stores
 * app id and brand, then triggers initialisation through getHandler; trackCustomEvent checks
 * ServiceState and posts to the same handler. The static appContext and eventHandler are shared by
 * every caller. A failure during initialisation turns ServiceState off, after which tracking calls
 * return at once.
 */
public class AnalyticsService {
    private static final String TAG;
    private static Context appContext;
    private static ProfileHolder config;
    /**
     * Handler for the worker thread. It is volatile so the unsynchronized read in getHandler sees
     * a fully published value.
     */
    private static volatile Handler eventHandler;
    private static volatile Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Prefers the application context so that no Activity is retained. With null input it falls
     * back to the context stored by setAppContext, which may itself be null.
     */
    public static Context getAppContext(Context context) {
        if (context != null) {
            return context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return appContext;
    }

    public static String getTag() {
        return TAG;
    }

    public static void trackCustomEvent(Context context, final String eventId, final String eventLabel, final Properties attributes) {
        if (!ServiceState.isEnabled()) {
            return;
        }
        final Context appCtx = getAppContext(context);
        // With no context the call still goes on if the handler already exists, because getHandler
        // then returns it without touching the context. If no handler exists yet, it returns here.
        if (appCtx == null) {
            Logger.error(TAG, "The Context of StatService.trackCustomKVEvent() can not be null!");
            if (eventHandler == null) {
                return;
            }
        }

        // The limit is 61440 characters summed over the id, the label and the properties'
        // toString. An oversized event is only logged and is still posted.
        if (DeviceUtils.isOversized(eventId, eventLabel, attributes)) {
            Logger.error(TAG, "The length of event_id/properties for StatService.trackCustomKVEvent() exceeds the limit:" + 61440);
        }

        // getHandler initialises the worker on first use. If initialisation failed it returns null
        // and the event is skipped without notice.
        if (getHandler(appCtx) != null) {
            eventHandler.post(new Runnable() {
                public void run() {
                    try {
                        // Both building and sending run on the worker thread, so the profile and
                        // the clock are read there rather than on the caller's thread.
                        AnalyticsService.sendEvent(AnalyticsEvent.create(eventId, eventLabel, attributes));
                    } catch (Throwable t) {
                        // Catching Throwable stops an exception from one event from escaping the
                        // looper's run loop.
                        t.printStackTrace();
                        Logger.error(AnalyticsService.getTag(), t.getMessage());
                    }
                }
            });
        }
    }

    public static void sendEvent(AnalyticsEvent eventInfo) {
        dispatchEvent(eventInfo);
    }

    /**
     * Returns true only when the service is enabled, all three arguments are present and a handler
     * exists afterwards. Validation errors are thrown as WBASDKException and caught below, so
     * callers get false rather than an exception.
     */
    public static boolean startService(Context context, String appId, String brand) {
        try {
            if (!ServiceState.isEnabled()) {
                Logger.warn(TAG, "WBAService is disable.");
                return false;
            }

            if (context == null) {
                throw new WBASDKException("context must not be null");
            }

            if (TextUtils.isEmpty(appId)) {
                throw new WBASDKException("valid appId is required, but was provided either 'null' or empty String");
            }

            if (TextUtils.isEmpty(brand)) {
                throw new WBASDKException("valid subAppId is required, but was provided either 'null' or empty String");
            }

            DeviceInfoHolder.setAppId(appId);
            DeviceInfoHolder.setBrand(brand);

            // Clears the field without quitting the old thread, so the following getHandler call
            // runs initService again and starts a new HandlerThread.
            if (null != eventHandler) {
                eventHandler = null;
            }

            if (getHandler(context) != null) {
                return true;
            }

            // Reached when initialisation threw and left the handler null; disabling makes later
            // startService and trackCustomEvent calls return early.
            Logger.error(TAG, "Context or sdkVersion in StatService.startStatService() is null, please check it!");
            ServiceState.setEnabled(false);
            return false;
        } catch (Throwable e) {
            Logger.error(TAG, e.getMessage());
            return false;
        }
    }

    public static void initSdkInfo() {
        setSdkInfo();
    }

    public static void setAppContext(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * Wraps the single event in a list because the reporter takes a batch. It uses the stored
     * appContext, which initService sets before any event can be posted.
     */
    private static void dispatchEvent(AnalyticsEvent eventInfo) {
        List<AnalyticsEvent> list = new ArrayList<>();
        list.add(eventInfo);
        EventReporter.getInstance(appContext).report(list);
    }

    /**
     * Double-checked locking: the outer null check avoids taking the lock on every event, and the
     * inner check stops two threads from both starting a worker. Any Throwable from initService
     * disables the whole service and leaves the handler null.
     */
    public static Handler getHandler(final Context context) {
        if (eventHandler == null) {
            synchronized (AnalyticsService.class) {
                if (eventHandler == null) {
                    try {
                        /**
                         * 这里应该只执行一次
                         */
                        initService(context);
                    } catch (Throwable t) {
                        t.printStackTrace();
                        Logger.error(TAG, t.getMessage());
                        ServiceState.setEnabled(false);
                    }
                }
            }
        }
        return eventHandler;
    }

    private static void setSdkInfo() {
        // Joins build name and version with no separator, so "abc" and "1.0" give "abc1.0".
        // setSdkBuild stores the result in the holder's screenResolution slot, which
        // AnalyticsEvent later reads as clientInfo.
        DeviceInfoHolder.setSdkBuild(SdkConfig.getBuildName() + SdkConfig.getBuildVersion());
        DeviceInfoHolder.setDeviceName(SdkConfig.getDeviceName());
        DeviceInfoHolder.setMacAddress("");
    }

    /**
     * 这里需要多线程同步，要不造成工作队列多次初始化
     */
    public synchronized static void initService(Context context) {
        // Being synchronized on the class, it shares the lock that getHandler takes, so direct
        // calls and lazy initialisation cannot overlap.
        String localTAG = TAG;
        Logger.debug(localTAG, "Init WBAService!");
        // A second call returns here without starting another thread.
        if (eventHandler != null) {
            Logger.error(localTAG, "already has eventHandler,return!");
            return;
        }
        /**
         * config随AnalyticService加载初始化了
         */
        config.init();

        // The context must be stored before the runnable is posted, because dispatchEvent and
        // EventReporter read the stored appContext.
        setAppContext(context);
        final Context appCtx = getAppContext(context);

        HandlerThread thread = new HandlerThread("WBAService");
        thread.start();
        // The info-gathering runnable below is posted to this queue first, so on the FIFO looper
        // every later event runs only after DeviceInfoHolder has been filled.
        eventHandler = new Handler(thread.getLooper());

        eventHandler.post(new Runnable() {
            public void run() {
                AnalyticsService.initAppInfo(appCtx);
                AnalyticsService.initSdkInfo();
                AnalyticsService.initDeviceInfo(appCtx);
                // Creates the reporter singleton here so its HTTP configuration is built on the
                // worker thread before the first event.
                EventReporter.getInstance(appCtx);
                Logger.debug(AnalyticsService.getTag(), "Init WBAService success!");
            }
        });
    }

    public static void initAppInfo(Context context) {
        collectAppInfo(context);
    }

    public static void initDeviceInfo(Context context) {
        collectDeviceInfo(context);
    }

    private static void collectAppInfo(Context context) {
        // Writes DeviceInfoHolder only. setDeviceModel receives the app's version name, and
        // setSdkVersion fills the holder's sdkBuild slot.
        DeviceInfoHolder.setAppName(DeviceUtils.getTopPackageName(context));
        DeviceInfoHolder.setDeviceModel(DeviceUtils.getVersionName(context));
        DeviceInfoHolder.setSdkName("WBCF WBAnalytics SDK");
        DeviceInfoHolder.setSdkVersion("v3.3.24");
    }

    private static void collectDeviceInfo(Context context) {
        DeviceInfoHolder.setOsName("Android");
        DeviceInfoHolder.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        DeviceInfoHolder.setOsRelease(Build.MODEL);
        collectDeviceIds(context);
        DeviceInfoHolder.setNetworkType(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName());
        int displayWidth = DeviceUtils.getDisplayMetrics(context).widthPixels;
        int displayHeight = DeviceUtils.getDisplayMetrics(context).heightPixels;
        float deviceDensity = DeviceUtils.getDisplayMetrics(context).density;
        // Width and height in pixels go into the operator slot, so 1080 and 2340 give "1080x2340".
        // The density goes into the language slot, so 2.75 gives "2.75".
        DeviceInfoHolder.setOperator(displayWidth + "x" + displayHeight);
        DeviceInfoHolder.setLanguage(String.valueOf(deviceDensity));
        DeviceInfoHolder.setManufacturer(DeviceUtils.getLocale(context));
        // The default time zone's short display name is stored in the deviceId slot.
        DeviceInfoHolder.setDeviceId(DeviceUtils.getTimeZoneName());
    }

    private static void collectDeviceIds(Context context) {
        String androidId = DeviceUtils.getAndroidId(context);
        // An empty Android id is replaced with a fixed placeholder; DeviceUtils.getAndroidId has
        // already mapped null to empty.
        DeviceInfoHolder.setUserAgent("".equals(androidId) ? "0000000000000000" : androidId);
        String deviceIdImei = DeviceUtils.getDeviceId2(context);
        // getDeviceId2 returns null when the permission is missing. isValidImei rejects that as
        // well as its other invalid forms, and all of them fall back to the same placeholder.
        DeviceInfoHolder.setImei(DeviceIdUtils.isValidImei(deviceIdImei) ? deviceIdImei : "0000000000000000");
        // Reads the hashed device id persisted in SharedPreferences, or computes and stores it, so
        // the value stays stable across launches once saved.
        String wbaDeviceId = DeviceIdUtils.getDeviceIdHash(context);
        Logger.debug(TAG, "wba_device_id=" + wbaDeviceId);
        DeviceInfoHolder.setWbaDeviceId(wbaDeviceId);
    }

    static {
        TAG = "j";
        config = ProfileHolder.getInstance();
    }
}
