/*
 * Builds a home folder for the agent: product and logging files, plus a bwagent.ini that points at
 * a database and at an ActiveMQ broker run inside the test JVM. It then launches the agent as a
 * separate JVM and waits until its REST API answers. get and bwadmin reach that running agent, get
 * over HTTP and bwadmin by launching the admin command line as another JVM on the same home.
 * restartBroker lets a test break the agent's messaging connection, and close kills the agent
 * process, then stops the broker.
 */
package com.tibco.bw.thor.admin.agent;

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

import org.apache.activemq.broker.BrokerService;

/**
 * An embedded message broker on a free loopback port, a home folder whose bwagent.ini names it
 * and a database, and the agent ("startagent -nt") started on them as its own program. The admin
 * command line runs on the same home, in enterprise mode.
 */
public class AgentOnDatabase implements AutoCloseable {

	/**
	 * The command's exit code, and everything it printed with standard error merged in.
	 */
	public record Result(int exit, String out) {
	}

	private BrokerService broker;
	private final String brokerUrl;
	private final Path tibcoHome;
	private final Path bwHome;
	private final Process agent;
	public final String api;

	public AgentOnDatabase(Path tibcoHome, String driver, String url, String user, String password) throws Exception {
		this.tibcoHome = tibcoHome;
		// Every file written below goes under this bw/6.5 folder, and child JVMs receive it as
		// BW_HOME.
		bwHome = tibcoHome.resolve("bw/6.5");
		// The broker URL is fixed once, so a restart binds the same port again.
		brokerUrl = "tcp://127.0.0.1:" + freePort();
		startBroker();
		int httpPort = freePort();
		api = "http://127.0.0.1:" + httpPort + "/bw/v1";
		write("system/lib/bw.ini", "product.name=Integration platform\nproduct.version=6.5.0\nproduct.build=001\n");
		write("bin/bwagent-logback.xml", "<configuration><root level=\"OFF\"/></configuration>\n");
		write("bin/bwadmin-logback.xml", "<configuration><root level=\"OFF\"/></configuration>\n");
		write("config/bwagent.ini", "bw.admin.mode=enterprise\nbw.agent.memberName=agentA\nbw.agent.networkName=net1\n"
				+ "bw.agent.http.host=127.0.0.1\nbw.agent.http.port=" + httpPort + "\n"
				+ "bw.appnode.agent.http.communication.port=" + freePort() + "\n"
				+ "bw.agent.technology.type=dbems\nbw.agent.technology.dbems.db.driver=" + driver + "\n"
				+ "bw.agent.technology.dbems.db.connectionURL=" + url + "\n"
				+ "bw.agent.technology.dbems.db.userName=" + user + "\nbw.agent.technology.dbems.db.password=" + password + "\n"
				+ "bw.agent.technology.dbems.ems.serverUrl=" + brokerUrl + "\nbw.agent.technology.dbems.ems.reconnection.interval=500\n");
		Files.createDirectories(bwHome.resolve("domains"));
		// Output goes to agent.txt, which becomes the exception message if the agent never comes
		// up.
		agent = java(Main.class.getName(), "startagent", "-nt").redirectOutput(tibcoHome.resolve("agent.txt").toFile())
				.redirectErrorStream(true).start();
		HttpClient http = HttpClient.newHttpClient();
		// Polls GET /domains every 500 ms. Any HTTP response, whatever its status, counts as up;
		// only an IOException means not yet. Once i passes 120 (122 failed attempts, about a
		// minute) or the process has exited, close stops the agent and broker and the agent's log
		// is thrown.
		for (int i = 0;; i++) {
			try {
				http.send(HttpRequest.newBuilder(URI.create(api + "/domains")).build(), HttpResponse.BodyHandlers.discarding());
				return;
			} catch (IOException notYet) {
				if (i > 120 || !agent.isAlive()) {
					close();
					throw new IllegalStateException("agent not up: " + Files.readString(tibcoHome.resolve("agent.txt")));
				}
				Thread.sleep(500);
			}
		}
	}

	private void startBroker() throws Exception {
		broker = new BrokerService();
		// Non-persistent and without JMX, so no message store or MBeans outlive the run; the
		// single connector listens on brokerUrl.
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.addConnector(brokerUrl);
		broker.start();
	}

	/** Stops the message broker and starts a new one at the same address. */
	public void restartBroker() throws Exception {
		broker.stop();
		// Waiting for a full stop lets the old connector release the port before the new broker
		// binds the same URL.
		broker.waitUntilStopped();
		startBroker();
	}

	public HttpResponse<String> get(String path) throws Exception {
		// A new client on each call, with a 30-second request timeout; the body is read as a
		// string.
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(api + path)).timeout(Duration.ofSeconds(30)).build(),
				HttpResponse.BodyHandlers.ofString());
	}

	public Result bwadmin(String... args) throws Exception {
		// Every call overwrites the same bwadmin.txt, and the file is read into the Result before
		// the method returns.
		Path out = tibcoHome.resolve("bwadmin.txt");
		// Output goes to a file rather than a pipe, so the command cannot stall on a full pipe
		// while waitFor blocks until it exits.
		Process p = java("com.tibco.bw.thor.admin.cli.Main", args).redirectOutput(out.toFile()).redirectErrorStream(true).start();
		int exit = p.waitFor();
		return new Result(exit, Files.readString(out));
	}

	private ProcessBuilder java(String main, String... args) {
		// Child JVMs use this JVM's java binary and classpath, with BW_HOME and TIBCO_HOME given
		// as system properties before the main class; the program arguments follow it.
		List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-DBW_HOME=" + bwHome, "-DTIBCO_HOME=" + tibcoHome, "-cp", System.getProperty("java.class.path"), main));
		cmd.addAll(List.of(args));
		return new ProcessBuilder(cmd);
	}

	private void write(String relative, String text) throws IOException {
		Path p = bwHome.resolve(relative);
		Files.createDirectories(p.getParent());
		Files.writeString(p, text);
	}

	private static int freePort() throws IOException {
		// Port 0 makes the OS pick a free port; it is read, then released when the socket closes,
		// so a child process can bind it.
		try (ServerSocket free = new ServerSocket(0)) {
			return free.getLocalPort();
		}
	}

	@Override
	public void close() throws Exception {
		// The agent is killed and waited for, so it has exited before the broker it connects to
		// stops.
		agent.destroyForcibly().waitFor();
		broker.stop();
	}
}
