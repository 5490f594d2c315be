package com.assaabloy.shared.dsr.stubs;

/*
 * A stand-in for the MSF bridge (the REST server behind com.dsr.shared.msf.helper.MsfHelper), for runs and tests on
 * this machine. It keeps what it is sent in memory: the OTP configuration, the Accentra credentials, the audit-trail
 * flag, the visitors (user id -> MSF door ids) and the access groups (name -> MSF door ids); it answers the status
 * with UP and prints each request it receives. Resources under http://localhost:<port>/msf:
 *   GET|PUT /otp-configuration, GET|PUT /accentra-credentials, PUT /audit-trails {enabled}, GET /status,
 *   POST|DELETE /visitors {operation, doorIds, userIds}, POST /access-groups {operation, groupName, doorIds}.
 * Usage: java com.assaabloy.shared.dsr.stubs.MsfBridgeServer <port>
 */

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class MsfBridgeServer {

    /** One request received: method, path below /msf, and the JSON body (null when none). */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, Object> body;

        Request(String method, String path, Map<String, Object> body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    private static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer server;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile Map<String, Object> otpConfiguration = new HashMap<>();
    private volatile Map<String, Object> credentials = new HashMap<>();
    private volatile boolean auditTrails;
    private final Map<String, Set<String>> visitors = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> accessGroups = new ConcurrentHashMap<>();

    private MsfBridgeServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/msf", this::handle);
    }

    public static MsfBridgeServer start(int port) throws IOException {
        MsfBridgeServer bridge = new MsfBridgeServer(port);
        bridge.server.start();
        System.out.println("MSF bridge stand-in listening on http://localhost:" + port + "/msf");
        return bridge;
    }

    public void stop() {
        server.stop(0);
    }

    public List<Request> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public Map<String, Set<String>> getVisitors() {
        return visitors;
    }

    public Map<String, Set<String>> getAccessGroups() {
        return accessGroups;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring("/msf".length());
        Map<String, Object> body = null;
        try (InputStream in = exchange.getRequestBody()) {
            byte[] bytes = in.readAllBytes();
            if (bytes.length > 0) {
                body = JSON.readValue(bytes, Map.class);
            }
        }
        System.out.println("MSF bridge: " + method + " " + path + (body == null ? "" : " " + body));
        requests.add(new Request(method, path, body));
        Object answer = null;
        int code = 200;
        try {
            answer = answer(method + " " + path, body);
        } catch (UnsupportedOperationException e) {
            code = 404;
        } catch (RuntimeException e) {
            System.out.println("MSF bridge: bad request: " + e);
            code = 400;
        }
        byte[] out = answer == null ? new byte[0] : JSON.writeValueAsBytes(answer);
        if (answer != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Applies one request to the state; returns the answer body (null for none). */
    @SuppressWarnings("unchecked")
    private Object answer(String request, Map<String, Object> body) {
        Object answer = null;
        switch (request) {
            case "GET /otp-configuration":
                answer = otpConfiguration;
                break;
            case "PUT /otp-configuration":
                otpConfiguration = body;
                break;
            case "GET /accentra-credentials":
                answer = credentials;
                break;
            case "PUT /accentra-credentials":
                credentials = body;
                break;
            case "PUT /audit-trails":
                auditTrails = Boolean.TRUE.equals(body.get("enabled"));
                break;
            case "GET /status":
                Map<String, String> status = new HashMap<>();
                status.put("status", "UP");
                status.put("message", "MSF bridge stand-in running, audit trails " + (auditTrails ? "on" : "off"));
                answer = status;
                break;
            case "POST /visitors":
                for (String userId : (List<String>) body.get("userIds")) {
                    visitors.computeIfAbsent(userId, k -> new LinkedHashSet<>()).addAll((List<String>) body.get("doorIds"));
                }
                break;
            case "DELETE /visitors":
                List<String> doorIds = (List<String>) body.get("doorIds");
                for (String userId : (List<String>) body.get("userIds")) {
                    Set<String> doors = visitors.get(userId);
                    if (doors != null) {
                        doors.removeAll(doorIds);
                    }
                    if (doors == null || doors.isEmpty() || doorIds.isEmpty()) {
                        visitors.remove(userId);
                    }
                }
                break;
            case "POST /access-groups":
                accessGroups.computeIfAbsent((String) body.get("groupName"), k -> new LinkedHashSet<>())
                        .addAll((List<String>) body.get("doorIds"));
                break;
            default:
                throw new UnsupportedOperationException(request);
        }
        return answer;
    }
}
