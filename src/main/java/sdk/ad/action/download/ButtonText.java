/*
 * Button label strings for app-download ads; the retry label uses the same text as the download
 * label.
 */
package sdk.ad.action.download;

// 按钮文本定义接口
public interface ButtonText {
    String DOWNLOAD = "下载";
    String DOWNLOADING = "下载中...";
    String RETRY_DOWNLOAD = "下载";
    String INSTALL = "安装";
    String INSTALLING = "安装中...";
    String OPEN = "打开";
    String UPDATE = "更新";
}
