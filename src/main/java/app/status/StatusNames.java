package app.status;

/**
 * @Description:    状态名称定义
 */
public class StatusNames {
    /**
     * 正在加载
     */
    public static final String LOADING = "loading";
    /**
     * 暂无数据
     */
    public static final String EMPTY = "empty";
    /**
     * 没有网络
     */
    public static final String NO_NETWORK = "no_network";
    /**
     * 未登录
     */
    public static final String NOT_LOGIN = "not_login";
    /**
     * 加载失败
     */
    public static final String LOAD_ERROR = "load_error";
    /**
     * 逻辑操作错误
     */
    public static final String LOGIC_ERROR = "logic_error";
    /**
     * 未定义的状态
     */
    public static final String UNDEFINED = "undefined";
}
