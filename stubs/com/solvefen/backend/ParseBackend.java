// Stand-in for the ad service's Parse backend, which cannot be had here: an HTTP server on
// 127.0.0.1 that answers the Parse SDK's class queries from the rows in rows.json beside it,
// keeping the rows whose fields equal the query's constraints. The start and the tests run it;
// the app never does.
package com.solvefen.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

public final class ParseBackend {

    private static HttpServer server;
    private static JSONObject data;

    /**
     * Starts the server once per process and returns the URL to give the Parse SDK.
     */
    public static synchronized String start() throws Exception {
        if (server == null) {
            try (InputStream in = ParseBackend.class.getResourceAsStream("rows.json")) {
                data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/parse/classes/", ParseBackend::query);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/parse/";
    }

    /**
     * The live rows of a class: what is changed in them is what the next query sees.
     */
    public static synchronized JSONArray rows(String className) {
        return data.optJSONArray(className);
    }

    private static void query(HttpExchange exchange) throws IOException {
        String className = exchange.getRequestURI().getPath().substring("/parse/classes/".length());
        int status = 200;
        JSONObject reply = new JSONObject();
        try {
            byte[] request = exchange.getRequestBody().readAllBytes();
            JSONObject body = new JSONObject(new String(request, StandardCharsets.UTF_8));
            JSONObject where = new JSONObject(body.optString("where", "{}"));
            int limit = body.optInt("limit", Integer.MAX_VALUE);
            JSONArray results = new JSONArray();
            synchronized (ParseBackend.class) {
                String applicationId = exchange.getRequestHeaders().getFirst("X-Parse-Application-Id");
                if (!data.getString("applicationId").equals(applicationId)) {
                    throw new SecurityException("unauthorized");
                }
                JSONArray rows = data.optJSONArray(className);
                for (int i = 0; rows != null && i < rows.length() && results.length() < limit; i++) {
                    if (matches(rows.getJSONObject(i), where)) results.put(rows.getJSONObject(i));
                }
            }
            reply.put("results", results);
        } catch (Exception e) {
            status = e instanceof SecurityException ? 403 : 400;
            try {
                reply.put("error", String.valueOf(e.getMessage()));
            } catch (Exception ignored) {
            }
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static boolean matches(JSONObject row, JSONObject where) {
        for (Iterator<String> keys = where.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!String.valueOf(where.opt(key)).equals(String.valueOf(row.opt(key)))) return false;
        }
        return true;
    }
}
