/*
 * Runs the shared-file migrators that the registry holds for the xsd and dtd extensions over files
 * in a temporary older project, reading each source through a RepoAgent's virtual file and
 * checking what lands in the new project. The schema tests put a MigrationResources in the
 * context's vault, where a namespace-to-locations map names migrated schemas. The DTD test instead
 * gives the context a repository agent and checks the schema written next to the copied DTD.
 */
package com.tibco.bw.tools.migrator.v6.palette.xmltools;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.impl.Bw5xSharedFileMigratorRegistry;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.impl.Bw5MigrationStatsCollector;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Logger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The older project's schemas, as the migration copies them into the new project with the migrator
 * that the palette's plugin.xml declares for them: an import that names no location gets the
 * migrated schema that defines its namespace.
 */
class XmlToolsMigratorTest {

	/** The migration's plug-ins, all loaded as the program holds them (its registries are read once). */
	@BeforeAll
	static void plugins() {
		// All three descriptors are loaded before any registry lookup, since the registries are
		// read once.
		DesignerWorkspace.loadPlugin("com/tibco/bw/migration/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/tools/migrator/v6/palette/wsdl/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/tools/migrator/v6/palette/xmltools/plugin.xml");
	}

	@Test
	void aSchemaIsCopiedAndItsImportWithoutLocationFindsTheSchemaOfItsNamespace(@TempDir Path dir) throws Exception {
		Path bw5 = Files.createDirectories(dir.resolve("Orders/Schemas")).getParent();
		Path bw6 = Files.createDirectories(dir.resolve("Orders6/Schemas")).getParent();
		// The import names urn:common but no schemaLocation, and the Order element's type c:Item
		// comes from that namespace, so the copy needs a location for it.
		Files.writeString(bw5.resolve("Schemas/Order.xsd"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" xmlns:c=\"urn:common\" targetNamespace=\"urn:orders\">"
				+ "<xs:import namespace=\"urn:common\"/><xs:element name=\"Order\" type=\"c:Item\"/></xs:schema>");
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setBw5ProjectDir(bw5.toString());
		context.setBw6ProjectDir(bw6.toString());
		context.setLogger(new Logger());
		context.setProjectMigrationStatsCollector(new Bw5MigrationStatsCollector(bw5.toString()));
		context.setResourceSet(new ResourceSetImpl());
		MigrationResources resources = new MigrationResources();
		// urn:common maps to a set holding one migrated schema,
		// dir/Orders6/Schemas/Common/Item.xsd.
		resources.getSchemaNamespace2Location().put("urn:common", Set.of(bw6.resolve("Schemas/Common/Item.xsd").toString()));
		context.addResourceToVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), resources);

		Bw5xSharedFileMigratorRegistry.getInstance().getSharedFileMigrator("xsd").migrateAndWriteResource(context, bw6.resolve("Schemas/Order.xsd").toString(),
				new RepoAgent(bw5.toFile()).getVFileFactory().get("/Schemas/Order.xsd"));

