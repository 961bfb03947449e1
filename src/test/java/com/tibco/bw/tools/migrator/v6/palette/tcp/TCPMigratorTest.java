/*
 * Runs the TCP palette's activity migrators and its connection resource migrator. The migrate
 * helper runs each activity with a fresh process context, a report built from its config, and
 * values keyed by byte id. The receiver and the wait resolve their connection from an older
 * .sharedtcp file in the directory held by the bw.repo.dir system property, which the test sets
 * and then restores. The connection test writes a .tcpResource into a temporary project and reads
 * it back with a separate EMF resource set.
 */
package com.tibco.bw.tools.migrator.v6.palette.tcp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.palette.tcp.model.tcpPalette.ReadTCPData;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPCloseConnection;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPOpenConnection;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPReceiver;
import com.tibco.bw.palette.tcp.model.tcpPalette.WaitforTCPRequest;
import com.tibco.bw.sharedresource.tcpconnection.model.tcpconnection.TCPConnection;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Logger;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * An older TCP connection, migrated by the migrator that the palette's plugin.xml declares for its file
 * extension: the new connection file, read back, holds the older host and port under the package's name; and the
 * palette's older activities, migrated by the migrators it declares for their types.
 */
class TCPMigratorTest {

	@BeforeAll
	static void plugins() {
		// Runs once before both tests, ahead of every registry lookup they make.
		PaletteMigrators.load();
	}

	/**
	 * The five other older activities, each migrated by the migrator declared for its type, with its values at the ids
	 * of 417_config's tcp interfaces; the receiver and the wait take host, port and name lookup from the older connection
	 * that their configuration names, read from the project.
	 */
	@Test
	void theOtherActivitiesKeepTheirValues(@TempDir Path dir) throws Exception {
		// The older connection at Connections/Socket.sharedtcp under the temporary directory gives
		// host tcp.example, port 5400 and DNS lookup true.
		Files.writeString(Files.createDirectories(dir.resolve("Connections")).resolve("Socket.sharedtcp"),
				"<BWSharedResource><name>Socket</name><config><Host>tcp.example</Host><Port>5400</Port><enableDNSLookup>true</enableDNSLookup></config></BWSharedResource>");
		// The previous value is saved so the finally block can restore it, or clear the property
		// if it was unset. Without that, later tests in the same JVM would resolve against a
		// deleted temporary directory.
		String repo = System.getProperty("bw.repo.dir");
		System.setProperty("bw.repo.dir", dir.toString());
		try {
			// The same config, naming the connection path, is reused for the open activity, the
			// receiver and the wait.
			String connection = "<config><tcpConnection>/Connections/Socket.sharedtcp</tcpConnection></config>";
			TCPOpenConnection open = (TCPOpenConnection) migrate("ae.activities.TCPOpenConnection", connection,
					Map.of((byte) 11, "/Connections/Socket.sharedtcp", (byte) 12, "local.example"));
			// The open activity's connection becomes the property name Connections_Socket, derived
			// from /Connections/Socket.sharedtcp, and its local host is local.example.
			assertEquals(List.of("Connections_Socket", "local.example"), List.of(open.getTcpConnection(), open.getLocalHost()));
			// The close activity gets no values. The cast fails if the migrator returns any other
			// model type.
			assertNotNull((TCPCloseConnection) migrate("ae.activities.TCPCloseConnection", "<config/>", Map.of()));
			ReadTCPData read = (ReadTCPData) migrate("ae.activities.TCPRead", "<config/>", Map.of((byte) 11, "Text", (byte) 14, "UTF-8", (byte) 16, "64",
					(byte) 17, "5000"));
			// The strings 64 and 5000 come back as ints, so the expected list mixes strings and
			// numbers.
			assertEquals(List.of("Text", "UTF-8", 64, 5000), List.of(read.getType(), read.getEncoding(), read.getBytesToRead(), read.getTimeout()));
			// Host and port are not in the values map, so they must come from the connection file
			// that the config names.
			TCPReceiver receiver = (TCPReceiver) migrate("ae.activities.TCPEventSource", connection, Map.of((byte) 14, true));
			assertEquals(List.of("tcp.example", 5400, true, true), List.of(receiver.getHost(), receiver.getPort(), receiver.isEnableDNSLookup(), receiver.isKeepAlive()));
			// The wait's event key $Start/order and timeout 60000 stay strings, unlike the read
			// activity's numbers.
			WaitforTCPRequest wait = (WaitforTCPRequest) migrate("ae.activities.TCPSignalIn", connection, Map.of((byte) 12, "$Start/order", (byte) 13, "60000",
					(byte) 14, true));
			assertEquals(List.of("tcp.example", 5400, "$Start/order", "60000", true),
					List.of(wait.getHost(), wait.getPort(), wait.getCandidateEventKey(), wait.getEventTimeout(), wait.isKeepAlive()));
		} finally {
			// A null saved value means the property was unset before the test, so it is cleared
			// instead of being set to null, which System.setProperty rejects.
			if (repo == null) {
				System.clearProperty("bw.repo.dir");
			} else {
				System.setProperty("bw.repo.dir", repo);
			}
		}
	}

	/**
	 * Each call builds a new process context and a new report for an activity named Order, so
	 * process variables added by one migration never carry over to the next.
	 */
	private static Object migrate(String type, String config, Map<Byte, Object> values) throws Exception {
		return Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator(type).migrateActivity(PaletteMigrators.processContext(),
				PaletteMigrators.configProps(values), PaletteMigrators.report(type, "Order", config));
	}

	@Test
	void aConnectionKeepsItsHostAndPort(@TempDir Path dir) throws Exception {
		// The BW6 project folder is Orders6. The resource is written into its Connections folder.
		Path bw6 = Files.createDirectories(dir.resolve("Orders6/Connections"));
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setBw6ProjectDir(bw6.getParent().toString());
		context.setLogger(new Logger());
		context.setResourceSet(new ResourceSetImpl());

		// The port arrives as the string 5400 and is expected back as the int 5400.
		Bw5xSharedResourceTypeMigratorRegistry.getInstance().getSharedResourceTypeMigrator("sharedtcp").migrateAndWriteResource(context,
				bw6.resolve("Socket.sharedtcp").toString(), "Socket", "Socket", "Connections.Socket",
				PaletteMigrators.configProps(Map.of((byte) 11, "tcp.example", (byte) 12, "5400")),
				new DefaultXiParser().parse(new InputSource(new StringReader("<resource><description>Orders socket</description></resource>"))));

		ResourceSet set = new ResourceSetImpl();
		// The tcpResource extension is mapped to the JNDI resource factory so the written file is
		// loaded from disk into a fresh resource set.
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("tcpResource", new JndiResourceFactoryImpl());
		Resource read = set.getResource(URI.createFileURI(bw6.resolve("Socket.tcpResource").toString()), true);
		NamedResource resource = (NamedResource) read.getContents().get(0);
		TCPConnection connection = (TCPConnection) resource.getConfiguration();
		// The named resource takes the qualified name Connections.Socket passed to the migrator,
		// not the short name Socket.
		assertEquals("Connections.Socket", resource.getName());
		assertEquals("tcp.example", connection.getHost());
		assertEquals(5400, connection.getPort());
	}
}
