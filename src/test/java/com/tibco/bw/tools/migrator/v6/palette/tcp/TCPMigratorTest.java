package com.tibco.bw.tools.migrator.v6.palette.tcp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.sharedresource.tcpconnection.model.tcpconnection.TCPConnection;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Logger;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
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
 * extension: the new connection file, read back, holds the older host and port under the package's name.
 */
class TCPMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void aConnectionKeepsItsHostAndPort(@TempDir Path dir) throws Exception {
		Path bw6 = Files.createDirectories(dir.resolve("Orders6/Connections"));
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setBw6ProjectDir(bw6.getParent().toString());
		context.setLogger(new Logger());
		context.setResourceSet(new ResourceSetImpl());

		Bw5xSharedResourceTypeMigratorRegistry.getInstance().getSharedResourceTypeMigrator("sharedtcp").migrateAndWriteResource(context,
				bw6.resolve("Socket.sharedtcp").toString(), "Socket", "Socket", "Connections.Socket",
				PaletteMigrators.configProps(Map.of((byte) 11, "tcp.example", (byte) 12, "5400")),
				new DefaultXiParser().parse(new InputSource(new StringReader("<resource><description>Orders socket</description></resource>"))));

		ResourceSet set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("tcpResource", new JndiResourceFactoryImpl());
		Resource read = set.getResource(URI.createFileURI(bw6.resolve("Socket.tcpResource").toString()), true);
		NamedResource resource = (NamedResource) read.getContents().get(0);
		TCPConnection connection = (TCPConnection) resource.getConfiguration();
		assertEquals("Connections.Socket", resource.getName());
		assertEquals("tcp.example", connection.getHost());
		assertEquals(5400, connection.getPort());
	}
}
