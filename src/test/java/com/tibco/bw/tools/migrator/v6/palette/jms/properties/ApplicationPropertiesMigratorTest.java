package com.tibco.bw.tools.migrator.v6.palette.jms.properties;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.plugin.config.impl.ConfigPropsImpl;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Logger;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * An older JMS Application Properties resource, whose configuration no provider reads, migrated by the migrator that
 * the JMS palette's plugin.xml declares for its file extension: a schema beside it, of one type named after the
 * resource, an element a property, required ones at least once, and a char property of a one-character string type.
 */
class ApplicationPropertiesMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void applicationPropertiesBecomeASchemaOfTheirProperties(@TempDir Path dir) throws Exception {
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setLogger(new Logger());
		context.setResourceSet(new ResourceSetImpl());
		context.getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
		String resource = "<BWSharedResource><name>Order Props</name><config><AppProps>"
				+ "<row><PropertyName>orderId</PropertyName><PropertyType>string</PropertyType><Cardinality>required</Cardinality></row>"
				+ "<row><PropertyName>grade</PropertyName><PropertyType>char</PropertyType><Cardinality>optional</Cardinality></row>"
				+ "</AppProps></config></BWSharedResource>";

		Bw5xSharedResourceTypeMigratorRegistry.getInstance().getSharedResourceTypeMigrator("sharedjmsapp").migrateAndWriteResource(context,
				dir.resolve("OrderProps.sharedjmsapp").toString(), "OrderProps", "OrderProps", "OrderProps", new ConfigPropsImpl(null),
				new DefaultXiParser().parse(new InputSource(new StringReader(resource))));

		String schema = Files.readString(dir.resolve("OrderProps.xsd")).replaceAll("\\s+", " ");
		assertTrue(schema.contains("targetNamespace=\"http://ns.tibco.com/jms/appProp/OrderProps\"") && schema.contains("complexType name=\"OrderProps\""), schema);
		assertTrue(schema.contains("minOccurs=\"1\" name=\"orderId\" type=\"xsd:string\""), schema);
		assertTrue(schema.contains("<xsd:simpleType name=\"Character\"> <xsd:restriction base=\"xsd:string\"> <xsd:length value=\"1\"/>")
				&& schema.contains("minOccurs=\"0\" name=\"grade\" type=\"tns:Character\""), schema);
	}
}
