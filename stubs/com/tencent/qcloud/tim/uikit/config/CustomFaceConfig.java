// Stand-in for TUIKit's custom emoji config (com.tencent.qcloud.tim.uikit.config.CustomFaceConfig):
// the plain chat input has no emoji panel, so it holds nothing.
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
