// Stand-in for the Alibaba real-person SDK's file upload body (com.alibaba.security.realidentity.http.ProgressRequestBody):
// sends the file and reports the bytes written.
package com.alibaba.security.realidentity.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {
    private final File file;
    private final MediaType mediaType;
    private final ProgressCallback callback;

    public ProgressRequestBody(File file, String mediaType, ProgressCallback callback) {
        this.file = file;
        this.mediaType = MediaType.parse(mediaType);
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = file.length();
        long written = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                sink.write(buf, 0, n);
                written += n;
                if (callback != null) {
                    callback.onProgress(written, total);
                }
            }
        }
    }
}
