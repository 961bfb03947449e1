/*
 * Builds an engine (BxSystemImpl) whose extension registry sends BWActivity configuration elements
 * to a BWBxActivityBridgeImpl backed by the Activities manager, which makes a LogActivity for
 * every activity and a TimerEventSource for every event source. One test runs a Log template
 * twice, one starts a run-once timer starter inside an OSGi framework and waits on a queue for the
 * job it starts, and one empties the manager to get a fault. Log output is caught by a logback
 * ListAppender attached to the root logger and read after it is detached.
 */
package com.tibco.bw.core.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.bwext.BwextFactory;
import com.tibco.bw.core.runtime.api.BWActivityManager;
import com.tibco.bw.core.runtime.bx.BWBxActivityBridgeImpl;
import com.tibco.bw.core.runtime.bx.BWBxApplicationContext;
import com.tibco.bw.core.runtime.bx.BWBxEngineContext;
import com.tibco.bw.core.runtime.support.crypto.CryptoServiceImpl;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesFactory;
import com.tibco.bw.palette.generalactivities.runtime.LogActivity;
import com.tibco.bw.runtime.Activity;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bx.api.BxExtAppContext;
import com.tibco.bx.api.BxExtModuleContext;
import com.tibco.bx.core.BxActivityTemplate;
import com.tibco.bx.core.BxStarter;
import com.tibco.bx.core.BxSystemImpl;
import com.tibco.bx.core.ExtensionEntry;
import com.tibco.bx.plugin.ActivityFault;
import com.tibco.bx.plugin.ConfigurationDetails;

import com.tibco.bw.palette.generalactivities.model.Timer;
import com.tibco.bw.palette.generalactivities.runtime.TimerEventSource;
import com.tibco.bw.platformservices.scheduler.SchedulerAbstractFactory;
import com.tibco.bw.platformservices.scheduler.impl.SchedulerAbstractFactoryImpl;
import com.tibco.neo.exception.BaseException;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Date;
import java.util.ServiceLoader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.ecore.EObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.osgi.framework.Bundle;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

/**
 * An activity of a process run by the engine: the engine hands its BWActivity elements to the
 * bridge that BWEngineImpl registers, which creates the palette's activity through the activity
 * manager, configures it (BWActivityConfigurator) and runs it in the engine's contexts
 * (ActivityContextImpl, ProcessContextImpl).
 */
public class EngineActivityTest {

	/** The activity manager's part that declarative services play: activities made by their class. */
	public static class Activities implements BWActivityManager<Object> {
		/**
		 * Activities created so far, keyed by the name the bridge passes; the tests read its size
		 * and clear it to check how the bridge finds activities.
		 */
		final Map<String, Activity<Object>> activities = new HashMap<String, Activity<Object>>();

		public String getName() {
			return "test";
		}

		public Activity<Object> getActivity(String name) {
			return activities.get(name);
		}

		@SuppressWarnings("unchecked")
		public Activity<Object> createActivity(String name, BWActivity model, ActivityContext<Object> context) {
			Activity<Object> activity = (Activity<Object>) (Activity<?>) new LogActivity<Object>();
			activities.put(name, activity);
			return activity;
		}

		public void deleteActivity(String name) {
			activities.remove(name);
		}

		/**
		 * Event sources created so far, keyed by name, read back by getEventSource.
		 */
		final Map<String, EventSource<Object>> starters = new HashMap<String, EventSource<Object>>();

		public EventSource<Object> getEventSource(String name) {
			return starters.get(name);
		}

		@SuppressWarnings("unchecked")
		public EventSource<Object> createEventSource(String name, BWActivity model, EventSourceContext<Object> context) throws BaseException {
			try {
				TimerEventSource<Object> timer = new TimerEventSource<Object>();
				// declarative services bind the engine's scheduler service
				Method bind = TimerEventSource.class.getDeclaredMethod("setScheduler", SchedulerAbstractFactory.class);
				bind.setAccessible(true);
				bind.invoke(timer, new SchedulerAbstractFactoryImpl());
				starters.put(name, timer);
				return timer;
			} catch (ReflectiveOperationException e) {
				throw new BaseException(e);
			}
		}

		public void deleteEventSource(String name) {
		}
	}

