/*
 * Starts an embedded OSGi framework and registers a LoggerConfigurationManagerImpl as a service.
 * Utils then sets up the process-instance statistics logger twice, with one record logged after
 * each setup. The CSV file must then hold each record exactly once, and the logger's level must
 * read INFO. Afterwards the logger's appenders are detached and the framework is stopped.
 */
package com.tibco.bw.thor.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;

import com.tibco.bw.frwk.engine.stats.util.Utils;
import com.tibco.bw.thor.runtime.api.LoggerConfigurationManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.slf4j.LoggerFactory;

/** The node's logging configuration, as the statistics subscribers set up their CSV files through it. */
class LoggerConfigurationManagerImplTest {

	@Test
	void theStatisticsLoggerWritesItsRecordsToItsFileOnce(@TempDir Path dir) throws Exception {
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next()
				.newFramework(Map.of(Constants.FRAMEWORK_STORAGE, dir.resolve("osgi").toString()));
		framework.start();
		// The statistics logger starts switched off, so the INFO level read at the end must come
		// from the setup calls.
		String name = "com.tibco.bw.statistics.processinstance";
		((LoggerContext) LoggerFactory.getILoggerFactory()).getLogger(name).setLevel(Level.OFF);
		Path csv = dir.resolve("stats/processstats.csv");
		try {
			BundleContext context = framework.getBundleContext();
			context.registerService(LoggerConfigurationManager.class, new LoggerConfigurationManagerImpl(), null);
			// the first subscriber of each kind sets the file up; a later one finds the appender there
			for (int i = 0; i < 2; i++) {
				Utils.createDefaultStatsLoggerConfiguration(context, name, csv.toString(), "PROCESSINSTANCESTATSAPPENDER");
				// This child logger inherits the appender of the statistics logger by name, so its
				// record lands in the CSV file.
				LoggerFactory.getLogger(name + ".orders.application.1.2").info("orders.application,1.2,orders.Main," + i);
			}
			// Two lines, not three, show that the second setup did not attach a second appender
			// that would write the second record twice.
			assertEquals(List.of("orders.application,1.2,orders.Main,0", "orders.application,1.2,orders.Main,1"), Files.readAllLines(csv));
			// A fresh instance reads the level, so the level is held in the logging context rather
			// than in the registered instance.
			assertEquals("INFO", new LoggerConfigurationManagerImpl().getLoggerConfiguration(name).getLogLevel());
		} finally {
			((LoggerContext) LoggerFactory.getILoggerFactory()).getLogger(name).detachAndStopAllAppenders();
			framework.stop();
			// waitForStop allows the framework up to 10 000 ms to shut down.
			framework.waitForStop(10_000);
		}
	}
}
