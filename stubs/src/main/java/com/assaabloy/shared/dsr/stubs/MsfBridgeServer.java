package com.assaabloy.shared.dsr.stubs;

/*
 * A stand-in for the MSF bridge (the REST server behind com.dsr.shared.msf.helper.MsfHelper), for runs and tests on
 * this machine. It keeps the OTP configuration (OTP off at start, as a bridge has one), the Accentra credentials and
 * the audit-trail flag in memory, accepts the visitors and access groups, answers the status with UP, and prints and
 * keeps each request it receives.
 * Resources under http://localhost:<port>/msf:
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
import java.util.List;
import java.util.Map;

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
    private volatile Map<String, Object> otpConfiguration = Map.of("periods", Map.of("daily", "00:00-23:59"),
            "otpEnabled", false, "otpPinSize", 6, "maxFailedPinAttempts", 3, "maxGenPinAttempts", 3,
            "lockoutDuration", 15, "lockoutDurationUnit", "MINUTES");
    private volatile Map<String, Object> credentials = new HashMap<>();
    private volatile boolean auditTrails;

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
            case "DELETE /visitors":
            case "POST /access-groups":
                break;
            default:
                throw new UnsupportedOperationException(request);
        }
        return answer;
    }
}
