/*
 * Runs the "sharedvariable" migrator on an older resource whose xsdString holds a whole schema,
 * with a configuration that includes a literal initial value for the element "Orders". The
 * context's newer project directory and its designer workspace project point to the same folder,
 * so the migrator writes the schema there. The module's shared variable entry is then read back
 * through the project. The test checks the namespace found in the written schema against the
 * variable's type and initial value.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities.sharedresource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.core.design.project.core.util.BWModuleSharedVariablesHelper;
import com.tibco.bw.core.model.msv.ModuleSharedVariable;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Logger;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * An older shared variable with an embedded schema and a literal initial value, migrated by the migrator that
 * the general palette's plugin.xml declares for its file extension: its schema is written beside it under a
 * namespace of its own, and the module's file of shared variables holds the variable, of that schema's element,
 * its initial value in that namespace.
 */
class SharedVariableMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void aSharedVariableJoinsTheModulesVariablesWithItsSchema(@TempDir Path dir) throws Exception {
		// The resource path sits in Orders6/Shared, and Orders6 is the project root.
		Path bw6 = Files.createDirectories(dir.resolve("Orders6/Shared"));
		// The project must exist in the workspace before migration, because the variable is read
		// back from it by qualified name.
		IProject project = DesignerWorkspace.project(bw6.getParent().toFile());
		Bw6MigrationContext context = new Bw6MigrationContext(null);
		context.setBw6ProjectDir(bw6.getParent().toString());
		context.setProject(project);
		context.setLogger(new Logger());
		context.setResourceSet(new ResourceSetImpl());
		context.getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
		String resource = "<resource><BWSharedResource><config><xsdString><xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema'>"
				+ "<xsd:element name='Orders'><xsd:complexType><xsd:sequence><xsd:element name='count' type='xsd:int'/></xsd:sequence>"
				+ "</xsd:complexType></xsd:element></xsd:schema></xsdString></config></BWSharedResource></resource>";

		// The file name "Order Count" has a blank, while the qualified name "Shared.OrderCount"
		// has none; the initial value XML carries no namespace.
		Bw5xSharedResourceTypeMigratorRegistry.getInstance().getSharedResourceTypeMigrator("sharedvariable").migrateAndWriteResource(context,
				bw6.resolve("Order Count.sharedvariable").toString(), "", "Order Count", "Shared.OrderCount",
				PaletteMigrators.configProps(Map.of((byte) 12, true, (byte) 14, "byData", (byte) 16, "<Orders><count>5</count></Orders>")),
				new DefaultXiParser().parse(new InputSource(new StringReader(resource))).getChildren().next());

		// The schema's file name drops the blank: "Order Count" becomes OrderCount.xsd.
		String schema = Files.readString(bw6.resolve("OrderCount.xsd"));
		// The same targetNamespace extraction as elsewhere: if no match is found, the whole schema
		// is returned and the prefix check fails.
		String namespace = schema.replaceAll("(?s).*targetNamespace=\"([^\"]*)\".*", "$1");
		assertTrue(namespace.startsWith("http://tns.tibco.com/bw/model/core/moduleSV/"), schema);
		ModuleSharedVariable variable = BWModuleSharedVariablesHelper.INSTANCE.getModuleSharedVariable(project, "Shared.OrderCount");
		// The type is the element "Orders" written as a QName string in the form {namespace}local
		// name.
		assertEquals("{" + namespace + "}Orders", variable.getType());
		assertTrue(variable.isPersistenceMode());
		assertEquals(BWModuleSharedVariablesHelper.INITIALVALUE_MODE_LITERAL, variable.getInitialValueMode());
		// The literal initial value is rewritten into the schema's namespace while keeping the
		// count 5.
		assertTrue(variable.getInitialValue().contains(namespace) && variable.getInitialValue().contains(">5</count>"), variable.getInitialValue());
	}
}
