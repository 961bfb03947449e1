package com.tibco.bw.thor.admin.agent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The agent program's API server, run as its own program on a home folder made here. */
class MainTest {

	@TempDir
	Path tibcoHome;

	private final HttpClient http = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(2)).build();

	@Test
	void apiServerAnswersThePublicApiFromMockDataAndDescribesIt() throws Exception {
		Path bwHome = tibcoHome.resolve("bw/6.5");
		write(bwHome.resolve("system/lib/bw.ini"), "product.name=BusinessWorks\nproduct.version=6.5.0\nproduct.build=001\n");
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		write(bwHome.resolve("config/bwagent.ini"), "bw.admin.mode=enterprise\nbw.agent.memberName=agentA\n"
				+ "bw.agent.http.host=127.0.0.1\nbw.agent.http.port=" + port + "\n");
		write(bwHome.resolve("bin/bwagent-logback.xml"), "<configuration><root level=\"OFF\"/></configuration>\n");
		Process agent = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"--add-exports", "java.base/sun.reflect.generics.reflectiveObjects=ALL-UNNAMED",
				"-DBW_HOME=" + bwHome, "-DTIBCO_HOME=" + tibcoHome, "-cp", System.getProperty("java.class.path"),
				Main.class.getName(), "apiserver", "-p", String.valueOf(port))
				.redirectOutput(tibcoHome.resolve("out.txt").toFile()).redirectErrorStream(true).start();
		try {
			String base = "http://127.0.0.1:" + port + "/api/";
			HttpResponse<String> domain = get(base + "domains/QA-Domain", 60);
			HttpResponse<String> missing = get(base + "domains/NoSuch", 1);
			HttpResponse<String> appNodes = get(base + "browse/appnodes?domain=QA-Domain", 1);
			HttpResponse<String> docs = get(base + "api-docs", 1);

			JsonNode d = json(domain);
			assertEquals(200, domain.statusCode(), domain.body());
			assertEquals("QA-Domain", d.get("name").asText());
			assertEquals("Alex", d.get("owner").asText());
			assertEquals("Developer & QA App Test Domain", d.get("description").asText());
			assertEquals(base + "domains/QA-Domain/appspaces/HR-AppSpace", d.get("appspaceRefs").get(0).get("href").asText());
			assertEquals(404, missing.statusCode());
			assertTrue(json(missing).get("error").get("message").asText().endsWith("Domain not found: domainName NoSuch"),
					missing.body());
			JsonNode node = json(appNodes).get(0);
			assertEquals("HR-AppNode01", node.get("name").asText());
			assertEquals("HR-AppSpace", node.get("appSpaceName").asText());
			assertEquals("Running", node.get("state").asText());
			assertEquals("9090", node.get("httpPort").asText());
			JsonNode description = json(docs);
			assertEquals("1.0.0", description.get("apiVersion").asText());
			assertTrue(docs.body().contains("\"path\":\"/agents\""), docs.body());
		} finally {
			agent.destroyForcibly().waitFor();
		}
	}

	private HttpResponse<String> get(String url, int tries) throws Exception {
		for (int i = 1;; i++) {
			try {
				return http.send(HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(20)).build(),
						HttpResponse.BodyHandlers.ofString());
			} catch (IOException notYet) {
				if (i >= tries) {
					throw notYet;
				}
				Thread.sleep(500);
			}
		}
	}

	private static JsonNode json(HttpResponse<String> response) throws IOException {
		return new ObjectMapper().readTree(response.body());
	}

	private static void write(Path path, String text) throws IOException {
		Files.createDirectories(path.getParent());
		Files.writeString(path, text);
	}
}
