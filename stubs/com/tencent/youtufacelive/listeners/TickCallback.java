// Stand-in for Tencent Youtu's mask colour tick (com.tencent.youtufacelive.listeners.TickCallback): colour index,
// colour count and ms per colour.
package com.tencent.youtufacelive.listeners;

public interface TickCallback {
    void onTick(int index, int count, int rate);
}
