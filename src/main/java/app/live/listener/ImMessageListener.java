/*
 * Empty subclass of the IM SDK's simple message listener; inherits every callback unchanged.
 */
package app.live.listener;

import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;

public class ImMessageListener extends V2TIMSimpleMsgListener {
}
