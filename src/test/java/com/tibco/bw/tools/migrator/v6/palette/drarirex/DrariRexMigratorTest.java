/*
 * Covers the shared-resource migrator registered under "adpsft8" and its palette's XSD reader. The
 * connection tests build a context over temporary older and new project folders, run the migrator
 * with a byte-keyed ConfigProps, and read the written connection file. When the older project
 * holds adapter2plugin.json, the server from that file replaces the server and port in the
 * configuration. Without a server or port, the written file contains no text null. The last test
 * parses a schema with XSDReadParse and walks the Node tree it returns.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Logger;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.xsd.util.Node;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.xsd.util.XSDReadParse;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * An older PeopleSoft adapter configuration, migrated by the migrator that the palette's plugin.xml declares for its
 * file extension: the new connection keeps the older login, and takes the application server that the project's
 * adapter2plugin.json gives in place of the older server and port.
 */
class DrariRexMigratorTest {

	@BeforeAll
	static void plugins() {
		// Registers the migrators once, before the registry is queried.
		PaletteMigrators.load();
	}

	@Test
	void theConnectionKeepsItsLoginAndTakesTheJsonFilesServer(@TempDir Path dir) throws Exception {
		Path bw5 = Files.createDirectories(dir.resolve("HR"));
		Path bw6 = Files.createDirectories(dir.resolve("HR6/Connections"));
		// The file sits at the root of the older project folder, with ApplicationServer nested
		// under adapter2plugin, plugin, the plugin's name, sharedresource and drarirexConnection.
		Files.writeString(bw5.resolve("adapter2plugin.json"), "{\"adapter2plugin\": {\"plugin\": {\"bwpluginpeoplesoft\": {\"sharedresource\": "
				+ "{\"drarirexConnection\": {\"ApplicationServer\": \"//ps2.example:9100\"}}}}}}");
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setBw5ProjectDir(bw5.toString());
		context.setBw6ProjectDir(bw6.getParent().toString());
		context.setLogger(new Logger());
		context.setResourceSet(new ResourceSetImpl());

		// The configuration also gives its own server and port, so the assertion below shows that
		// the JSON value takes their place.
		Bw5xSharedResourceTypeMigratorRegistry.getInstance().getSharedResourceTypeMigrator("adpsft8").migrateAndWriteResource(context,
				bw6.resolve("HR.adpsft8").toString(), "HR", "HR", "Connections.HR",
				PaletteMigrators.configProps(Map.of((byte) 11, "//ps.example", (byte) 12, "9000", (byte) 13, "PSADMIN")),
				new DefaultXiParser().parse(new InputSource(new StringReader("<resource><description>HR</description></resource>"))));

		// The connection file is named after the resource name HR, with the drariRexResource
		// extension.
		String connection = Files.readString(bw6.resolve("HR.drariRexResource"));
		// The older server must be absent, so it is neither merged into the JSON value nor kept
		// beside it.
		assertTrue(connection.contains("//ps2.example:9100") && !connection.contains("//ps.example"), connection);
		assertTrue(connection.contains("PSADMIN"), connection);
	}

	@Test
	void aConnectionWithoutServerOrPortStoresNoServer(@TempDir Path dir) throws Exception {
		Path bw6 = Files.createDirectories(dir.resolve("HR6/Connections"));
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		// No adapter2plugin.json is written into this older project folder, so nothing supplies a
		// server.
		context.setBw5ProjectDir(Files.createDirectories(dir.resolve("HR")).toString());
		context.setBw6ProjectDir(bw6.getParent().toString());
		context.setLogger(new Logger());
		context.setResourceSet(new ResourceSetImpl());

		// Only entry 13, the login PSADMIN, is given; no server or port is passed.
		Bw5xSharedResourceTypeMigratorRegistry.getInstance().getSharedResourceTypeMigrator("adpsft8").migrateAndWriteResource(context,
				bw6.resolve("HR.adpsft8").toString(), "HR", "HR", "Connections.HR", PaletteMigrators.configProps(Map.of((byte) 13, "PSADMIN")),
				new DefaultXiParser().parse(new InputSource(new StringReader("<resource><description>HR</description></resource>"))));

		String connection = Files.readString(bw6.resolve("HR.drariRexResource"));
		// The file must not contain the text null, so a missing server or port is not written out
		// as that word.
		assertTrue(connection.contains("PSADMIN") && !connection.contains("null"), connection);
	}

	@Test
	void anAnnotatedKeysElementOfANamedTypeThatContainsItselfGivesItsFields(@TempDir Path dir) throws Exception {
		// KeysType contains a Child element of its own type, so the parse has to end despite the
		// recursion; the Keys element also carries an annotation.
		Path xsd = Files.writeString(dir.resolve("CI.xsd"), "<schema xmlns='http://www.w3.org/2001/XMLSchema' xmlns:t='urn:t' targetNamespace='urn:t'>"
				+ "<element name='Keys' type='t:KeysType'><annotation><documentation>keys</documentation></annotation></element>"
				+ "<complexType name='KeysType'><sequence><element name='EMPLID' type='string'/><element name='Child' type='t:KeysType' minOccurs='0'/></sequence></complexType>"
				+ "</schema>");

		// The first complex node of the parsed schema is the Keys element.
		Node keys = new XSDReadParse(xsd.toString()).parse().getComplexList().get(0);
		assertEquals("EMPLID", keys.getSimpleList().get(0).getName());
		// The recursive Child is listed as a complex field of Keys, after the simple field EMPLID.
		assertEquals("Child", keys.getComplexList().get(0).getName());
	}
}
