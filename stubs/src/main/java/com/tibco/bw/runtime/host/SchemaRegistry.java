// Stand-in for a Kafka schema registry (the Confluent REST API): a small working replacement of the calls that
// the Kafka palette, its design dialogs and the Avro serializers make.
package com.tibco.bw.runtime.host;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Keeps the schemas in memory, one list of versions a subject, each schema text with one id: POST
 * subjects/S/versions registers a schema (the id of an equal one already registered comes back), GET subjects,
 * subjects/S/versions, subjects/S/versions/V (or latest) and schemas/ids/N read them. An unknown subject,
 * version or id gets the registry's 404 error; with a user set, a request without its basic credentials gets 401.
 */
public class SchemaRegistry implements AutoCloseable {
    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, List<Integer>> subjects = new LinkedHashMap<String, List<Integer>>();
    private final List<String> schemas = new ArrayList<String>();
    private final HttpServer server;
    private final String credentials;

    /** Serves on the loopback address, on a free port; a null user lets every request in. */
    public SchemaRegistry(String user, String password) throws IOException {
        credentials = user == null ? null
                : "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address that a Kafka connection's schema registry URL names. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        String method = exchange.getRequestMethod();
        Object body;
        int status = 200;
        if (credentials != null && !credentials.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            status = 401;
            body = error(40101, "Unauthorized");
        } else if (method.equals("POST") && path.length == 3 && path[0].equals("subjects") && path[2].equals("versions")) {
            String schema = mapper.readTree(exchange.getRequestBody()).path("schema").asText();
            int id = schemas.indexOf(schema) + 1;
            if (id == 0) {
                schemas.add(schema);
                id = schemas.size();
            }
            List<Integer> versions = subjects.computeIfAbsent(path[1], s -> new ArrayList<Integer>());
            if (!versions.contains(id)) {
                versions.add(id);
            }
            body = Map.of("id", id);
        } else if (method.equals("GET") && path.length == 1 && path[0].equals("subjects")) {
            body = subjects.keySet();
        } else if (method.equals("GET") && path.length >= 3 && path[0].equals("subjects") && path[2].equals("versions")) {
            List<Integer> versions = subjects.get(path[1]);
            if (versions == null) {
                status = 404;
                body = error(40401, "Subject '" + path[1] + "' not found.");
            } else if (path.length == 3) {
                List<Integer> numbers = new ArrayList<Integer>();
                for (int i = 1; i <= versions.size(); i++) {
                    numbers.add(i);
                }
                body = numbers;
            } else {
                int version = path[3].equals("latest") ? versions.size() : Integer.parseInt(path[3]);
                if (version < 1 || version > versions.size()) {
                    status = 404;
                    body = error(40402, "Version " + path[3] + " not found.");
                } else {
                    int id = versions.get(version - 1);
                    body = Map.of("subject", path[1], "version", version, "id", id, "schema", schemas.get(id - 1));
                }
            }
        } else if (method.equals("GET") && path.length == 3 && path[0].equals("schemas") && path[1].equals("ids")) {
            int id = Integer.parseInt(path[2]);
            if (id < 1 || id > schemas.size()) {
                status = 404;
                body = error(40403, "Schema " + id + " not found");
            } else {
                body = Map.of("schema", schemas.get(id - 1));
            }
        } else {
            status = 404;
            body = error(404, "HTTP 404 Not Found");
        }
        byte[] bytes = mapper.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.schemaregistry.v1+json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static Map<String, Object> error(int code, String message) {
        return Map.of("error_code", code, "message", message);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
