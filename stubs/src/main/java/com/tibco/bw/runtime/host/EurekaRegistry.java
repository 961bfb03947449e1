// Stand-in for a Eureka server: a small working replacement of the registry REST calls that the Eureka integration makes.
package com.tibco.bw.runtime.host;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Keeps the instances registered with it in memory, under /eureka/apps/: APP (POST, an instance in
 * XML; GET, the application's instances in JSON), APP/ID (PUT, lease renewal; DELETE). Application
 * names are not case-sensitive.
 */
public class EurekaRegistry implements AutoCloseable {
    /**
     * Holds registered instances in memory, keyed by upper-cased application name and then
     * instance id; handle reads and changes this map, and isRegistered lets a caller check it.
     */
    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, Map<String, ObjectNode>> apps = new ConcurrentHashMap<String, Map<String, ObjectNode>>();
    private final HttpServer server;

    /** Serves on the loopback address, on a free port. */
    public EurekaRegistry() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/eureka/apps/", this::handle);
        server.start();
    }

    /** The address that EUREKA_SERVER_URL names. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public boolean isRegistered(String app, String instanceId) {
        return instances(app).containsKey(instanceId);
    }

    private Map<String, ObjectNode> instances(String app) {
        return apps.computeIfAbsent(app.toUpperCase(), name -> new ConcurrentHashMap<String, ObjectNode>());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/eureka/apps/".length()).split("/", 2);
        String method = exchange.getRequestMethod();
        Map<String, ObjectNode> instances = instances(path[0]);
        int status = 200;
        String body = "";
        try {
            if (method.equals("POST") && path.length == 1) {
                // Only an XML body is read here, while a Eureka server also takes JSON
                // registrations.
                Element instance = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(exchange.getRequestBody())
                        .getDocumentElement();
                ObjectNode json = toJson(instance);
                instances.put(json.path("instanceId").asText(), json);
                status = 204;
            } else if (method.equals("PUT") && path.length == 2) {
                // A renewal only checks that the instance is known; unlike a Eureka server, this
                // stub keeps no lease time, so no instance expires for want of renewals.
                status = instances.containsKey(path[1]) ? 200 : 404;
            } else if (method.equals("DELETE") && path.length == 2) {
                status = instances.remove(path[1]) != null ? 200 : 404;
            } else if (method.equals("GET") && path.length == 1 && !instances.isEmpty()) {
                ObjectNode application = mapper.createObjectNode();
                application.putObject("application").put("name", path[0].toUpperCase()).putArray("instance").addAll(instances.values());
                body = mapper.writeValueAsString(application);
            } else {
                status = 404;
            }
        } catch (Exception e) {
            status = 400;
            body = String.valueOf(e.getMessage());
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** An element's children as fields; the ports as Eureka gives them, {"$": number, "@enabled": flag}. */
    private ObjectNode toJson(Element element) {
        ObjectNode json = mapper.createObjectNode();
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                Element field = (Element) child;
                String name = field.getTagName();
                if (name.equals("port") || name.equals("securePort")) {
                    json.putObject(name).put("$", Integer.parseInt(field.getTextContent().trim()))
                            .put("@enabled", field.hasAttribute("enabled") ? field.getAttribute("enabled") : "true");
                } else if (field.getElementsByTagName("*").getLength() > 0) {
                    json.set(name, toJson(field));
                } else {
                    json.put(name, field.getTextContent());
                }
            }
        }
        return json;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
