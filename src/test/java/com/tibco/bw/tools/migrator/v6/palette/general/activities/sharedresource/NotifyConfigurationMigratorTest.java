/*
 * context builds a migration context with a newer project folder, a logger, a resource set that
 * reads .xsd files as schemas, and a shared resource context. migrate runs the "sharednotify"
 * migrator for a resource path Resources/OrderShipped.sharednotify with the qualified name
 * "Resources.OrderShipped" and empty configuration properties. The two tests differ in the
 * resource XML: one embeds an element in xsdString, the other refers to an element of a schema it
 * imports. Each test then reads the files written beside the path.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities.sharedresource;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.Bw6xSharedResourceMigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Logger;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * An older Notify Configuration with an embedded element, migrated by the migrator that the general palette's plugin.xml
 * declares for its file extension: the element is written as a schema beside it, under a namespace of its own, and the
 * new notify configuration names that element.
 */
class NotifyConfigurationMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	/**
	 * The older project directory is never set, so only the newer project folder takes part.
	 */
	private static Bw6MigrationContext context(Path dir) {
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setBw6ProjectDir(dir.toString());
		context.setLogger(new Logger());
		context.setResourceSet(new ResourceSetImpl());
		context.getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
		// A fresh shared resource context is created for each migration.
		context.set6xSharedResourceMigrationContext(new Bw6xSharedResourceMigrationContext());
		return context;
	}

	private static void migrate(Bw6MigrationContext context, Path resources, String resource) throws Exception {
		// The .sharednotify file itself is never created; its path only sets the folder and base
		// name, "OrderShipped", of the files the migrator writes. getChildren().next() passes the
		// parsed resource element, not the document.
		Bw5xSharedResourceTypeMigratorRegistry.getInstance().getSharedResourceTypeMigrator("sharednotify").migrateAndWriteResource(context,
				resources.resolve("OrderShipped.sharednotify").toString(), "", "OrderShipped", "Resources.OrderShipped",
				PaletteMigrators.configProps(Map.of()), new DefaultXiParser().parse(new InputSource(new StringReader(resource))).getChildren().next());
	}

	@Test
	void aNotifyConfigurationNamesItsEmbeddedElementWrittenBesideIt(@TempDir Path dir) throws Exception {
		Path resources = Files.createDirectories(dir.resolve("Resources"));
		Bw6MigrationContext context = context(dir);
		// The xsd prefix is declared on BWSharedResource, so the embedded element is parsed with
		// its schema namespace in scope.
		String resource = "<resource><BWSharedResource xmlns:xsd='http://www.w3.org/2001/XMLSchema'><config><xsdString>"
				+ "<xsd:element name='Shipped'><xsd:complexType><xsd:sequence><xsd:element name='orderId' type='xsd:string'/>"
				+ "</xsd:sequence></xsd:complexType></xsd:element></xsdString></config></BWSharedResource></resource>";

		migrate(context, resources, resource);

		String schema = Files.readString(resources.resolve("OrderShipped.xsd"));
		// The regex pulls out the targetNamespace value, and (?s) lets .* cross line breaks. If
		// the attribute were missing, replaceAll would return the whole schema and the startsWith
		// check below would fail.
		String namespace = schema.replaceAll("(?s).*targetNamespace=\"([^\"]*)\".*", "$1");
		assertTrue(namespace.startsWith("http://ns.tibco.com/bw/palette/notifyconfiguration") && schema.contains("name=\"orderId\""), schema);
		String configuration = Files.readString(resources.resolve("OrderShipped.notifyConfigurationResource"));
		// The configuration must name the element by its namespace and local name "Shipped", next
		// to its qualified resource name.
		assertTrue(configuration.contains("Resources.OrderShipped") && configuration.contains(namespace) && configuration.contains("Shipped"),
				configuration);
	}

	@Test
	void aNotifyConfigurationNamesTheElementOfASchemaThatItImports(@TempDir Path dir) throws Exception {
		Path resources = Files.createDirectories(dir.resolve("Resources"));
		// The schema is written at dir/Schemas/Orders.xsd, the project-root path that the import's
		// schemaLocation "/Schemas/Orders.xsd" names.
		Files.writeString(Files.createDirectories(dir.resolve("Schemas")).resolve("Orders.xsd"), "<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema'"
				+ " targetNamespace='urn:orders'><xsd:element name='Shipped' type='xsd:string'/></xsd:schema>");

		// Instead of an embedded element, xsdString refers to "o:Shipped", and the prefix o is
		// bound to the imported namespace "urn:orders".
		migrate(context(dir), resources, "<resource><BWSharedResource xmlns:o='urn:orders'><config><xsdString ref='o:Shipped'/></config>"
				+ "<import namespace='urn:orders' schemaLocation='/Schemas/Orders.xsd'/></BWSharedResource></resource>");

		String configuration = Files.readString(resources.resolve("OrderShipped.notifyConfigurationResource"));
		assertTrue(configuration.contains("urn:orders") && configuration.contains("Shipped"), configuration);
		// A referenced element needs no schema of its own, so no OrderShipped.xsd may appear.
		assertTrue(Files.notExists(resources.resolve("OrderShipped.xsd")));
	}
}
