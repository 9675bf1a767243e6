// Stand-in for LiteAV's ITXLivePushListener (live push SDK, native): push events and network status.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {

    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
