// Stand-in for TUIKit's general config (com.tencent.qcloud.tim.uikit.config.GeneralConfig).
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
    private boolean showRead;

    public boolean isShowRead() {
        return showRead;
    }

    public void setShowRead(boolean showRead) {
        this.showRead = showRead;
    }
}
