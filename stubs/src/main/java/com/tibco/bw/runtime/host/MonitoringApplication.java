// Stand-in for the application monitoring service that container runtimes register with: a small working replacement of its REST calls.
package com.tibco.bw.runtime.host;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Keeps the registered application instances in memory, under /api/v1/: monitor/health (GET),
 * register (POST, an instance in JSON, answered with its id), register/ID (DELETE).
 */
public class MonitoringApplication implements AutoCloseable {
    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, ObjectNode> instances = new ConcurrentHashMap<String, ObjectNode>();
    private final HttpServer server;
    private volatile boolean healthy = true;

    /** Serves on the loopback address, on a free port. */
    public MonitoringApplication() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/", this::handle);
        server.start();
    }

    /** The address that the monitoring configuration's url names. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The registered instances, by id. */
    public Map<String, ObjectNode> instances() {
        return instances;
    }

    /** An unhealthy service answers its health check with 503. */
    public void setHealthy(boolean healthy) {
        this.healthy = healthy;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/v1/".length());
        String method = exchange.getRequestMethod();
        int status = 200;
        String body = "";
        if (method.equals("GET") && path.equals("monitor/health")) {
            status = healthy ? 200 : 503;
            body = "{\"status\":\"" + (healthy ? "UP" : "DOWN") + "\"}";
        } else if (method.equals("POST") && path.equals("register")) {
            ObjectNode instance = (ObjectNode) mapper.readTree(exchange.getRequestBody());
            String id = UUID.randomUUID().toString();
            instances.put(id, instance);
            body = "{\"id\":\"" + id + "\"}";
        } else if (method.equals("DELETE") && path.startsWith("register/")) {
            status = instances.remove(path.substring("register/".length())) != null ? 200 : 404;
        } else {
            status = 404;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
