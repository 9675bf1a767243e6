/*
 * Opens a named PDF in an external viewer, downloading it first when it is missing. Both open and
 * the download path resolve the same file, <external storage>/trader/<name>.PDF. If the file
 * exists, open fires createViewIntent at once; otherwise download fetches the URL asynchronously,
 * writes the body to a .tmp file, renames it, and only then starts the viewer. A failed request, a
 * non-success response or unmounted storage ends without opening anything.
 */
package app.trader.pdf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PdfDownloader {

    private Context context;

    public PdfDownloader(Context context) {
        this.context = context;
    }

    /**
     * Returns null unless external storage is mounted, and every caller treats null as "stop
     * here".
     */
    private String getStorageRoot() {
        String sdCardStatus = Environment.getExternalStorageState();
        File root = sdCardStatus.equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory() : null;
        return root == null ? null : root.toString();
    }

    /**
     * The response is handled on OkHttp's background thread, so startActivity is called from
     * there. The NEW_TASK flag set in createViewIntent lets that work with a non-Activity context.
     */
    public void download(final String pdf, final String name) {
        Request request = new Request.Builder().url(pdf).get().build();
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // The body stream is taken before the success check so that the finally block
                    // closes it on the early return too.
                    if (!response.isSuccessful()) {
                        return;
                    }

                    String root = getStorageRoot();
                    if (root == null) {
                        return;
                    }
                    String path = root + "/trader/" + name + ".PDF";
                    File file = new File(path);
                    // Creates the trader folder the first time a PDF is saved.
                    file.getParentFile().mkdirs();
                    // Streaming into a .tmp file and renaming at the end means the final name only
                    // appears for a complete download. A later open() therefore never finds a
                    // half-written file.
                    File tmp = new File(path + ".tmp");
                    fos = new FileOutputStream(tmp);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    fos.close();
                    tmp.renameTo(file);
                    // The result of renameTo is not checked; this existence test is what decides
                    // whether the viewer is launched.
                    if (file.exists()) {
                        //获取文件路径,跳转到手机的pdf阅读器查看文档内容
                        Intent pdfIntent = createViewIntent(path);
                        context.startActivity(pdfIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // On success fos was already closed above; closing a FileOutputStream again
                    // has no effect.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });

    }

    public Intent createViewIntent(String path) {
        //打开PDF的意图
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        //给定含有路径的Uri: a content Uri of the manifest's FileProvider (its paths include trader/),
        // since a file Uri may not leave the app from Android 7 on
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".ZjDspFileProvider", new File(path));
        //设置intent的data和Type属性
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the receiving viewer read the content Uri without holding any storage permission
        // itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/pdf");
        return intent;
    }

    /**
     * The file name is the only cache key: when a file for this name already exists, the pdf URL
     * is ignored and the stored file is opened.
     */
    public void open(String pdf, String name) {

        String root = getStorageRoot();
        if (root == null) {
            return;
        }
        String path = root + "/trader/" + name + ".PDF";

        File file = new File(path);
        if (file.exists()) {
            Intent pdfIntent = createViewIntent(path);
            context.startActivity(pdfIntent);
        } else {
            download(pdf, name);
        }

    }
}
