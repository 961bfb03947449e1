/*
 * Boots an OSGi framework with Felix Config Admin, Event Admin and the Jetty HTTP service taken
 * from the class path. It adds the engine's statistics bundle, a subscriber manager over a proxy
 * engine, a proxy deployer and the monitor bundle. Tests then feed engine monitor events straight
 * into the statistics listener and read them back through HTTP pages or console commands. The
 * framework starts once for all tests. engineListener is their shared state: each test turns
 * collection on, waits for the listener to appear, then turns collection off and waits for it to
 * go, so the next test starts with none.
 */
package com.tibco.bw.thor.management.monitor.node;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.core.runtime.api.BWEventChannel;
import com.tibco.bw.core.runtime.statistics.BWStatisticsEventListener;
import com.tibco.bw.frwk.api.BWEventSubscriberManager;
import com.tibco.bw.frwk.engine.stats.BWEventSubscriberManagerImpl;
import com.tibco.bw.frwk.engine.stats.commands.StatisticsGoGoCommands;
import com.tibco.bw.thor.management.model.node.Application;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.monitor.Activator;
import com.tibco.bw.thor.runtime.api.ApplicationAdmin;
import com.tibco.bw.thor.runtime.api.DeploymentAdmin;
import com.tibco.bx.api.monitor.BxProcessInfo;
import com.tibco.bx.api.monitor.BxProcessState;
import com.tibco.bx.api.monitor.BxTaskInfo;
import com.tibco.bx.api.monitor.BxTaskState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.osgi.service.cm.Configuration;
import org.osgi.service.cm.ConfigurationAdmin;
import org.osgi.service.component.ComponentContext;
import org.osgi.service.event.EventAdmin;

/**
 * The node's monitoring pages (767_monitor) on the engine's statistics (063_stats, 051_statistics), in an
 * OSGi framework with the HTTP service, Config Admin and Event Admin: the engine's monitor events go to
 * the statistics listener that the engine registers once a subscriber asks for them, and come back
 * through the pages.
 */
class MonitoringResourceTest {

	/**
	 * These are static because BeforeAll starts the framework once and every test shares it.
	 */
	private static Framework framework;
	private static BundleContext context;
	/**
	 * This is the prefix of every monitor page; it ends in a slash so send can append
	 * application/version/page.
	 */
	private static String base;
	/** The listener that the engine has registered for its monitor events, null while none is. */
	private static volatile BWStatisticsEventListener engineListener;
	private static final HttpClient client = HttpClient.newHttpClient();

