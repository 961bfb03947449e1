/*
 * The test configures a fresh LoggerContext from inline XML through JoranConfigurator and writes
 * four lines to different loggers. It stops the context and then reads the files. APPS sifts by a
 * fileName taken from the logger name, NODE filters what reaches the node's file, and STATS takes
 * only the statistics logger. The %bwlogger conversion word prints the logger name through
 * BWCustomConverter in both file patterns.
 */
package com.tibco.bw.extensions.logback;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;

/**
 * The node's logging extensions as a logback configuration names them: application loggers
 * ("BWApp.#node#.logger") sift into a file per node, with the node part dropped from the logger
 * name; the node's own file takes the rest; the statistics go to an HTML table.
 */
class LogbackExtensionsTest {

	@Test
	void applicationLinesGoToTheirNodesFileAndTheRestToTheNodesOwn(@TempDir Path dir) throws Exception {
		// A LoggerContext of its own keeps this configuration apart from any logging that the test
		// run has set up.
		LoggerContext context = new LoggerContext();
		JoranConfigurator configurator = new JoranConfigurator();
		configurator.setContext(context);
		configurator.doConfigure(new ByteArrayInputStream(("<configuration>"
				+ "<conversionRule conversionWord=\"bwlogger\" converterClass=\"com.tibco.bw.extensions.logback.BWCustomConverter\"/>"
				+ "<appender name=\"APPS\" class=\"ch.qos.logback.classic.sift.SiftingAppender\">"
				+ "<discriminator class=\"com.tibco.bw.extensions.logback.BWLoggerNameDiscriminator\"/>"
				+ "<filter class=\"com.tibco.bw.extensions.logback.BWAppFileAppenderFilter\"/>"
				+ "<sift><appender name=\"FILE-${fileName}\" class=\"ch.qos.logback.core.FileAppender\"><file>" + dir + "/${fileName}.log</file>"
				+ "<encoder><pattern>%bwlogger %msg%n</pattern></encoder></appender></sift></appender>"
				+ "<appender name=\"NODE\" class=\"ch.qos.logback.core.FileAppender\"><file>" + dir + "/bwappnode.log</file>"
				+ "<filter class=\"com.tibco.bw.extensions.logback.BWFileAppenderFilter\"/>"
				+ "<encoder><pattern>%bwlogger %msg%n</pattern></encoder></appender>"
				+ "<appender name=\"STATS\" class=\"ch.qos.logback.core.FileAppender\"><file>" + dir + "/stats.html</file>"
				+ "<encoder class=\"ch.qos.logback.core.encoder.LayoutWrappingEncoder\">"
				+ "<layout class=\"com.tibco.bw.logback.layout.ProcessInstanceStatsHTMLLayout\"/></encoder></appender>"
				+ "<logger name=\"com.tibco.bw.statistics.processinstance\" level=\"INFO\" additivity=\"false\"><appender-ref ref=\"STATS\"/></logger>"
				+ "<root level=\"INFO\"><appender-ref ref=\"APPS\"/><appender-ref ref=\"NODE\"/></root>"
				+ "</configuration>").getBytes(StandardCharsets.UTF_8)));
		// The fileName is node1, the part between the # marks, and %bwlogger prints orders.Main,
		// the name without its BWApp.#node1#. prefix.
		context.getLogger("BWApp.#node1#.orders.Main").info("job done");
		context.getLogger("orders.engine").info("engine started");
		// This name has a #node2# part but no BWApp prefix: node2.log is still made, yet the line
		// never reaches bwappnode.log.
		context.getLogger("other.#node2#.Audit").info("not the node's");
		// Additivity is off for this logger, so the line reaches only STATS; its comma-separated
		// fields become the table's cells.
		context.getLogger("com.tibco.bw.statistics.processinstance").info("orders.app,1.0,<b>,COMPLETED");
		// Stopping the context stops the appenders and closes their files before they are read.
		context.stop();

		assertEquals("orders.Main job done\n", Files.readString(dir.resolve("node1.log")));
		// The node's file keeps the application line and the engine line in the order they were
		// logged; orders.engine has no marker, so it is printed unchanged.
		assertEquals("orders.Main job done\norders.engine engine started\n", Files.readString(dir.resolve("bwappnode.log")));
		assertTrue(Files.exists(dir.resolve("node2.log")));
		String stats = Files.readString(dir.resolve("stats.html"));
		assertTrue(stats.contains("<th>Application Name</th><th>Application Version</th>"), stats);
		// The <b> field arrives escaped, so message text cannot add markup to the table.
		assertTrue(stats.contains("<tr><td>orders.app</td><td>1.0</td><td>&lt;b&gt;</td><td>COMPLETED</td></tr>"), stats);
	}
}
