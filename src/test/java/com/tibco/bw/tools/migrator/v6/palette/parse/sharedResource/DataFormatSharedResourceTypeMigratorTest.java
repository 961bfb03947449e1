package com.tibco.bw.tools.migrator.v6.palette.parse.sharedResource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * An older data format with its schema inline, migrated by the migrator that the parse palette's plugin.xml
 * declares for its file extension: the new data format keeps its type and separator, its schema is written
 * beside it, and each field of the schema takes its offsets (a field that the older offsets leave out takes 0 to 0).
 */
class DataFormatSharedResourceTypeMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void aDataFormatKeepsItsSchemaAndFieldOffsets(@TempDir Path dir) throws Exception {
		// Creates Resources under the new project root "Orders6"; the repo agent below is rooted
		// at the older "Orders", which is never created.
		Path bw6 = Files.createDirectories(dir.resolve("Orders6/Resources"));
		Bw6MigrationContext context = PaletteMigrators.processContext();
		context.setBw6ProjectDir(bw6.getParent().toString());
		context.setRepoAgent(new RepoAgent(dir.resolve("Orders").toFile()));
		context.setResourceSet(new ResourceSetImpl());
		// The inline schema defines element Order with two string fields, id and qty.
		String resource = "<BWSharedResource><config><DataFormat><xsd:element xmlns:xsd='http://www.w3.org/2001/XMLSchema' name='Order'>"
				+ "<xsd:complexType><xsd:sequence><xsd:element name='id' type='xsd:string'/><xsd:element name='qty' type='xsd:string'/>"
				+ "</xsd:sequence></xsd:complexType></xsd:element></DataFormat></config></BWSharedResource>";

		// The offsets list holds one property set, for id only (0 to 6), so qty has no offsets of
		// its own.
		Bw5xSharedResourceTypeMigratorRegistry.getInstance().getSharedResourceTypeMigrator("sharedparse").migrateAndWriteResource(context,
				bw6.resolve("OrderFormat.sharedparse").toString(), "OrderFormat", "OrderFormat", "Resources.OrderFormat",
				PaletteMigrators.configProps(Map.of((byte) 11, "Fixed format", (byte) 12, ",", (byte) 16,
						List.of(PaletteMigrators.configProps(Map.of((byte) 18, "id", (byte) 19, "0", (byte) 20, "6"))))),
				new DefaultXiParser().parse(new InputSource(new StringReader(resource))));

		ResourceSetImpl set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("dataFormatResource", new JndiResourceFactoryImpl());
		// A fresh resource set with the JNDI factory mapped to the extension reads the written
		// file from disk, and the data format is the configuration of its named resource.
		DataFormat format = (DataFormat) ((NamedResource) set.getResource(URI.createFileURI(bw6.resolve("OrderFormat.dataFormatResource")
				.toString()), true).getContents().get(0)).getConfiguration();
		// Fields are joined one per line: id keeps (0,6), and qty, absent from the offsets list,
		// takes (0,0).
		assertEquals("Fixed format , id(0,6)\nqty(0,0)", format.getFormatType() + " " + format.getColSeparator() + " " + format.getFieldOffsetsStr());
		// The data format points at the inline schema's top element by qualified name.
		assertEquals("Order", format.getSchemaElementQName().getLocalPart());
		// The inline schema is written to its own file named after the resource, and it keeps the
		// qty field.
		assertTrue(Files.readString(bw6.resolve("OrderFormat.xsd")).contains("name=\"qty\""));
	}
}