	@BeforeAll
	static void startNode() throws Exception {
		int port;
		// Port 0 lets the system pick a free port, and the socket closes at once so the HTTP
		// service can bind the same number.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		Path storage = Files.createTempDirectory("monitor-osgi");
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, storage.toString());
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		// Delegating every package to the application class loader lets bundles load the engine
		// and test classes straight from the class path, which the proxies below rely on.
		config.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		config.put("osgi.parentClassloader", "app");
		// The servlet API from the class path, as the node's bw.ini gives it to the HTTP service.
		config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA,
				"javax.servlet;javax.servlet.http;javax.servlet.annotation;javax.servlet.descriptor;version=3.1");
		// This declares the Java Servlet contract at 3.1 so bundles that require it resolve
		// against the servlet packages exported just above.
		config.put(Constants.FRAMEWORK_SYSTEMCAPABILITIES_EXTRA, "osgi.contract;osgi.contract=JavaServlet;version:Version=3.1");
		config.put("org.osgi.service.http.port", String.valueOf(port));
		config.put("org.osgi.service.http.host", "127.0.0.1");
		// The first FrameworkFactory that ServiceLoader finds on the class path supplies the
		// framework.
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		context = framework.getBundleContext();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			// Only jars named like the Felix configadmin, eventadmin and http.jetty bundles are
			// installed, and each is started right away, in class path order.
			if (entry.matches(".*org\\.apache\\.felix\\.(configadmin|eventadmin|http\\.jetty)-.*\\.jar")) {
				context.installBundle(Path.of(entry).toUri().toString()).start();
			}
		}
		// The engine: it registers a statistics listener on the event channel when asked, as BWEngineImpl does.
		BWEngine engine = (BWEngine) Proxy.newProxyInstance(BWEngine.class.getClassLoader(), new Class<?>[] { BWEngine.class },
				(proxy, method, args) -> {
					// Only these three methods have behavior, and any other engine call answers
					// null.
					switch (method.getName()) {
					case "isEventListenerEnabled":
						// The engine reports itself enabled exactly while engineListener is set.
						return engineListener != null;
					case "enableEventListener":
						// The listener is built on the channel the manager passes in, and storing
						// it here is what the tests wait for.
						engineListener = new BWStatisticsEventListener((BWEventChannel) args[0]);
						return null;
					case "disableEventListener":
						engineListener = null;
						return null;
					default:
						return null;
					}
				});
		// The engine's statistics bundle, and its subscriber manager component as declarative services wire it.
		new com.tibco.bw.frwk.engine.stats.Activator().start(context);
		BWEventSubscriberManagerImpl manager = new BWEventSubscriberManagerImpl();
		// The setters run before activate, the order declarative services use, so the engine and
		// Event Admin are in place when the component activates.
		manager.setBWEngine(engine);
		manager.setEventAdmin(context.getService(context.getServiceReference(EventAdmin.class)));
		// The component context proxy answers getBundleContext with the framework's context and
		// null for any other call.
		manager.activate((ComponentContext) Proxy.newProxyInstance(ComponentContext.class.getClassLoader(),
				new Class<?>[] { ComponentContext.class }, (proxy, method, args) -> "getBundleContext".equals(method.getName()) ? context : null));
		context.registerService(BWEventSubscriberManager.class, manager, null);
		// The node's deployer, with the running applications (the node's own deploying is tested with the node).
		context.registerService(DeploymentAdmin.class, (DeploymentAdmin) Proxy.newProxyInstance(DeploymentAdmin.class.getClassLoader(),
				new Class<?>[] { DeploymentAdmin.class }, (proxy, method, args) -> "getApplicationAdmins".equals(method.getName()) ? List.of(running("console.application", "1.0"))
						: "getApplicationAdmin".equals(method.getName()) && ((String) args[0]).endsWith(".application")
								? running((String) args[0], (String) args[1]) : null), null);
		new Activator().start(context);
		base = "http://127.0.0.1:" + port + Activator.CONTEXT_ROOT + "/monitor.json/";
		// Polling one application's page until it stops answering 404 waits for the HTTP service
		// to publish the monitor resources.
		await("the monitoring pages", () -> send("GET", "orders.application/1.2/processstat").statusCode() != 404);
	}

	@AfterAll
	static void stopNode() throws Exception {
		framework.stop();
		// This waits up to ten seconds for the framework to finish stopping.
		framework.waitForStop(10_000);
	}

	@Test
	void processStatisticsEnabledOnThePageAreCollectedAndReadBack() throws Exception {
		// POST on instrumentationstat starts collection for the application and answers 204; the
		// engine's listener may appear later, hence the wait.
		assertEquals(204, send("POST", "stats.application/1.0/instrumentationstat").statusCode());
		await("the engine's statistics listener", () -> engineListener != null);
		runJob("stats.application", "p1", BxTaskState.COMPLETED);

		// The page is polled until the job shows as completed, since the statistics may reach it
		// after runJob returns.
		JsonNode process = awaitJson("stats.application/1.0/processstat", json -> json.path("processInfoList").path(0).path("completed").asLong() == 1)
				.path("processInfoList").path(0);
		assertEquals("orders.Main", process.path("processName").asText());
		assertEquals(1, process.path("created").asLong());
		// 5 is the getEvalTime that every proxy in runJob answers.
		assertEquals(5, process.path("totalExecutionTime").asLong());
		JsonNode activity = awaitJson("stats.application/1.0/activitystat", json -> json.path("activityInfoList").size() == 1)
				.path("activityInfoList").path(0);
		assertEquals("Log", activity.path("activityName").asText());
		// Each job runs one Log activity, so one job gives one execution.
		assertEquals(1, activity.path("executed").asLong());

		// Stopping the collection removes the only subscriber, so the engine's listener goes too.
		assertEquals(204, send("DELETE", "stats.application/1.0/instrumentationstat").statusCode());
		await("the listener removed", () -> engineListener == null);
	}

	@Test
	void theMonitoringPageCountsTheJobsOfARunningApplication() throws Exception {
		// The engine's configurator asks for the node's job metrics when the engine starts.
		ConfigurationAdmin configAdmin = context.getService(context.getServiceReference(ConfigurationAdmin.class));
		Hashtable<String, Object> metrics = new Hashtable<String, Object>();
		metrics.put("name", "Main");
		// A factory configuration under com.tibco.bw.stat.appnode named Main turns collection on
		// without any page call, and deleting it below removes the listener again.
		Configuration configuration = configAdmin.createFactoryConfiguration("com.tibco.bw.stat.appnode", null);
		configuration.update(metrics);
		await("the engine's statistics listener", () -> engineListener != null);

		runJob("jobs.application", "j1", BxTaskState.COMPLETED);
		// j1 completes and j2 is left running, so the pages read 2 created and 1 running.
		runJob("jobs.application", "j2", null);
		await("two jobs created", () -> "2".equals(send("GET", "jobs.application/1.0/createdjobscount").body()));
		assertEquals("1", send("GET", "jobs.application/1.0/runningjobscount").body());
		// other.application is found by the deployer but ran no jobs, so it counts 0. unknown does
		// not end in .application, so the deployer returns null and the page answers 404.
		assertEquals("0", send("GET", "other.application/1.0/createdjobscount").body());
		assertEquals(404, send("GET", "unknown/1.0/createdjobscount").statusCode());
		configuration.delete();
		await("the listener removed", () -> engineListener == null);
	}

	@Test
	void processStatisticsStartedOnTheConsoleArePrintedByIt() throws Exception {
		StatisticsGoGoCommands commands = new StatisticsGoGoCommands();
		// The commands are activated on the same framework context that holds the services
		// registered in startNode.
		commands.activate(context);
		// startpsc prints its confirmation rather than returning it, so console captures
		// System.out to read it.
		assertTrue(console(() -> commands.startpsc("console.application", "1.0"))
				.contains("statistics collection is started for the application [console.application] with version [1.0]"));
		await("the engine's statistics listener", () -> engineListener != null);
		runJob("console.application", "c1", BxTaskState.COMPLETED);
		// lpis is retried until the completed count shows, as the statistics may arrive after
		// runJob returns.
		await("the printed statistics", () -> console(() -> commands.lpis("1.0", "", "console.application"))
				.contains("Total ProcessInstance Completed:1"));
		String printed = console(() -> commands.lpis("1.0", "", "console.application"));
		assertTrue(printed.contains("Process Name:orders.Main") && printed.contains("Total Execution Time(in milliseconds):5"), printed);
		// other.application is absent from the listed applications, and the command refuses it
		// with this exception message.
		Exception notDeployed = assertThrows(Exception.class, () -> commands.startpsc("other.application", "1.0"));
		assertEquals("No matching application found on the appnode. Ensure that application is deployed.", notDeployed.getMessage());

		// stoppsc also runs inside console, so whatever it prints is captured and dropped.
		console(() -> commands.stoppsc("console.application", "1.0"));
		await("the listener removed", () -> engineListener == null);
	}

	private interface Command {
		void run() throws Exception;
	}

	/** What a console command prints. */
	private static synchronized String console(Command command) throws Exception {
		// The real stream is put back in finally even when the command throws; the method is
		// synchronized so two captures never swap System.out over each other.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			command.run();
		} finally {
			System.setOut(out);
		}
		// The capture is decoded with the same UTF-8 charset its PrintStream was built with.
		return printed.toString("UTF-8");
	}

	/** The engine's events for one job of process orders.Main with one Log activity; a null end leaves it running. */
	private static void runJob(String appName, String jobId, BxTaskState end) {
		// Each key is a getter name the info proxies answer. The same map serves both process and
		// task, so both report the same application, process and instance id. getName gives the
		// activity Log, and getEvalTime gives 5.
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("getAppName", appName);
		values.put("getAppVersion", "1.0");
		values.put("getModuleName", "orders.module");
		values.put("getModuleVersion", "1.0.0");
		values.put("getProcessName", "orders.Main");
		values.put("getProcessInstanceId", jobId);
		values.put("getJobId", jobId);
		values.put("getName", "Log");
		values.put("getEvalTime", 5L);
		BxProcessInfo process = info(BxProcessInfo.class, values);
		BxTaskInfo task = info(BxTaskInfo.class, values);
		// The listener is read once into a local so all four events reach the same one; it must
		// already be set, so tests wait for it first.
		BWStatisticsEventListener listener = engineListener;
		// The events follow a job's order: process starting, activity before and after, then
		// process completing. With a null end only the first two are sent, so the job counts as
		// created and still running.
		listener.processInstanceStateChange(process, BxProcessState.STARTING);
		listener.beforeExecution(task);
		if (end != null) {
			listener.afterExecution(task, end);
			listener.processInstanceStateChange(process, BxProcessState.COMPLETING);
		}
	}

	private static ApplicationAdmin running(String name, String version) {
		ApplicationRuntimeState state = new ApplicationRuntimeState();
		state.setApplicationRuntimeState(ApplicationRuntimeState.ApplicationRuntimeStates.Running);
		Application application = new Application(name, version, state, null);
		// toDTO is the only call the proxy answers, with an Application in the Running state; any
		// other call gives null.
		return (ApplicationAdmin) Proxy.newProxyInstance(ApplicationAdmin.class.getClassLoader(), new Class<?>[] { ApplicationAdmin.class },
				(proxy, method, args) -> "toDTO".equals(method.getName()) ? application : null);
	}

	@SuppressWarnings("unchecked")
	private static <T> T info(Class<T> type, Map<String, Object> values) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			Object value = values.get(method.getName());
			// Getters missing from the map answer false for a boolean return and 0 for a long,
			// since null cannot be unboxed to those types; any other missing getter answers null.
			return value == null && method.getReturnType() == boolean.class ? Boolean.FALSE
					: value == null && method.getReturnType() == long.class ? 0L : value;
		});
	}

	private static HttpResponse<String> send(String method, String path) throws Exception {
		// Every request carries a JSON content type and an empty body, whatever its method.
		HttpRequest request = HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "application/json")
				.method(method, HttpRequest.BodyPublishers.noBody()).build();
		return client.send(request, HttpResponse.BodyHandlers.ofString());
	}

	private static JsonNode awaitJson(String path, Predicate<JsonNode> done) throws Exception {
		JsonNode json = null;
		// This polls every 50 ms for up to 30 seconds, and an answer other than 200 counts as no
		// JSON yet.
		for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			HttpResponse<String> response = send("GET", path);
			json = response.statusCode() == 200 ? new ObjectMapper().readTree(response.body()) : null;
			if (json != null && done.test(json)) {
				return json;
			}
		}
		// assertNotNull on null always fails, with a message naming the path and the last JSON
		// seen, so the return below is never reached.
		assertNotNull(null, "no answer from " + path + ", last: " + json);
		return json;
	}

	private interface Condition {
		boolean holds() throws Exception;
	}

	private static void await(String what, Condition condition) throws Exception {
		// This polls the same way, every 50 ms for 30 seconds; an exception from the condition
		// ends the wait at once and propagates.
		for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			if (condition.holds()) {
				return;
			}
		}
		throw new AssertionError("timed out waiting for " + what);
	}
}
