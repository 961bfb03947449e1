/*
 * Starts the agent program in a separate JVM on a home folder written into a JUnit temporary
 * directory, calls its HTTP endpoints, and checks the JSON answers parsed with Jackson.
 * agentAtHome writes the config files, picks free ports and stores them in the httpPort, api and
 * tea fields, so a test must start its agent before reading those fields. get retries on
 * connection errors while the server comes up: the first request of a test allows 60 tries, later
 * ones a single try. Every test kills its agent in a finally block, even when an assertion fails.
 */
package com.tibco.bw.thor.admin.agent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The agent program (its API server, startagent with and without the web-administration agent, stop), run as its own program on a home folder made here. */
class MainTest {

	/**
	 * JUnit gives each test a fresh directory, so homes, configs and output files never carry over
	 * between tests.
	 */
	@TempDir
	Path tibcoHome;

	/**
	 * The two-second connect timeout keeps each retry short while the agent is still starting.
	 */
	private final HttpClient http = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(2)).build();

	@Test
	void apiServerAnswersThePublicApiFromMockDataAndDescribesIt() throws Exception {
		Path bwHome = tibcoHome.resolve("bw/6.5");
		write(bwHome.resolve("system/lib/bw.ini"), "product.name=Integration platform\nproduct.version=6.5.0\nproduct.build=001\n");
		int port;
		// A free port is taken and released here, then given both to bwagent.ini and to apiserver
		// through -p.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		write(bwHome.resolve("config/bwagent.ini"), "bw.admin.mode=enterprise\nbw.agent.memberName=agentA\n"
				+ "bw.agent.http.host=127.0.0.1\nbw.agent.http.port=" + port + "\n");
		write(bwHome.resolve("bin/bwagent-logback.xml"), "<configuration><root level=\"OFF\"/></configuration>\n");
		// apiserver is launched here directly rather than through agentProgram, because it takes
		// an extra --add-exports option that opens a JDK-internal reflection package to the
		// classpath.
		Process agent = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"--add-exports", "java.base/sun.reflect.generics.reflectiveObjects=ALL-UNNAMED",
				"-DBW_HOME=" + bwHome, "-DTIBCO_HOME=" + tibcoHome, "-cp", System.getProperty("java.class.path"),
				Main.class.getName(), "apiserver", "-p", String.valueOf(port))
				.redirectOutput(tibcoHome.resolve("out.txt").toFile()).redirectErrorStream(true).start();
		try {
			String base = "http://127.0.0.1:" + port + "/api/";
			// The first request allows up to 60 tries, 500 ms apart, while the server starts; once
			// it has answered, the later requests get one try each.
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
			// An unknown domain gives a 404, with the reason under error.message.
			assertEquals(404, missing.statusCode());
			assertTrue(json(missing).get("error").get("message").asText().endsWith("Domain not found: domainName NoSuch"),
					missing.body());
			JsonNode node = json(appNodes).get(0);
			assertEquals("HR-AppNode01", node.get("name").asText());
			assertEquals("HR-AppSpace", node.get("appSpaceName").asText());
			assertEquals("Running", node.get("state").asText());
			// The mock data gives httpPort as the text 9090.
			assertEquals("9090", node.get("httpPort").asText());
			JsonNode description = json(docs);
			assertEquals("1.0.0", description.get("apiVersion").asText());
			// The API description lists its paths, /agents among them.
			assertTrue(docs.body().contains("\"path\":\"/agents\""), docs.body());
		} finally {
			agent.destroyForcibly().waitFor();
		}
	}

	@Test
	void startAgentOnMockDataAnswersAgentInfoAndDomains() throws Exception {
		// agentAtHome puts -tp before this -nt.
		Process agent = startAgent("-nt");
		try {
			HttpResponse<String> info = get(api + "agents/info", 60);
			HttpResponse<String> domains = get(api + "domains", 1);

			assertEquals(200, info.statusCode(), info.body());
			JsonNode a = json(info).get(0);
			assertEquals("agentA", a.get("name").asText());
			assertEquals("enterprise", a.get("adminMode").asText());
			assertEquals("Running", a.get("state").asText());
			assertEquals("InSync", a.get("configState").asText());
			assertEquals("6.5.0", a.get("version").asText());
			// The agent reports the same port and host that agentAtHome wrote into bwagent.ini.
			assertEquals(httpPort, a.get("httpPort").asInt());
			assertEquals("127.0.0.1", a.get("httpHost").asText());
			// tibcoHome is the TIBCO_HOME property passed to the child JVM.
			assertEquals(tibcoHome.toString(), a.get("tibcoHome").asText());
			// configMap echoes bwagent.ini entries, for example networkName netA.
			assertEquals("netA", a.get("configMap").get("bw.agent.networkName").asText());
			// keyManagerPassword is written as secret in bwagent.ini, but the map gives it back as
			// an empty string.
			assertEquals("", a.get("configMap").get("bw.agent.https.keyManagerPassword").asText());
			assertEquals(200, domains.statusCode(), domains.body());
			JsonNode d = json(domains).get(0);
			assertEquals("QA-Domain", d.get("name").asText());
			assertEquals("Alex", d.get("owner").asText());
			assertEquals("Developer & QA App Test Domain", d.get("description").asText());
			assertEquals(api + "domains/QA-Domain/appspaces/HR-AppSpace", d.get("appspaceRefs").get(0).get("href").asText());
			// The mock domains come back in a fixed order, QA-Domain first and UAT-Domain second.
			assertEquals("UAT-Domain", json(domains).get(1).get("name").asText());
		} finally {
			agent.destroyForcibly().waitFor();
		}
	}

	@Test
	void aLoginConfigurationThatDoesNotExistFailsTheStart() throws Exception {
		ProcessBuilder start = agentAtHome("-nt");
		// Index 1 is just after the java executable, so the JAAS property becomes a JVM option
		// rather than a program argument.
		start.command().add(1, "-Djava.security.auth.login.config=" + tibcoHome.resolve("missing.config"));
		Process agent = start.start();
		try {
			// The process must exit on its own within 60 seconds, with exit code 1 and a message
			// in agent.txt naming the missing JAAS file.
			assertTrue(agent.waitFor(60, TimeUnit.SECONDS), "the agent runs without authentication");
			assertEquals(1, agent.exitValue());
			assertTrue(Files.readString(tibcoHome.resolve("agent.txt")).contains("JAAS login configuration file not found"));
		} finally {
			agent.destroyForcibly().waitFor();
		}
	}

	@Test
	void aSecondStartIsRefusedAndStopEndsTheRunningAgent() throws Exception {
		Process agent = startAgent("-nt");
		try {
			assertEquals(200, get(api + "agents/info", 60).statusCode());
			// A second startagent on the same home must exit with 1. Its output is read in full
			// before waitFor, so the child cannot block on a full pipe.
			Process second = agentProgram("startagent", "-tp", "-nt").redirectErrorStream(true).start();
			String refused = new String(second.getInputStream().readAllBytes());
			assertEquals(1, second.waitFor(), refused);
			assertTrue(refused.contains("The agent is already running"), refused);
			// stop runs as its own program: it must exit with 0 and print Agent stopped, after
			// which the first agent must end within 30 seconds.
			Process stop = agentProgram("stop").redirectErrorStream(true).start();
			String out = new String(stop.getInputStream().readAllBytes());

			assertEquals(0, stop.waitFor(), out);
			assertTrue(out.contains("Agent stopped"), out);
			assertTrue(agent.waitFor(30, TimeUnit.SECONDS), "the agent still runs");
			// With a single try, the refused connection surfaces as the IOException that
			// assertThrows expects.
			assertThrows(IOException.class, () -> get(api + "agents/info", 1));
		} finally {
			agent.destroyForcibly().waitFor();
		}
	}

	@Test
	void webAdministrationAgentListsDomainsAndApplications() throws Exception {
		// Without -nt the web-administration agent also starts, on the tea port from bwagent.ini.
		Process agent = startAgent();
		try {
			HttpResponse<String> domains = get(tea + "domains/getDomains", 60);
			// Keys join the domain, appspace and any further names with colons, for example
			// QA-Domain:HR-AppSpace.
			HttpResponse<String> apps = get(tea + "applications/getApplications?key=QA-Domain:HR-AppSpace", 1);

			assertEquals(200, domains.statusCode(), domains.body());
			JsonNode d = json(domains);
			// The mock data holds three domains, listed in a fixed order.
			assertEquals(3, d.size(), domains.body());
			assertEquals("QA-Domain", d.get(0).get("key").asText());
			assertEquals("domain", d.get(0).get("type").asText());
			assertEquals("QA-Domain", d.get(0).get("config").get("name").asText());
			assertEquals("Alex", d.get(0).get("config").get("owner").asText());
			assertEquals("UAT-Domain", d.get(1).get("key").asText());
			assertEquals("PROD-Domain", d.get(2).get("key").asText());
			assertEquals(200, apps.statusCode(), apps.body());
			JsonNode app = json(apps).get(0);
			assertEquals("QA-Domain:HR-AppSpace:PayrollApp-1.0", app.get("key").asText());
			assertEquals("PayrollApp", app.get("config").get("name").asText());
			assertEquals("HR-AppSpace", app.get("config").get("appSpaceName").asText());
			assertEquals("testprofile", app.get("config").get("profileName").asText());
			HttpResponse<String> missingNode = get(tea + "appnode/getAppNode?key=QA-Domain:HR-AppSpace:NoSuch", 1);
			// A missing app node is reported in message, naming the node, the appspace and the
			// domain.
			assertTrue(json(missingNode).get("message").asText()
					.endsWith("AppNode not found: appNodeName NoSuch, appSpaceName HR-AppSpace, domainName QA-Domain"), missingNode.body());
			HttpResponse<String> config = get(tea + "appspace/getAllConfigs?key=QA-Domain:HR-AppSpace", 1);
			assertEquals(200, config.statusCode(), config.body());
			HttpResponse<String> features = get(tea + "bwagents/getFeatures?key=bwagents", 1);
			// getFeatures answers with an empty JSON object.
			assertEquals("{}", features.body());
			// The raw body is searched for the thread-count entry, with name, value and
			// defaultValue in that order and value equal to its default of 8.
			assertTrue(config.body().contains("\"name\":\"bw.engine.threadCount\",\"value\":\"8\",\"defaultValue\":\"8\""), config.body());
		} finally {
			agent.destroyForcibly().waitFor();
		}
	}

	@Test
	void webAdministrationAgentFiltersAndSortsListingsAndRefusesAnUnknownDomain() throws Exception {
		Process agent = startAgent();
		try {
			// nameFilter=thread keeps only the matching entries, one here, and the answer groups
			// them under the appspace name.
			HttpResponse<String> general = get(tea + "appspace/getConfigsGeneral?key=QA-Domain:HR-AppSpace&nameFilter=thread", 60);
			// Sorting the 12 mock app nodes by name in descending order puts Marketing-AppNode02
			// first and Acct-AppNode01 last.
			HttpResponse<String> sorted = get(tea + "domain/getAppNodes?key=QA-Domain&sortBy=name&sortOrder=descending", 1);
			// A machine filter that matches nothing gives an empty array, not an error.
			HttpResponse<String> onNoMachine = get(tea + "domain/getAppNodes?key=QA-Domain&machine=NoSuch", 1);
			HttpResponse<String> agents = get(tea + "domain/getAgents?key=NoSuch", 1);

			JsonNode configs = json(general).get("HR-AppSpace");
			assertEquals(1, configs.size(), general.body());
			assertEquals("bw.engine.threadCount", configs.get(0).get("name").asText());
			JsonNode nodes = json(sorted);
			assertEquals(12, nodes.size(), sorted.body());
			assertEquals("Marketing-AppNode02", nodes.get(0).get("name").asText());
			assertEquals("Acct-AppNode01", nodes.get(11).get("name").asText());
			assertEquals("[]", onNoMachine.body());
			// This endpoint answers an unknown domain with 400, where the public API gives 404.
			assertEquals(400, agents.statusCode(), agents.body());
			assertTrue(json(agents).get("message").asText().endsWith("Domain not found: domainName NoSuch"), agents.body());
		} finally {
			agent.destroyForcibly().waitFor();
		}
	}

	@Test
	void webAdministrationAgentOnThePortGivenRefusesADomainThatDoesNotExist() throws Exception {
		int port = freePort();
		// -ap sets the web-administration agent's port, so the request below goes to this port
		// rather than to the tea port in bwagent.ini.
		Process agent = startAgent("-ap", String.valueOf(port));
		try {
			HttpResponse<String> missing = get("http://127.0.0.1:" + port + "/bwta/domains/getDomains?domain=NoSuch", 60);

			assertEquals(400, missing.statusCode(), missing.body());
			assertTrue(json(missing).get("message").asText().endsWith("Domain not found: domainName NoSuch"), missing.body());
		} finally {
			agent.destroyForcibly().waitFor();
		}
	}

	/**
	 * Set by agentAtHome and read by a test only after it starts its agent.
	 */
	private int httpPort;
	private String api;
	private String tea;

	private Process startAgent(String... options) throws IOException {
		return agentAtHome(options).start();
	}

	/** Makes a home whose agent uses free ports, and gives its startagent on mock data, not yet started. */
	private ProcessBuilder agentAtHome(String... options) throws IOException {
		Path bwHome = tibcoHome.resolve("bw/6.5");
		write(bwHome.resolve("system/lib/bw.ini"), "product.name=Integration platform\nproduct.version=6.5.0\nproduct.build=001\n");
		// Every call picks new ports and rewrites the config, so these fields describe the agent
		// set up last.
		httpPort = freePort();
		int teaPort = freePort();
		// The communication port is picked free but not recorded, since no test calls it.
		write(bwHome.resolve("config/bwagent.ini"), "bw.admin.mode=enterprise\nbw.agent.memberName=agentA\nbw.agent.networkName=netA\n"
				+ "bw.agent.http.host=127.0.0.1\nbw.agent.http.port=" + httpPort + "\nbw.appnode.agent.http.communication.port="
				+ freePort() + "\nbw.agent.tea.agent.host=127.0.0.1\nbw.agent.tea.agent.port=" + teaPort
				+ "\nbw.agent.https.keyManagerPassword=secret\n");
		write(bwHome.resolve("bin/bwagent-logback.xml"), "<configuration><root level=\"OFF\"/></configuration>\n");
		api = "http://127.0.0.1:" + httpPort + "/bw/v1/";
		tea = "http://127.0.0.1:" + teaPort + "/bwta/";
		// -tp always comes right after startagent, followed by the test's own options.
		List<String> args = new ArrayList<>(List.of("startagent", "-tp"));
		args.addAll(List.of(options));
		// Output goes to agent.txt, which the missing-login-configuration test reads after the
		// process exits.
		return agentProgram(args.toArray(new String[0])).redirectOutput(tibcoHome.resolve("agent.txt").toFile())
				.redirectErrorStream(true);
	}

	private ProcessBuilder agentProgram(String... args) {
		// Uses the same java binary and classpath as the test, with both homes as system
		// properties, and runs the agent's Main; the program arguments follow it.
		List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-DBW_HOME=" + tibcoHome.resolve("bw/6.5"), "-DTIBCO_HOME=" + tibcoHome, "-cp",
				System.getProperty("java.class.path"), Main.class.getName()));
		command.addAll(List.of(args));
		return new ProcessBuilder(command);
	}

	private static int freePort() throws IOException {
		try (ServerSocket free = new ServerSocket(0)) {
			return free.getLocalPort();
		}
	}

	/**
	 * i starts at 1, so tries is the number of attempts; with 60 there are up to 59 pauses of 500
	 * ms. Only an IOException is retried and the last one is rethrown; any HTTP status, 404 and
	 * 400 included, is returned to the caller.
	 */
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
		// A new ObjectMapper on each call reads the body into a tree; a body that is not JSON
		// throws.
		return new ObjectMapper().readTree(response.body());
	}

	private static void write(Path path, String text) throws IOException {
		// Parent folders are created first, and an existing file is overwritten.
		Files.createDirectories(path.getParent());
		Files.writeString(path, text);
	}
}
