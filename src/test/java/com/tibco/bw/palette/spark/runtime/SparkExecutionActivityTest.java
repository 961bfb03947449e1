package com.tibco.bw.palette.spark.runtime;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.spark.runtime.SparkConnectionResourceFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The Spark palette's session activities in the activity host, on a connection that the Spark shared resource's
 * factory creates, against a small Livy server on this machine that keeps the session it is asked for: it is idle
 * at once, and a statement run in it is available at once.
 */
class SparkExecutionActivityTest {

	@TempDir
	Path dir;

	private HttpServer livy;
	private final List<String> sessionsCreated = new ArrayList<String>();

	@BeforeEach
	void startLivy() throws Exception {
		livy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		livy.createContext("/sessions", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String path = exchange.getRequestURI().getPath();
			if (path.equals("/sessions")) {
				sessionsCreated.add(body);
			}
			answer(exchange, path.contains("/statements")
					? "{\"id\":0,\"state\":\"available\",\"output\":{\"status\":\"ok\",\"execution_count\":0,\"data\":{\"text/plain\":\"3\"}}}"
					: "{\"id\":0,\"kind\":\"spark\",\"log\":\"\",\"state\":\"idle\"}");
		});
		livy.start();
		Bundle module = (Bundle) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "jobs.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		new Activator().start((BundleContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
	}

	@AfterEach
	void stopLivy() {
		livy.stop(0);
	}

	private static void answer(HttpExchange exchange, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String run(String activity, String... configuration) throws Exception {
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "livy");
		config.put(".bundle.name", "jobs.module");
		config.put(".bundle.version", "1.0.0");
		config.put("URL", "http://127.0.0.1:" + livy.getAddress().getPort());
		SparkConnectionResourceFactory factory = new SparkConnectionResourceFactory();
		Object connection = factory.create(new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass())))
				.getResourceReferenceDescriptor().getResource();
		String[] args = new String[configuration.length + 3];
		args[0] = activity;
		args[1] = Files.writeString(dir.resolve("input.xml"), "<input><Configuration><pyFiles>hdfs:///jobs/lib.py</pyFiles>"
				+ "<archives>hdfs:///jobs/env.zip</archives></Configuration></input>").toString();
		args[2] = "SparkConnection=livy";
		System.arraycopy(configuration, 0, args, 3, configuration.length);
		return ActivityHost.run(Map.of("livy", connection), args);
	}

	@Test
	void aSessionCarriesItsPythonFilesAsPythonFiles() throws Exception {
		String output = run(SparkExecutionActivity.class.getName(), "execution=false", "code=1 + 2");

		assertTrue(!output.startsWith("fault"), output);
		assertTrue(sessionsCreated.get(0).contains("\"pyFiles\":[\"hdfs:///jobs/lib.py\"]"), sessionsCreated.get(0));
		assertTrue(sessionsCreated.get(0).contains("\"archives\":[\"hdfs:///jobs/env.zip\"]"), sessionsCreated.get(0));
	}

	@Test
	void anSqlSessionCarriesItsPythonFilesAsPythonFiles() throws Exception {
		String output = run(SparkSQLActivity.class.getName(), "Async=true", "Code=select 1");

		assertTrue(sessionsCreated.get(0).contains("\"pyFiles\":[\"hdfs:///jobs/lib.py\"]"), sessionsCreated.get(0) + output);
		assertTrue(sessionsCreated.get(0).contains("\"archives\":[\"hdfs:///jobs/env.zip\"]"), sessionsCreated.get(0) + output);
	}
}
