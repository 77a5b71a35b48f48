/*
 * Stand-in for the reporting web API, which can't be had here. A small HTTP server on 127.0.0.1
 * that answers login, programs and hierarchies from stubs/web-api-data.json, for the tests and the
 * start.
 */
package com.telnonor.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebApiStub {

    private final JSONObject data;
    private final HttpServer server;
    /** "username:token" of each session handed out at login, and the user's client; the server runs one request at a time. */
    private final Map<String, JSONObject> sessions = new HashMap<>();

    public WebApiStub() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/web-api-data.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    /** The address for AppData.apiUrl. */
    public String getApiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = HttpURLConnection.HTTP_OK;
        JSONObject reply;
        try {
            String path = exchange.getRequestURI().getPath();
            JSONObject client = sessions.get(credentials(exchange.getRequestHeaders().getFirst("Authorization")));
            if (path.endsWith("/login") && exchange.getRequestMethod().equals("POST")) {
                reply = login(fields(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } else if (client == null) {
                status = HttpURLConnection.HTTP_UNAUTHORIZED;
                reply = new JSONObject().put("Message", "Authorization has been denied for this request.");
            } else if (path.endsWith("/programs")) {
                reply = new JSONObject().put("Programs", rows(client.getJSONArray("Programs")));
            } else {
                reply = hierarchy(client, fields(exchange.getRequestURI().getRawQuery()));
            }
        } catch (JSONException | RuntimeException e) {
            status = HttpURLConnection.HTTP_BAD_REQUEST;
            reply = new JSONObject();
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject login(Map<String, String> form) throws JSONException {
        JSONArray clients = data.getJSONArray("Clients");
        for (int c = 0; c < clients.length(); c++) {
            JSONObject client = clients.getJSONObject(c);
            JSONArray users = client.getJSONArray("Users");
            for (int u = 0; u < users.length(); u++) {
                JSONObject user = users.getJSONObject(u);
                if (user.getString("Username").equals(form.get("username")) && user.getString("Password").equals(form.get("password"))) {
                    String token = UUID.randomUUID().toString();
                    sessions.put(user.getString("Username") + ":" + token, client);
                    return new JSONObject().put("UserId", user.getInt("UserId")).put("Username", user.getString("Username"))
                            .put("LoginToken", token).put("ClientId", client.getInt("ClientId"))
                            .put("ClientName", client.getString("ClientName"));
                }
            }
        }
        return new JSONObject().put("Message", "The username or password is incorrect.");
    }

    /** The top level of a program, or with itemId and itemType the level under that item. */
    private JSONObject hierarchy(JSONObject client, Map<String, String> query) throws JSONException {
        JSONObject level = find(client.getJSONArray("Programs"), "ProgramId", query.get("programId"), null);
        if (query.containsKey("itemId")) {
            level = find(level.getJSONArray("Items"), "ItemId", query.get("itemId"), query.get("itemType"));
        }
        String title = level.has("ProgramName") ? level.getString("ProgramName") : level.getString("ItemName");
        return new JSONObject().put("Title", title).put("Results", rows(level.optJSONArray("Items")));
    }

    /** Searches the tree below too, as item ids are unique within a program. */
    private JSONObject find(JSONArray list, String key, String id, String typeId) throws JSONException {
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject entry = list.getJSONObject(i);
            if (String.valueOf(entry.opt(key)).equals(id) && (typeId == null || String.valueOf(entry.opt("ItemTypeId")).equals(typeId))) {
                return entry;
            }
            JSONObject below = entry.has("Items") ? find(entry.getJSONArray("Items"), key, id, typeId) : null;
            if (below != null) {
                return below;
            }
        }
        return null;
    }

    /** Copies of the entries without what lies under them. */
    private JSONArray rows(JSONArray list) throws JSONException {
        JSONArray rows = new JSONArray();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject row = new JSONObject(list.getJSONObject(i).toString());
            row.remove("Items");
            rows.put(row);
        }
        return rows;
    }

    private String credentials(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        return new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
    }

    private Map<String, String> fields(String encoded) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return fields;
    }
}
