// Stand-in for the schema registry client of Confluent's Avro serializers (not on Maven Central): the REST
// calls that they make, over the JDK's HTTP client.
package io.confluent.kafka.serializers;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.apache.kafka.common.errors.SerializationException;

/** Registers and reads schemas at the registry that schema.registry.url names, with basic.auth.user.info. */
class RegistryClient {
    private final ObjectMapper mapper = new ObjectMapper();
    private final HttpClient http = HttpClient.newHttpClient();
    private String url;
    private String authorization;

    void configure(Map<String, ?> configs) {
        Object urls = configs.get("schema.registry.url");
        if (urls == null) {
            throw new IllegalArgumentException("Missing required configuration \"schema.registry.url\"");
        }
        // Only the first of several comma-separated registry URLs is used, where Confluent's
        // client can move on to the others.
        url = urls.toString().split(",")[0].trim().replaceAll("/+$", "");
        Object userInfo = configs.get("basic.auth.user.info");
        // Credentials come only from basic.auth.user.info under the USER_INFO source; the URL
        // source, which Confluent reads from the registry URL's user info, is ignored here.
        if ("USER_INFO".equals(configs.get("basic.auth.credentials.source")) && userInfo != null) {
            authorization = "Basic " + Base64.getEncoder().encodeToString(userInfo.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    int register(String subject, String schema) {
        return call("/subjects/" + subject + "/versions", mapper.createObjectNode().put("schema", schema).toString()).path("id").asInt();
    }

    String schemaById(int id) {
        return call("/schemas/ids/" + id, null).path("schema").asText();
    }

    private JsonNode call(String path, String body) {
        try {
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url + path))
                    .header("Content-Type", "application/vnd.schemaregistry.v1+json");
            if (authorization != null) {
                request.header("Authorization", authorization);
            }
            request.method(body == null ? "GET" : "POST",
                    body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
            HttpResponse<String> response = http.send(request.build(), HttpResponse.BodyHandlers.ofString());
            JsonNode answer = mapper.readTree(response.body());
            if (response.statusCode() != 200) {
                throw new SerializationException("Schema registry error " + answer.path("error_code").asInt() + ": "
                        + answer.path("message").asText());
            }
            return answer;
        } catch (SerializationException e) {
            throw e;
        } catch (Exception e) {
            throw new SerializationException("Cannot reach the schema registry at " + url, e);
        }
    }
}
