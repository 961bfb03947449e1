/*
 * Starts one OSGi framework for the class with the Felix Event Admin bundle, starts the unit-test
 * bundle's activator while the test-mode property is set, and builds the engine's statistics
 * listener over an event channel on that Event Admin. Two tests replay a job's lifecycle calls
 * with proxy info objects; the third runs a module's process through the engine and
 * BWTestCaseRunner. CurrentProcess, BWProcessCoverage and the unit-test manager are shared
 * singletons, so each test resets them before it runs.
 */
package com.tibco.bw.core.runtime.bw.test.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.helper.BWProcessModelHelper;
import com.tibco.bw.core.model.process.resource.BWBPELResourceSetImpl;
import com.tibco.bw.core.runtime.EngineActivityTest;
import com.tibco.bw.core.runtime.bw.test.core.activator.Activator;
import com.tibco.bw.core.runtime.bw.test.core.dto.BWTestCase;
import com.tibco.bw.core.runtime.bw.test.core.dto.BWTestCaseResult;
import com.tibco.bw.core.runtime.bx.BWBxApplicationContext;
import com.tibco.bw.core.runtime.bw.test.core.dto.BWProcessCoverage;
import com.tibco.bw.core.runtime.bw.test.core.dto.CurrentProcess;
import com.tibco.bw.core.runtime.statistics.BWStatisticsEventListener;
import com.tibco.bw.frwk.engine.stats.BWEventChannelImpl;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bx.api.BxExtModuleContext;
import com.tibco.bx.api.monitor.BxProcessInfo;
import com.tibco.bx.api.monitor.BxProcessState;
import com.tibco.bx.api.monitor.BxTaskInfo;
import com.tibco.bx.api.monitor.BxTaskState;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.core.BxSystemImpl;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.osgi.service.event.EventAdmin;

/**
 * A test case's process run in the engine's test mode: the unit-test bundle's activator registers its
 * listener for the audit events, which the engine's statistics listener posts through the event admin;
 * the job's end releases the runner's wait, a fault counts as a process failure, and the activities run
 * are the process's coverage.
 */
class UnitTestModeTest {

	/**
	 * Shared by all tests and stopped once after them.
	 */
	private static Framework framework;

	/**
	 * The statistics listener that turns lifecycle calls into audit events; the tests call it
	 * directly or register it with an engine.
	 */
	private static BWStatisticsEventListener engine;

