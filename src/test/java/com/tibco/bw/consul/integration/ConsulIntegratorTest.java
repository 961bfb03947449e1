package com.tibco.bw.consul.integration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;
import org.osgi.service.event.EventHandler;

import com.tibco.bw.platformservices.servicediscovery.api.ServiceClientConfig;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceDiscovery;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceInfo;
import com.tibco.bw.platformservices.servicediscovery.api.exceptions.ServiceNotFoundException;
import com.tibco.bw.runtime.host.ConsulRegistry;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;

/**
 * Service discovery through Consul, as the application node runs it: the integrator is activated with
 * CONSUL_SERVER_URL in its environment (so in a JVM of its own), registers the named HTTP connectors
 * when an application runs and deregisters them when it stops.
 */
public class ConsulIntegratorTest {

	@TempDir
	Path dir;

	@Test
	void aRunningApplicationsServiceIsFoundAndGoneOnceItStops() throws Exception {
		try (ConsulRegistry consul = new ConsulRegistry()) {
			String out = node(consul.url(), dir, Node.class);
			assertTrue(out.contains("found 127.0.0.1:18080"), out);
			assertTrue(out.contains("stopped: No matching Service [orders] found in the Consul Registry"), out);
			assertTrue(out.contains("unnamed: No matching Service [null]"), out);
			assertFalse(consul.isRegistered("127.0.0.1-orders"));
		}
	}

	@Test
	void aChangedKeyIsPublishedAsAModulePropertyUntilTrackingStops() throws Exception {
		Files.writeString(dir.resolve("keys.properties"), "orders.level=//orders.module//LogLevel\n");
		try (ConsulRegistry consul = new ConsulRegistry()) {
			String out = node(consul.url(), dir, KeyNode.class);
			assertTrue(out.contains("updated orders.module LogLevel DEBUG"), out);
			// Stopping ends the trackers once their waiting query returns.
			assertTrue(out.contains("trackers ended true"), out);
		}
	}

	/** Runs the class's main in a JVM whose environment names the registry, as the node's would. */
	public static String node(String registryUrl, Path dir, Class<?> main) throws Exception {
		Path out = dir.resolve("node.txt");
		ProcessBuilder builder = new ProcessBuilder(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), main.getName()));
		builder.environment().put("CONSUL_SERVER_URL", registryUrl);
		builder.environment().put("EUREKA_SERVER_URL", registryUrl);
		builder.environment().put("DOCKER_LOCAL_HOST_IP", "127.0.0.1");
		builder.environment().put("DOCKER_LOCAL_HOST_PORT", "18080");
		// The key trackers read keys.properties in HOME and the keys under the profile's folder.
		builder.environment().put("HOME", dir.toString());
		builder.environment().put("APP_CONFIG_PROFILE", "dev");
		Process process = builder.redirectErrorStream(true).redirectOutput(out.toFile()).start();
		if (!process.waitFor(60, TimeUnit.SECONDS)) {
			process.destroyForcibly().waitFor();
		}
		assertEquals(0, process.exitValue(), Files.readString(out));
		return Files.readString(out);
	}

	/** The node's side: the framework, the integrator as the component runtime activates it, one HTTP connector. */
	public static class Node {
		public static void main(String[] args) throws Exception {
			BundleContext context = context();
			ConsulIntegrator integrator = new ConsulIntegrator();
			integrator.activate(context);
			context.registerService(HttpConnector.class, connector("orders", 8080), null);
			System.out.println(discover(context, integrator, "orders"));
			System.exit(0);
		}
	}

	/** The node's side of key tracking: the value of a listed key changes while it is tracked, then tracking stops. */
	public static class KeyNode {
		public static void main(String[] args) throws Exception {
			ConsulIntegrator integrator = new ConsulIntegrator();
			integrator.activate(context());
			BlockingQueue<Event> events = new LinkedBlockingQueue<Event>();
			integrator.setEventAdminService((EventAdmin) Proxy.newProxyInstance(EventAdmin.class.getClassLoader(),
					new Class<?>[] { EventAdmin.class }, (proxy, method, a) -> events.add((Event) a[0])));
			put("dev/orders.level", "INFO");
			integrator.startTrackingConsulKeyUpdates();
			// The tracker first reads the key's index, so the value is set again until a change is heard.
			Event event = null;
			for (int i = 0; event == null && i < 50; i++) {
				put("dev/orders.level", "DEBUG");
				event = events.poll(200, TimeUnit.MILLISECONDS);
			}
			@SuppressWarnings("unchecked")
			Map<String, String> data = ((List<Map<String, String>>) event.getProperty("eventData")).get(0);
			System.out.println("updated " + data.get("moduleName") + " " + data.get("modulePropertyName") + " " + data.get("modulePropertyValue"));
			ExecutorService trackers = integrator.execServeice;
			integrator.stoptrackingConsulKeyUpdates();
			System.out.println("trackers ended " + trackers.awaitTermination(10, TimeUnit.SECONDS));
			System.exit(0);
		}

		static void put(String key, String value) throws Exception {
			HttpURLConnection connection = (HttpURLConnection) new URL(System.getenv("CONSUL_SERVER_URL") + "/v1/kv/" + key).openConnection();
			connection.setRequestMethod("PUT");
			connection.setDoOutput(true);
			connection.getOutputStream().write(value.getBytes(StandardCharsets.UTF_8));
			assertEquals(200, connection.getResponseCode());
			connection.disconnect();
		}
	}

	/** Runs the application, finds the service, stops the application and looks again; also a lookup with no name. */
	public static String discover(BundleContext context, EventHandler integrator, String name) throws Exception {
		integrator.handleEvent(state("Running"));
		ServiceDiscovery discovery = context.getService(context.getServiceReference(ServiceDiscovery.class));
		ServiceClientConfig config = new ServiceClientConfig();
		config.setServiceName(name);
		ServiceInfo info = discovery.getServiceInfo(config);
		String result = "found " + info.getIP() + ":" + info.getPort() + "\n";
		integrator.handleEvent(state("Stopped"));
		try {
			discovery.getServiceInfo(config);
		} catch (ServiceNotFoundException e) {
			result += "stopped: " + e.getMessage() + "\n";
		}
		try {
			discovery.getServiceInfo(new ServiceClientConfig());
		} catch (ServiceNotFoundException e) {
			result += "unnamed: " + e.getMessage() + "\n";
		}
		return result;
	}

	public static BundleContext context() throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("node").toString());
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		return framework.getBundleContext();
	}

	/** An HTTP connector whose configuration names the service. */
	public static HttpConnector connector(String serviceName, int port) {
		Hashtable<String, Object> configuration = new Hashtable<String, Object>();
		configuration.put("svcRegServiceName", serviceName);
		configuration.put("port", port);
		return (HttpConnector) Proxy.newProxyInstance(HttpConnector.class.getClassLoader(), new Class<?>[] { HttpConnector.class },
				(proxy, method, args) -> method.getName().equals("getConfiguration") ? configuration : null);
	}

	public static Event state(String state) {
		ApplicationRuntimeState appState = new ApplicationRuntimeState();
		appState.setName("orders.application");
		appState.setVersion("1.0");
		appState.setApplicationRuntimeState(ApplicationRuntimeState.ApplicationRuntimeStates.valueOf(state));
		return new Event("com/tibco/bw/runtime/AppStateChangedEvent", Map.of("state", appState));
	}
}
