// Stand-in for the Tencent IM SDK image message element (com.tencent.imsdk.v2.V2TIMImageElem).
package com.tencent.imsdk.v2;

public class V2TIMImageElem {
    private final String path;

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
