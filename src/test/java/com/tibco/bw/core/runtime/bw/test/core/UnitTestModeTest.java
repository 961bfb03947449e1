package com.tibco.bw.core.runtime.bw.test.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.core.runtime.bw.test.core.activator.Activator;
import com.tibco.bw.core.runtime.bw.test.core.dto.BWProcessCoverage;
import com.tibco.bw.core.runtime.bw.test.core.dto.CurrentProcess;
import com.tibco.bw.core.runtime.statistics.BWStatisticsEventListener;
import com.tibco.bw.frwk.engine.stats.BWEventChannelImpl;
import com.tibco.bx.api.monitor.BxProcessInfo;
import com.tibco.bx.api.monitor.BxProcessState;
import com.tibco.bx.api.monitor.BxTaskInfo;
import com.tibco.bx.api.monitor.BxTaskState;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.TimeUnit;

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

	private static Framework framework;

	private static BWStatisticsEventListener engine;

	@BeforeAll
	static void startInTestMode() throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("unittest-osgi").toString());
		config.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		config.put("osgi.parentClassloader", "app");
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		BundleContext context = framework.getBundleContext();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			if (entry.matches(".*org\\.apache\\.felix\\.eventadmin-.*\\.jar")) {
				context.installBundle(Path.of(entry).toUri().toString()).start();
			}
		}
		System.setProperty("engine.test.mode", "true");
		try {
			Class.forName(BWUnitTestsEventListener.class.getName()); // reads the mode once, as the engine's bundle loads it
			new Activator().start(context);
		} finally {
			System.clearProperty("engine.test.mode");
		}
		BWEventChannelImpl channel = new BWEventChannelImpl(context.getService(context.getServiceReference(EventAdmin.class)));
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
		BWUnitTestsHelper.getUTManager().initialize();
		run("orders.Other", "Log", BxProcessState.COMPLETING);
		assertFalse(CurrentProcess.INSTANCE.getLatch().await(300, TimeUnit.MILLISECONDS), "another process's end does not end the test case");
		run("orders.Main", "Parse", BxProcessState.COMPLETING);
		assertTrue(CurrentProcess.INSTANCE.getLatch().await(5, TimeUnit.SECONDS));
		assertEquals(0, BWUnitTestsHelper.getUTManager().getTestResult().getProcessFailures());
		awaitCoverage("Parse");
		assertTrue(BWProcessCoverage.INSTANCE.getActivities(new BWProcessCoverage.BWProcess("orders.module", "orders.Main")).contains("Parse"));
	}

	@Test
	void aFaultedJobCountsAsAProcessFailure() throws Exception {
		CurrentProcess.INSTANCE.reset("orders.module", "orders.Main");
		BWUnitTestsHelper.getUTManager().initialize();
		run("orders.Main", "Log", BxProcessState.FAILING);
		assertTrue(CurrentProcess.INSTANCE.getLatch().await(5, TimeUnit.SECONDS));
		assertEquals(1, BWUnitTestsHelper.getUTManager().getTestResult().getProcessFailures());
	}

	private static void run(String processName, String activity, BxProcessState end) {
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
		engine.processInstanceStateChange(process, BxProcessState.STARTING);
		engine.beforeExecution(task);
		engine.afterExecution(task, BxTaskState.COMPLETED);
		engine.processInstanceStateChange(process, end);
	}

	private static void awaitCoverage(String activity) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 5_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			if (BWProcessCoverage.INSTANCE.getActivities(new BWProcessCoverage.BWProcess("orders.module", "orders.Main")) != null
					&& BWProcessCoverage.INSTANCE.getActivities(new BWProcessCoverage.BWProcess("orders.module", "orders.Main")).contains(activity)) {
				return;
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T info(Class<T> type, Map<String, Object> values) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			Object value = values.get(method.getName());
			return value == null && method.getReturnType() == boolean.class ? Boolean.FALSE
					: value == null && method.getReturnType() == long.class ? 0L : value;
		});
	}
}
