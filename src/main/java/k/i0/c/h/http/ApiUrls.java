package k.i0.c.h.http;

/**
 * Endpoint addresses, all built on BASE_URL, so changing the host changes every request.
 */
public class ApiUrls {

  // Hosts come from settings (Java system properties) so a run can point them at this machine;
  // the defaults are the hosts the SDK names.
  public static final String BASE_URL = System.getProperty("app.dsp_api_url", "https://api.example");
  public static final String DSP_SERVICE_URL = System.getProperty("app.dsp_service_url", "https://dsp.service.example");
  public static final String ADS_URL = System.getProperty("app.ads_url", "http://ads.example");

  public static final String INIT_URL = BASE_URL + "/api/android/v1/init";//初始化
  public static final String ADLOAD_URL = BASE_URL + "/api/android/v1/adload"; //广告请求
  public static final String EVENTS_URL = BASE_URL + "/api/android/v1/events"; //广告事件上报
  public static final String APP_STATISTICS_URL = BASE_URL + "/api/app/statistics";//数据上报
  public static final String APP_LOG_URL =  BASE_URL + "/api/app/v2/log"; //日志上报
  /**
   * Same address as APP_STATISTICS_URL.
   */
  public static final String STATISTICS_URL_ALT = BASE_URL + "/api/app/statistics";//数据上报

}
