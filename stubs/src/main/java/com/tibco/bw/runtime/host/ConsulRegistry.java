// Stand-in for a Consul agent: a small working replacement of the registry REST calls that the Consul integration makes.
package com.tibco.bw.runtime.host;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Keeps the services registered with it in memory, under /v1/: agent/service/register (PUT, JSON),
 * agent/service/deregister/ID (PUT), agent/check/pass/service:ID (PUT), catalog/service/NAME (GET);
 * and the values of kv/KEY (PUT; GET, with ?index=N a blocking query that waits up to a second while the
 * key's modify index is still N).
 */
public class ConsulRegistry implements AutoCloseable {
    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, JsonNode> services = new ConcurrentHashMap<String, JsonNode>();
    private final Map<String, AtomicInteger> passes = new ConcurrentHashMap<String, AtomicInteger>();
    private final Map<String, ObjectNode> keys = new ConcurrentHashMap<String, ObjectNode>();
    private int index;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer server;

    /** Serves on the loopback address, on a free port. */
    public ConsulRegistry() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** The address that CONSUL_SERVER_URL names. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The passing checks that the service of that id sent since it was registered. */
    public int passes(String serviceId) {
        AtomicInteger count = passes.get(serviceId);
        return count == null ? 0 : count.get();
    }

    public boolean isRegistered(String serviceId) {
        return services.containsKey(serviceId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/v1/".length());
        String method = exchange.getRequestMethod();
        int status = 200;
        String body = "";
        if (method.equals("PUT") && path.equals("agent/service/register")) {
            JsonNode service = mapper.readTree(exchange.getRequestBody());
            if (service.path("name").asText().isEmpty() || !service.path("port").isInt()) {
                status = 400;
                body = "Invalid service registration";
            } else {
                String id = service.path("id").asText(service.path("name").asText());
                services.put(id, service);
                // Every registered service gets a pass counter here, so
                // agent/check/pass/service:ID succeeds even when no TTL check was registered with
                // the service, unlike Consul, which refuses a check ID it does not know.
                passes.put(id, new AtomicInteger());
            }
        } else if (method.equals("PUT") && path.startsWith("agent/service/deregister/")) {
            String id = path.substring("agent/service/deregister/".length());
            if (services.remove(id) == null) {
                status = 404;
                body = "Unknown service ID \"" + id + "\"";
            }
            passes.remove(id);
        } else if (method.equals("PUT") && path.startsWith("agent/check/pass/service:")) {
            AtomicInteger count = passes.get(path.substring("agent/check/pass/service:".length()));
            if (count == null) {
                status = 404;
                body = "Unknown check";
            } else {
                count.incrementAndGet();
            }
        } else if (method.equals("GET") && path.startsWith("catalog/service/")) {
            String name = path.substring("catalog/service/".length());
            ArrayNode found = mapper.createArrayNode();
            for (Map.Entry<String, JsonNode> entry : services.entrySet()) {
                if (entry.getValue().path("name").asText().equals(name)) {
                    // Each instance carries only these four fields, whereas Consul's catalog
                    // answer also gives the node, tags and other fields.
                    ObjectNode instance = found.addObject();
                    instance.put("ServiceID", entry.getKey());
                    instance.put("ServiceName", name);
                    instance.put("ServiceAddress", entry.getValue().path("address").asText());
                    instance.put("ServicePort", entry.getValue().path("port").asInt());
                }
            }
            body = mapper.writeValueAsString(found);
        } else if (method.equals("PUT") && path.startsWith("kv/")) {
            String key = path.substring("kv/".length());
            byte[] value = exchange.getRequestBody().readAllBytes();
            synchronized (keys) {
                // The entry holds only Key, Value and ModifyIndex; Consul's entries also carry
                // CreateIndex, LockIndex and Flags.
                ObjectNode entry = mapper.createObjectNode();
                entry.put("Key", key);
                entry.put("Value", Base64.getEncoder().encodeToString(value));
                entry.put("ModifyIndex", ++index);
                keys.put(key, entry);
                keys.notifyAll();
            }
            body = "true";
        } else if (method.equals("GET") && path.startsWith("kv/")) {
            String query = exchange.getRequestURI().getQuery();
            // An index counts only as the first query parameter, and wait, raw or recurse are
            // ignored; the wait below lasts at most a second, where Consul blocks for minutes by
            // default.
            String seen = query != null && query.startsWith("index=") ? query.substring("index=".length()) : null;
            String key = path.substring("kv/".length());
            ObjectNode entry;
            synchronized (keys) {
                long end = System.currentTimeMillis() + 1000;
                while (modifyIndex(key).equals(seen) && System.currentTimeMillis() < end) {
                    try {
                        keys.wait(Math.max(1, end - System.currentTimeMillis()));
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                exchange.getResponseHeaders().add("X-Consul-Index", modifyIndex(key));
                entry = keys.get(key);
            }
            if (entry == null) {
                status = 404;
            } else {
                body = mapper.writeValueAsString(mapper.createArrayNode().add(entry));
            }
        } else {
            status = 404;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The key's modify index, or the store's last one while the key is absent. */
    private String modifyIndex(String key) {
        ObjectNode entry = keys.get(key);
        return entry == null ? Integer.toString(index) : entry.get("ModifyIndex").asText();
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }
}