	/**
	 * Module context shared by the tests: its application is "orders.application" version 1.2 at
	 * module version 1.0.0, and it gives no bundle, properties or schema resolver.
	 */
	public static final BxExtModuleContext MODULE = new BxExtModuleContext() {
		final BxExtAppContext application = new BWBxApplicationContext("orders.application", "1.2", "6.5.0");

		public Bundle getBundle() {
			return null;
		}

		public ClassLoader getClassLoader() {
			// The loader of this anonymous class, which is the test's class loader.
			return getClass().getClassLoader();
		}

		public String getVersion() {
			return "1.0.0";
		}

		public BxExtAppContext getAppContext() {
			return application;
		}

		public <B> B getProperty(Class<B> type, String name) {
			return null;
		}

		public <B> B getProperty(Class<B> type, String name, String process, Integer version) {
			return null;
		}

		public String getProperty(PropertyType type, String name) {
			return null;
		}

		public Object getSchemaResolver() {
			return null;
		}
	};

	/**
	 * Configuration for a Log activity whose palette model has no values set, so the message and
	 * level come only from the input.
	 */
	private static ConfigurationDetails log() {
		return details("bw.generalactivities.log", GeneralActivitiesFactory.eINSTANCE.createLog());
	}

	/**
	 * Wraps the palette model in an EMFProperty named "config" inside a Configuration on a
	 * BWActivity of the given type, and hands that BWActivity out as the configuration with no
	 * policy references or governed types.
	 */
	public static ConfigurationDetails details(String type, EObject model) {
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setName("config");
		property.setValue(model);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		BWActivity activity = BwextFactory.eINSTANCE.createBWActivity();
		activity.setActivityTypeID(type);
		activity.setActivityConfig(configuration);
		return new ConfigurationDetails() {
			public EObject getConfig() {
				return activity;
			}

			public List<String> getPolicyRefs() {
				return Collections.emptyList();
			}

			public List<String> getGovernedObjectTypes() {
				return Collections.emptyList();
			}
		};
	}

	/**
	 * Parsing is namespace aware so elements have local names; the root element of the parsed
	 * document is returned.
	 */
	public static Element input(String xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
	}

	/**
	 * The system is started before the bridge is registered; the entry is keyed by the bwext
	 * namespace and the local name "BWActivity", which is how the engine routes activities with
	 * that configuration element to the bridge.
	 */
	public static BxSystemImpl engine(Activities activities) {
		BWActivityBridgeContext<Object> bridgeContext = new BWActivityBridgeContext<Object>(activities);
		bridgeContext.setCryptoService(new CryptoServiceImpl());
		BxSystemImpl system = new BxSystemImpl(new BWBxEngineContext());
		system.startSystem();
		ExtensionEntry entry = new ExtensionEntry(system.getExtensionRegistry());
		entry.setExtension(new BWBxActivityBridgeImpl<Object>(bridgeContext));
		entry.setLocalName("BWActivity");
		entry.setNamespaceURI("http://tns.tibco.com/bw/model/core/bwext");
		system.getExtensionRegistry().register(entry.getNamespaceURI(), entry.getLocalName(), entry);
		return system;
	}

