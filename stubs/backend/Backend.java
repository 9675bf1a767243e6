/*
 * Stand-in for the app's backend server (api/...), which can't be had: a small HTTP server on
 * 127.0.0.1 with a free port (JDK com.sun.net.httpserver). State is kept in memory, seeded from
 * the JSON files in stubs/backend/data (folder set by the system property "backend.data"; each
 * file name.json becomes state entry "name"). Each path has a handler (see StartApi for how
 * paths are added); answers use the app's envelope {errcode, message, data}, errcode 0 = success,
 * unless a handler returns a Raw answer (a file, or a service with its own envelope). Uploaded
 * files and the files the seed names are served at their paths (store, storePlaceholder).
 * Every request is recorded so tests can check what arrived.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class Backend {

    /** The system property the app reads its base URL from (app.client.core.ApiConstants). */
    public static final String BASE_URL_PROPERTY = "app.base_url";
    /** The settings the ad layers read their hosts from (k.i0.c.h.http.ApiUrls), without a trailing "/". */
    public static final String[] AD_URL_PROPERTIES = {"app.dsp_api_url", "app.dsp_service_url", "app.ads_url"};

    /** errcode of a request that lacks a field its path needs. */
    public static final int CODE_MISSING_FIELD = 40001;
    /** errcode of an unknown path. */
    public static final int CODE_NOT_FOUND = 404;
    /** errcode of a failure inside a handler. */
    public static final int CODE_SERVER_ERROR = 500;

    /** A plain placeholder picture (4x4, one grey), for the pictures the seed names. */
    public static final byte[] PLACEHOLDER_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAD0lEQVR42mM4gwQYiOMAAOLhJkF0XdtjAAAAAElFTkSuQmCC");

    /** Handles one path: returns the "data" of a success (or a Raw answer), or throws ApiException. */
    public interface Handler {
        Object handle(Request request) throws ApiException;
    }

    /** An answer with a non-zero errcode. */
    public static class ApiException extends Exception {
        public final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer sent as it is, outside the envelope (a file, or a service with its own envelope). */
    public static class Raw {
        public final String contentType;
        public final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** One received request: path without the leading "/", and its fields from query and body. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Uploaded files: field name -> content. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** Uploaded files: field name -> file name. */
        public final Map<String, String> fileNames = new LinkedHashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The field's value; a missing or empty one answers CODE_MISSING_FIELD. */
        public String require(String name) throws ApiException {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new ApiException(CODE_MISSING_FIELD, "missing field: " + name);
            }
            return value;
        }
    }

    private static Backend shared;

    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** In-memory state: seed file name -> its JSON. */
    public final Map<String, Object> state = new ConcurrentHashMap<>();
    public final List<Request> received = new CopyOnWriteArrayList<>();

    private Backend(File dataDir) throws IOException {
        loadSeed(dataDir);
        StartApi.register(this);
        LoginApi.register(this);
        RealNameApi.register(this);
        WalletApi.register(this);
        MeApi.register(this);
        ImApi.register(this);
        VideoApi.register(this);
        NewsApi.register(this);
        PlatformApi.register(this);
        LiveApi.register(this);
        PayApi.register(this);
        AdApi.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts a new server with the seed data of the "backend.data" folder. */
    public static Backend start() {
        try {
            return new Backend(new File(System.getProperty("backend.data", "stubs/backend/data")));
        } catch (IOException e) {
            throw new IllegalStateException("backend failed to start", e);
        }
    }

    /**
     * One server for the whole run, started on first use; it also sets the app's base URL setting,
     * so call it before the app reads ApiConstants.
     */
    public static synchronized Backend shared() {
        if (shared == null) {
            shared = start();
            System.setProperty(BASE_URL_PROPERTY, shared.baseUrl());
            for (String setting : AD_URL_PROPERTIES) {
                System.setProperty(setting, shared.baseUrl().substring(0, shared.baseUrl().length() - 1));
            }
        }
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds or replaces the handler of a path such as "api/common/get_app_configs.html". */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /**
     * Serves the bytes at the path (relative to this server) from now on: the one place uploaded
     * files are kept. Answers the file's address.
     */
    public String store(String path, byte[] body) {
        keep(path, URLConnection.guessContentTypeFromName(path), body);
        return baseUrl() + path;
    }

    /** Serves a file the seed names: the placeholder picture for a picture, a small placeholder file for the rest. */
    public void storePlaceholder(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        keep(path, type, type != null && type.startsWith("image/") ? PLACEHOLDER_PNG : ("placeholder " + path).getBytes(StandardCharsets.UTF_8));
    }

    /** Serves the body at the path as the type guessed from its name (none: octet-stream). */
    private void keep(String path, String type, byte[] body) {
        Raw file = new Raw(type != null ? type : "application/octet-stream", body);
        route(path, request -> file);
    }

    /** The requests received on the path, oldest first. */
    public List<Request> requests(String path) {
        List<Request> list = new ArrayList<>();
        for (Request request : received) {
            if (request.path.equals(path)) {
                list.add(request);
            }
        }
        return list;
    }

    public JSONObject stateObject(String name) {
        return (JSONObject) state.get(name);
    }

    private void loadSeed(File dataDir) throws IOException {
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no seed data in " + dataDir.getAbsolutePath());
        }
        for (File file : files) {
            String name = file.getName().substring(0, file.getName().length() - ".json".length());
            state.put(name, JSON.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        JSONObject envelope = new JSONObject(true);
        int status = 200;
        try {
            Request request = parse(exchange);
            received.add(request);
            Handler handler = routes.get(request.path);
            if (handler == null) {
                status = 404;
                throw new ApiException(CODE_NOT_FOUND, "no such path: " + request.path);
            }
            Object data = handler.handle(request);
            if (data instanceof Raw) {
                send(exchange, status, ((Raw) data).contentType, ((Raw) data).body);
                return;
            }
            envelope.put("errcode", 0);
            envelope.put("message", "ok");
            envelope.put("data", data);
        } catch (ApiException e) {
            envelope.put("errcode", e.code);
            envelope.put("message", e.getMessage());
            envelope.put("data", null);
        } catch (RuntimeException e) {
            envelope.put("errcode", CODE_SERVER_ERROR);
            envelope.put("message", String.valueOf(e));
            envelope.put("data", null);
        }
        send(exchange, status, "application/json; charset=utf-8", JSON.toJSONString(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(exchange.getRequestMethod(), path.startsWith("/") ? path.substring(1) : path);
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return request;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (type.startsWith("application/json")) {
            JSON.parseObject(new String(body, StandardCharsets.UTF_8)).forEach((key, value) -> request.params.put(key, String.valueOf(value)));
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), request);
        }
        return request;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body into its fields and files (bytes kept as they are via ISO-8859-1). */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headerValue(headers, "name");
            if (name == null) {
                continue;
            }
            String fileName = headerValue(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                request.files.put(name, bytes);
                request.fileNames.put(name, fileName);
            } else {
                request.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerValue(String headers, String attribute) {
        String key = " " + attribute + "=\"";
        int start = headers.indexOf(key);
        if (start < 0) {
            return null;
        }
        start += key.length();
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