	@BeforeAll
	static void startInTestMode() throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("unittest-osgi").toString());
		// Boot delegation for every package, together with the parent-loader setting below, lets
		// bundle code load classes from the test's classpath.
		config.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		config.put("osgi.parentClassloader", "app");
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		BundleContext context = framework.getBundleContext();
		// Installs and starts each Event Admin jar found on the class path; the event channel
		// below needs its service.
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			if (entry.matches(".*org\\.apache\\.felix\\.eventadmin-.*\\.jar")) {
				context.installBundle(Path.of(entry).toUri().toString()).start();
			}
		}
		// Set before the listener class is loaded, because it reads the mode at that time.
		System.setProperty("engine.test.mode", "true");
		try {
			Class.forName(BWUnitTestsEventListener.class.getName()); // reads the mode once, as the engine's bundle loads it
			new Activator().start(context);
		} finally {
			// Cleared in finally so later code never sees test mode from this property.
			System.clearProperty("engine.test.mode");
		}
		BWEventChannelImpl channel = new BWEventChannelImpl(context.getService(context.getServiceReference(EventAdmin.class)));
		// Turns on delivery of both process and activity audit events.
		channel.updateEventTypeConunt(new String[] { "com/tibco/audit/ProcessEvent", "com/tibco/audit/ActivityEvent" }, true);
		engine = new BWStatisticsEventListener(channel);
	}

	@AfterAll
	static void stop() throws Exception {
		framework.stop();
		framework.waitForStop(10_000);
	}

	@Test
	void theJobsEndReleasesTheRunnerAndItsActivitiesAreCovered() throws Exception {
		CurrentProcess.INSTANCE.reset("orders.module", "orders.Main");
		// Clears the results and mocks of any earlier test.
		BWUnitTestsHelper.getUTManager().initialize();
		run("orders.Other", "Log", BxProcessState.COMPLETING);
		// The end of a process other than the current one must not release the latch within 300
		// ms.
		assertFalse(CurrentProcess.INSTANCE.getLatch().await(300, TimeUnit.MILLISECONDS), "another process's end does not end the test case");
		run("orders.Main", "Parse", BxProcessState.COMPLETING);
		assertTrue(CurrentProcess.INSTANCE.getLatch().await(5, TimeUnit.SECONDS));
		assertEquals(0, BWUnitTestsHelper.getUTManager().getTestResult().getProcessFailures());
		// Coverage arrives through event delivery, so it is polled before the assertion.
		awaitCoverage("Parse");
		assertTrue(BWProcessCoverage.INSTANCE.getActivities(new BWProcessCoverage.BWProcess("orders.module", "orders.Main")).contains("Parse"));
	}

	@Test
	void aFaultedJobCountsAsAProcessFailure() throws Exception {
		CurrentProcess.INSTANCE.reset("orders.module", "orders.Main");
		BWUnitTestsHelper.getUTManager().initialize();
		// A FAILING end releases the runner and adds one process failure.
		run("orders.Main", "Log", BxProcessState.FAILING);
		assertTrue(CurrentProcess.INSTANCE.getLatch().await(5, TimeUnit.SECONDS));
		assertEquals(1, BWUnitTestsHelper.getUTManager().getTestResult().getProcessFailures());
	}

	@Test
	void aTestCaseRunsTheModulesProcessAndReportsItsAssertion() throws Exception {
		// an engine that runs the process's palette activities through its bridge
		BxSystemImpl system = EngineActivityTest.engine(new EngineActivityTest.Activities());
		// Registering the listener sends this engine's lifecycle events through test mode.
		system.registerEventListener(engine);
		BWUnitTestsHelper.registerTestManager(system);
		BWBxApplicationContext application = new BWBxApplicationContext("orders.application", "1.0", "6.5.0");
		// A proxy module context that answers only getAppContext and getVersion; every other call
		// returns null.
		BxExtModuleContext module = (BxExtModuleContext) Proxy.newProxyInstance(BxExtModuleContext.class.getClassLoader(),
				new Class<?>[] { BxExtModuleContext.class }, (proxy, method, args) -> "getAppContext".equals(method.getName()) ? application
						: "getVersion".equals(method.getName()) ? "1.0.0" : null);
		// the process as the engine reads it, with the general palette loaded: its activities whole, with their configuration
		GeneralActivitiesPackage.eINSTANCE.eClass();
		// The resource is loaded from a classpath file through the engine's BPEL resource set.
		Resource resource = BWBPELResourceSetImpl.newResourceSet().getResource(URI.createURI(
				UnitTestModeTest.class.getResource("/com/tibco/bw/thor/admin/node/orders.module/Processes/orders/Main.bwp").toString()), true);
		org.eclipse.bpel.model.Process process = (org.eclipse.bpel.model.Process) resource.getContents().get(0);
		// The message is computed only on failure, since reading errors.get(0) on an empty list
		// would throw.
		assertTrue(resource.getErrors().isEmpty(), () -> resource.getErrors().get(0).getMessage());
		List<Activity> activities = BWProcessModelHelper.INSTANCE.getProcessActivities(process, BPELPackage.eINSTANCE.getExtensionActivity());
		// Filtering by ExtensionActivity leaves the two palette activities, in process order.
		assertEquals(List.of("Timer", "Log"), activities.stream().map(Activity::getName).collect(Collectors.toList()));
		assertEquals("TimerToLog", activities.get(1).getTargets().getChildren().get(0).getLinkName());
		assertEquals("bw.generalactivities.log", ((BWActivity) ((ActivityExtension) activities.get(1)).getConfig().get(0)).getActivityTypeID());
		// The module is created from the process before its exec module.
		system.createBWModule("orders.module", "1.0.0", List.of(process), module);
		system.createBWExecModule("orders.module", "1.0.0", module);
		// the Log activity's input binding gives it the message "Orders are ready"
		BWTestCaseResult passed = new BWTestCaseRunner(testCase("message = 'Orders are ready'")).runTestCase();
		// A count of 0 means the process's end released the runner's wait.
		assertEquals(0, CurrentProcess.INSTANCE.getLatch().getCount(), "the process's end released the runner");
		assertEquals(1, passed.getAssertionsPassed());
		assertEquals(0, passed.getAssertionsFailed());
		assertEquals(0, passed.getProcessFailures());
		// The same process and binding with a mismatched expected message gives one failed
		// assertion, attributed to Log.
		BWTestCaseResult failed = new BWTestCaseRunner(testCase("message = 'Orders are late'")).runTestCase();
		assertEquals(0, failed.getAssertionsPassed());
		assertEquals(1, failed.getAssertionsFailed());
		assertEquals("Log", failed.getAssertionResults().get(0).getActivityName());
	}

	private static BWTestCase testCase(String assertion) {
		// Application, version, module, version, process and the input "<input/>".
		BWTestCase testCase = new BWTestCase("orders.application", "1.0", "orders.module", "1.0.0", "orders.Main", "<input/>");
		// The assertion is on Log and is written as an XSLT 1.0 expression.
		testCase.getAssertionList().add(new BWTestCase.Assertion("Log", "XSLT10", assertion));
		return testCase;
	}

	private static void run(String processName, String activity, BxProcessState end) {
		// Answers are keyed by method name, and both proxies share the map; for example getName
		// returns the activity name for the task and getProcessName the given process.
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("getAppName", "orders.application");
		values.put("getAppVersion", "1.0");
		values.put("getModuleName", "orders.module");
		values.put("getModuleVersion", "1.0.0");
		values.put("getProcessName", processName);
		values.put("getProcessInstanceId", "1");
		values.put("getJobId", "1");
		values.put("getName", activity);
		BxProcessInfo process = info(BxProcessInfo.class, values);
		BxTaskInfo task = info(BxTaskInfo.class, values);
		// Replays one job in order: process start, the activity's start and completion, then the
		// given end state.
		engine.processInstanceStateChange(process, BxProcessState.STARTING);
		engine.beforeExecution(task);
		engine.afterExecution(task, BxTaskState.COMPLETED);
		engine.processInstanceStateChange(process, end);
	}

	private static void awaitCoverage(String activity) throws InterruptedException {
		// Polls every 20 ms for up to 5 seconds and returns quietly on timeout, leaving the next
		// assertion to fail; the null check covers a process with no coverage entry yet.
		for (long end = System.currentTimeMillis() + 5_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			if (BWProcessCoverage.INSTANCE.getActivities(new BWProcessCoverage.BWProcess("orders.module", "orders.Main")) != null
					&& BWProcessCoverage.INSTANCE.getActivities(new BWProcessCoverage.BWProcess("orders.module", "orders.Main")).contains(activity)) {
				return;
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T info(Class<T> type, Map<String, Object> values) {
		// Returns the mapped value for the called method's name; an unmapped method returning
		// boolean gives false and one returning long gives 0, since null cannot be returned for a
		// primitive, and any other unmapped method gives null.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			Object value = values.get(method.getName());
			return value == null && method.getReturnType() == boolean.class ? Boolean.FALSE
					: value == null && method.getReturnType() == long.class ? 0L : value;
		});
	}
}