		String migrated = Files.readString(bw6.resolve("Schemas/Order.xsd"));
		// Worked location: the copy is dir/Orders6/Schemas/Order.xsd, so the schema of urn:common
		// at Schemas/Common/Item.xsd is reached as Common/Item.xsd from the copy's folder.
		assertTrue(migrated.contains("schemaLocation=\"Common/Item.xsd\""), migrated);
		assertTrue(migrated.contains("name=\"Order\""), migrated);
	}

	/** A schema declared as UTF-8 keeps its accented names in the copy: it is read in the charset its declaration names. */
	@Test
	void aUtf8SchemaKeepsItsAccentedCharacters(@TempDir Path dir) throws Exception {
		Path bw5 = Files.createDirectories(dir.resolve("Orders/Schemas")).getParent();
		Path bw6 = Files.createDirectories(dir.resolve("Orders6/Schemas")).getParent();
		// Files.writeString writes UTF-8, matching the declaration, so the é in Café is stored as
		// two UTF-8 bytes.
		Files.writeString(bw5.resolve("Schemas/Menu.xsd"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"urn:menu\"><xs:element name=\"Café\" type=\"xs:string\"/></xs:schema>");
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setBw5ProjectDir(bw5.toString());
		context.setBw6ProjectDir(bw6.toString());
		context.setLogger(new Logger());
		context.setProjectMigrationStatsCollector(new Bw5MigrationStatsCollector(bw5.toString()));
		context.setResourceSet(new ResourceSetImpl());
		// An empty MigrationResources is still put in the vault, so the copy runs with no
		// namespace locations at all.
		context.addResourceToVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), new MigrationResources());

		Bw5xSharedFileMigratorRegistry.getInstance().getSharedFileMigrator("xsd").migrateAndWriteResource(context, bw6.resolve("Schemas/Menu.xsd").toString(),
				new RepoAgent(bw5.toFile()).getVFileFactory().get("/Schemas/Menu.xsd"));

		String migrated = Files.readString(bw6.resolve("Schemas/Menu.xsd"));
		assertTrue(migrated.contains("name=\"Café\""), migrated);
	}

	/**
	 * A DTD is copied, and beside it stands its schema: its elements with their content models and attributes,
	 * xml:lang referred to as the XML namespace's attribute.
	 */
	@Test
	void aDTDGetsTheSchemaOfItsElementsAndAttributes(@TempDir Path dir) throws Exception {
		Path bw5 = Files.createDirectories(dir.resolve("Orders/Schemas")).getParent();
		Path bw6 = Files.createDirectories(dir.resolve("Orders6/Schemas")).getParent();
		// The DTD gives one of each case checked below: a sequence with a plain, a one-or-more and
		// an optional child, a PCDATA element, an EMPTY element, and an attribute list with
		// xml:lang and an enumerated status whose default is new.
		Files.writeString(bw5.resolve("Schemas/order.dtd"), "<!ELEMENT order (id, item+, note?)>\n<!ATTLIST order xml:lang CDATA #IMPLIED"
				+ " status (new|done) \"new\">\n<!ELEMENT id (#PCDATA)>\n<!ELEMENT item (#PCDATA)>\n<!ELEMENT note EMPTY>\n");
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setBw5ProjectDir(bw5.toString());
		context.setBw6ProjectDir(bw6.toString());
		context.setLogger(new Logger());
		// Unlike the schema tests, this context gets a repository agent over the older project and
		// no resource set, stats collector or vault entry.
		context.setRepoAgent(new RepoAgent(bw5.toFile()));

		Bw5xSharedFileMigratorRegistry.getInstance().getSharedFileMigrator("dtd").migrateAndWriteResource(context, bw6.resolve("Schemas/order.dtd").toString(),
				new RepoAgent(bw5.toFile()).getVFileFactory().get("/Schemas/order.dtd"));

		assertTrue(Files.exists(bw6.resolve("Schemas/order.dtd")));
		// The schema takes the DTD's base name with an xsd extension in the same folder, so
		// order.dtd yields Schemas/order.xsd.
		String schema = Files.readString(bw6.resolve("Schemas/order.xsd"));
		// Worked mapping: item+ becomes a reference with maxOccurs unbounded, note? a reference
		// with minOccurs 0, and the PCDATA element id a string-typed element declaration.
		assertTrue(schema.contains("<xsd:element ref=\"item\" maxOccurs=\"unbounded\"/>") && schema.contains("<xsd:element ref=\"note\" minOccurs=\"0\"/>")
				&& schema.contains("<xsd:element name=\"id\" type=\"xsd:string\"/>"), schema);
		// xml:lang becomes a reference to the XML namespace's attribute, and each value of
		// (new|done) becomes an enumeration facet.
		assertTrue(schema.contains("<xsd:attribute ref=\"xml:lang\"/>") && schema.contains("<xsd:enumeration value=\"done\"/>"), schema);
	}
}