	@Test
	void aProcessLogsItsMessageThroughTheEnginesBridge() throws Exception {
		Activities activities = new Activities();
		BxSystemImpl system = engine(activities);
		// The cast holds only when logback is the SLF4J binding on the classpath.
		Logger root = (Logger) LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME);
		ListAppender<ILoggingEvent> appender = new ListAppender<ILoggingEvent>();
		appender.start();
		root.addAppender(appender);
		// The same variables map is used by both runs, so it collects what the activity leaves
		// there.
		Map<String, Object> variables = new HashMap<String, Object>();
		try {
			BxActivityTemplate template = new BxActivityTemplate(MODULE, "orders.module", "orders.Main", "Log", new HashMap<String, Object>());
			for (String message : new String[] { "order 7 received", "order 8 received" }) {
				// Each run returns null; the logLevel element "warn" sets the level of the logged
				// message.
				assertNull(system.runActivity(template, log(), "job1", input("<input><message>" + message
						+ "</message><logLevel>warn</logLevel></input>"), variables, new HashMap<String, Serializable>()));
			}
		} finally {
			// Detached in finally so a failing run does not leave the appender on the root logger
			// for later tests.
			root.detachAppender(appender);
		}
		// the template's activity is made and configured once, then runs for each job
		assertEquals(1, activities.activities.size());
		// Only the first message's level is checked; both runs used "warn".
		assertTrue(appender.list.stream().anyMatch(e -> e.getLevel() == Level.WARN && e.getFormattedMessage().startsWith("order 7 received")),
				appender.list.toString());
		assertTrue(appender.list.stream().anyMatch(e -> e.getFormattedMessage().startsWith("order 8 received")), appender.list.toString());
		// The run leaves an entry keyed by the template's activity name, "Log".
		assertTrue(variables.containsKey("Log"));
	}

	@Test
	void aTimerStartsAJobThatLogsTheProcessMessage(@TempDir Path dir) throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		// Framework storage goes to the test's temporary directory, so no state is kept between
		// runs.
		config.put(Constants.FRAMEWORK_STORAGE, dir.toString());
		// Takes the first FrameworkFactory found on the classpath; with none, next() throws.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		// The palette's activator is started by hand with the framework's bundle context.
		new com.tibco.bw.palette.generalactivities.runtime.Activator().start(framework.getBundleContext());
		Activities activities = new Activities();
		BxSystemImpl system = engine(activities);
		Timer timer = GeneralActivitiesFactory.eINSTANCE.createTimer();
		// Run once with a start time of now, so the timer fires a single job soon after it starts.
		timer.setRunOnce(true);
		timer.setStartTime(new Date());
		BxActivityTemplate log = new BxActivityTemplate(MODULE, "orders.module", "orders.Main", "Log", new HashMap<String, Object>());
		// Hands the job's result from the timer's thread to the test thread.
		BlockingQueue<String> jobs = new LinkedBlockingQueue<String>();
		Logger root = (Logger) LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME);
		ListAppender<ILoggingEvent> appender = new ListAppender<ILoggingEvent>();
		appender.start();
		root.addAppender(appender);
		// Stays null if starting fails, so the finally block stops only a started starter.
		BxStarter starter = null;
		try {
			// the process: on the timer's event, the Log activity logs a message with the time that it fired
			starter = system.startProcessStarter(new BxActivityTemplate(MODULE, "orders.module", "orders.Main", "Timer",
					new HashMap<String, Object>()), details("bw.generalactivities.timer", timer), (output, event) -> {
						// The output's "Now" element is put into the Log message; any exception is
						// queued as text, so the test fails with that text instead of waiting for
						// the timeout.
						try {
							String now = ((Element) output).getElementsByTagName("Now").item(0).getTextContent();
							system.runActivity(log, log(), "job", input("<input><message>orders ready at " + now + "</message></input>"),
									new HashMap<String, Object>(), new HashMap<String, Serializable>());
							jobs.add(now);
						} catch (Exception e) {
							jobs.add(e.toString());
						}
					});
			// Waits up to 10 seconds and gets null if the job never reported.
			String fired = jobs.poll(10, TimeUnit.SECONDS);
			assertTrue(fired != null && !fired.contains("Exception"), String.valueOf(fired));
			// other threads still log to the root logger: the list is read once nothing appends to it
			root.detachAppender(appender);
			// The message must be the text with the fired time followed by a period; for a fired
			// time T the expected start is "orders ready at T.".
			assertTrue(appender.list.stream().anyMatch(e -> e.getFormattedMessage().startsWith("orders ready at " + fired + ".")), appender.list.toString());
		} finally {
			// Repeats the detach for paths that failed before the earlier one.
			root.detachAppender(appender);
			if (starter != null) {
				starter.stop();
			}
			// Waits up to 10 seconds for the framework to finish stopping.
			framework.stop();
			framework.waitForStop(10_000);
		}
	}

	@Test
	void anActivityThatTheManagerDoesNotHoldFaults() throws Exception {
		Activities activities = new Activities();
		BxSystemImpl system = engine(activities);
		BxActivityTemplate template = new BxActivityTemplate(MODULE, "orders.module", "orders.Main", "Log", new HashMap<String, Object>());
		// The first run makes the template's activity in the manager.
		system.runActivity(template, log(), "job1", input("<input><message>once</message></input>"), new HashMap<String, Object>(),
				new HashMap<String, Serializable>());
		// Emptying the map means the second run on the same template finds no activity under its
		// name.
		activities.activities.clear();
		ActivityFault fault = assertThrows(ActivityFault.class, () -> system.runActivity(template, log(), "job2",
				input("<input><message>twice</message></input>"), new HashMap<String, Object>(), new HashMap<String, Serializable>()));
		// The fault's cause has to be a BWCoreException, and the cause is printed when it is not.
		assertTrue(fault.getCause() instanceof BWCoreException, String.valueOf(fault.getCause()));
	}
}
