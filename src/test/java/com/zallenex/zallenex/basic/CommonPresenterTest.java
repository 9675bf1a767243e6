/*
 * Exercises CommonPresenter through a RecordingView against the shared backend. The cases are a
 * parsed success, a server error code, an unreachable host and a multipart upload. Each test
 * issues one request, then RecordingView.await pumps the main looper until a final callback sets
 * done. The test then compares the recorded callback order, the URL tag, and what the backend
 * logged for that endpoint.
 */
package com.zallenex.zallenex.basic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.collection.ArrayMap;

import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.Serializable;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.net.http.HttpManager;
import app.net.response.ApiResult;
import backend.Backend;
import ui.view.LoadView;

/**
 * The presenter reaches the backend stand-in and calls back on its view.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonPresenterTest {

    private static Backend backend;

    private RecordingView view;
    private CommonPresenter presenter;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.shared();
    }

    @Before
    public void setUp() {
        // init/create builds the HTTP client for the application context before start points it at
        // the backend. The other test classes in this document call only start.
        HttpManager.getInstance().init(RuntimeEnvironment.getApplication()).create().start(backend.baseUrl(), false, false);
        view = new RecordingView();
        presenter = new CommonPresenter();
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        presenter.detachView();
        // Points the client back at the backend, because unreachableServerReachesOnError switches
        // it to a dead port.
        HttpManager.getInstance().start(backend.baseUrl(), false, false);
    }

    @Test
    public void postDataHandsTheParsedVoToTheView() {
        ArrayMap<String, String> common = new ArrayMap<>();
        common.put("token", "t1");
        // With the dialog flag on, the presenter brackets the request with
        // onLoading/onStopLoading. The tests that turn it off expect neither call.
        presenter.setNeedDialog(true);
        presenter.postData("api/common/get_app_configs.html", common, null, ConfigsVo.class);
        view.await();

        // Pins the order of the calls: loading starts and stops before the success callbacks.
        assertEquals("[onLoading, onStopLoading, beforeSuccess, showContentView]", view.events.toString());
        assertEquals("api/common/get_app_configs.html", view.url);
        ConfigsVo configs = (ConfigsVo) view.vo;
        assertEquals(backend.stateObject("configs").getString("local_city"), configs.local_city);
        assertEquals(backend.stateObject("configs").getIntValue("platform_count"), configs.platform_count);
        List<Backend.Request> received = backend.requests("api/common/get_app_configs.html");
        // Takes the last logged request, because the shared backend keeps requests from earlier
        // tests.
        assertEquals("t1", received.get(received.size() - 1).param("token"));
    }

    @Test
    public void missingFieldReachesOnErrorWithTheServerCode() {
        presenter.setNeedDialog(false);
        // Sends no fields at all, so the backend answers with its missing-field code and the
        // presenter reports that code through onError instead of a VO.
        presenter.postData("api/common/update_um_token.html", new ArrayMap<String, String>(),
                new ArrayMap<String, Serializable>(), BaseVo.class);
        view.await();

        assertEquals("[onError]", view.events.toString());
        assertEquals(Backend.CODE_MISSING_FIELD, view.error.getState());
        assertEquals("api/common/update_um_token.html", view.error.getUrl());
        assertNull(view.vo);
    }

    @Test
    public void unreachableServerReachesOnError() throws Exception {
        int port;
        // Binds port 0 to get a free port, then closes the socket so that nothing listens there
        // and the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        HttpManager.getInstance().start("http://127.0.0.1:" + port + "/", false, false);
        presenter.setNeedDialog(false);
        presenter.getData("api/common/get_app_configs.html", ConfigsVo.class);
        view.await();

        assertEquals("[onError]", view.events.toString());
        // A transport failure has no server code, so the result carries CODE_UNKNOWN and the
        // throwable itself.
        assertEquals(ApiResult.CODE_UNKNOWN, view.error.getState());
        assertNotNull(view.error.getThrowable());
        assertEquals("api/common/get_app_configs.html", view.error.getUrl());
    }

    @Test
    public void fileInTheBodyIsUploadedAsMultipart() throws Exception {
        File file = File.createTempFile("head", ".jpg");
        byte[] content = "jpeg-bytes".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), content);
        // Putting a File among the body values is what makes the request multipart; the String
        // value is sent as an ordinary part beside it.
        ArrayMap<String, Serializable> body = new ArrayMap<>();
        body.put("u", "1001");
        body.put("picture", file);
        presenter.setNeedDialog(false);
        presenter.postData("api/common/submit_user_active.html", new ArrayMap<String, String>(), body, BaseVo.class);
        view.await();

        // No onLoading/onStopLoading here, because the dialog flag is off.
        assertEquals("[beforeSuccess, showContentView]", view.events.toString());
        List<Backend.Request> received = backend.requests("api/common/submit_user_active.html");
        Backend.Request request = received.get(received.size() - 1);
        assertEquals("1001", request.param("u"));
        assertEquals(file.getName(), request.fileNames.get("picture"));
        // The backend returns the uploaded part's original file name and its exact bytes, so the
        // file was sent unchanged.
        assertArrayEquals(content, request.files.get("picture"));
    }

    /** A screen that records the presenter's calls. */
    static class RecordingView implements LoadView {
        final List<String> events = new ArrayList<>();
        String url;
        BaseVo vo;
        ApiResult error;
        boolean done;

        @Override
        public void onLoading() {
            events.add("onLoading");
        }

        @Override
        public void onStopLoading() {
            events.add("onStopLoading");
        }

        @Override
        public void beforeSuccess() {
            events.add("beforeSuccess");
        }

        @Override
        public void showContentView(String customTag, BaseVo baseVo) {
            events.add("showContentView");
            url = customTag;
            vo = baseVo;
            done = true;
        }

        @Override
        public void onError(ApiResult responseInfo) {
            events.add("onError");
            error = responseInfo;
            done = true;
        }

        /** Runs the main looper until the answer arrived (the HTTP call runs on its own thread). */
        void await() {
            // Waits at most 10 s of real time. Each pass runs the callbacks that the HTTP thread
            // posted to the main looper, then sleeps 10 ms so that thread can progress.
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and returns without the final assert, so an
                    // interrupted wait does not fail as a timeout.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            assertTrue("no answer within 10 s", done);
        }
    }
}
