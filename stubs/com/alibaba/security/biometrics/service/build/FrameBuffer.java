// Stand-in for the Alibaba biometrics SDK's frame buffer (com.alibaba.security.biometrics.service.build.FrameBuffer).
package com.alibaba.security.biometrics.service.build;

import java.util.ArrayList;
import java.util.List;

public class FrameBuffer {
    private final List<Object> frames = new ArrayList<>();

    public synchronized void add(Object frame) {
        frames.add(frame);
    }

    public synchronized List<Object> getFrames() {
        return new ArrayList<>(frames);
    }

    public synchronized void clear() {
        frames.clear();
    }
}
