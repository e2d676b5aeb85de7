/*
 * Stand-in for the app's API server, which is hidden and cannot be reached here: an HTTP server on
 * this machine (okhttp's MockWebServer) that answers each path with the body it was handed, and 404
 * for any other. ShadowUtils points the app's hidden base address at it.
 */
package com.jalnotia.news.stub;

import com.jalnotia.news.model.APIConstants;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class ApiServerStub {

    private static final Map<String, String> BODIES = new ConcurrentHashMap<>();
    private static final List<RecordedRequest> REQUESTED = new CopyOnWriteArrayList<>();
    private static MockWebServer server;

    private ApiServerStub() {
    }

    /** The server's address, starting it on first use. */
    public static synchronized String baseUrl() {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    REQUESTED.add(request);
                    String body = BODIES.get(request.getPath());
                    if (body == null) {
                        return new MockResponse().setResponseCode(404);
                    }
                    return new MockResponse().setBody(body).setHeader("Content-Type",
                            request.getPath().endsWith(".svg") ? "image/svg+xml" : "application/json");
                }
            });
            try {
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server.url("/").toString();
    }

    /** Answers `path` (with its query, from the root) with `body`. */
    public static void hand(String path, String body) {
        BODIES.put("/" + path, body);
    }

    /** The settings document, sent as the API sends it: a JSON string holding its base64. */
    public static void handSettings(String settingsJson) {
        hand(APIConstants.DATA, "\"" + Base64.getEncoder().encodeToString(settingsJson.getBytes(StandardCharsets.UTF_8)) + "\"");
    }

    public static void handCategories(String categoriesJson) {
        hand(APIConstants.GET_CATEGORY.replace("*", "49"), categoriesJson);
    }

    public static void handRecords(String recordsJson) {
        hand(APIConstants.GET_RECORDS.replace("*", "1"), recordsJson);
    }

    /** The paths asked for since the last reset, in order. */
    public static List<String> requested() {
        List<String> paths = new ArrayList<>();
        for (RecordedRequest request : REQUESTED) paths.add(request.getPath());
        return paths;
    }

    public static RecordedRequest lastRequest() {
        return REQUESTED.get(REQUESTED.size() - 1);
    }

    public static void reset() {
        BODIES.clear();
        REQUESTED.clear();
    }
}
