package com.tibco.bw.tools.migrator.v6.palette.java;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.palette.java.model.java.JavaToXML;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.Activator;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.swt.widgets.Display;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An older Java To XML activity, migrated by the migrator that the Java palette's plugin.xml declares for its type: the
 * class it names, and the schema of that class generated into the project's Schemas folder and listed among the
 * migration's schemas. The migration runs in the designer (its platform up, with JDT's plug-in), as the migration wizard
 * runs it.
 */
@Tag("designer-platform")
class JavaToXmlActivityMigratorTest {

	/** The class that the activity turns into XML. */
	public static class Order {

		private String id;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}
	}

	@BeforeAll
	static void plugins() throws Exception {
		DesignerWorkbench.start(Activator.class, Display.getDefault());
		PaletteMigrators.load();
	}

	@Test
	void javaToXmlGeneratesTheSchemaOfItsClass(@TempDir Path dir) throws Exception {
		Path bw6 = Files.createDirectories(dir.resolve("Orders"));
		DesignerWorkspace.project(bw6.toFile());
		Bw6MigrationContext context = PaletteMigrators.processContext();
		context.setBw6ProjectDir(bw6.toString());
		context.setRepoAgent(new RepoAgent(bw6.toFile()));
		context.setResourceSet(new ResourceSetImpl());
		context.getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
		MigrationResources resources = new MigrationResources();
		context.addResourceToVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), resources);

		JavaToXML javaToXml = (JavaToXML) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("ae.activities.JavaToXmlActivity")
				.migrateActivity(context, PaletteMigrators.configProps(Map.of((byte) 0, "OrderToXml", (byte) 12, Order.class.getName())), null);

		assertEquals(Order.class.getName(), javaToXml.getClassName());
		Path schema = bw6.resolve("Schemas/" + Order.class.getName() + ".xsd");
		String xsd = Files.readString(schema);
		assertTrue(xsd.contains("complexType name=\"order\"") && xsd.contains("name=\"id\""), xsd);
		assertTrue(resources.getSchemas().contains(schema.toString()), resources.getSchemas().toString());
	}
}
