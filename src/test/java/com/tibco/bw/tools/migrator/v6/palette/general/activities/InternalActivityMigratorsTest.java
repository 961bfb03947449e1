/*
 * Builds a one-activity process definition as XML, wraps it in a ProcessReport, and hands the
 * activity's report to the migrator that the registry holds for each older type. migrate sets the
 * report's parent as the current process report and gives the context a fresh activity context
 * before each call. moduleContext adds a project, a repo agent and a resource set rooted in a
 * temporary folder for the tests that read or write module files. It also resets the shared
 * MigrationWizardContext singleton, so no test sees wizard state left by another.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.core.design.project.core.util.BWJobSharedVariablesHelper;
import com.tibco.bw.core.model.jsv.DocumentRoot;
import com.tibco.bw.core.model.jsv.JobSharedVariable;
import com.tibco.bw.core.model.jsv.JobSharedVariableFactory;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.generalactivities.model.Mapper;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Bw6xActivityMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.bw.tools.migrator.v6.wizard.data.MigrationWizardContext;
import com.tibco.bx.bpelExtension.extensions.Checkpoint;
import com.tibco.bx.bpelExtension.extensions.DesignExpression;
import com.tibco.bx.bpelExtension.extensions.GetSharedVariable;
import com.tibco.bx.bpelExtension.extensions.SetSharedVariable;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * The older Checkpoint, Set and Get Shared Variable and Mapper, migrated by the migrators that the general palette's
 * plugin.xml declares for their types: the checkpoint keeps its duplicate key as a string, a shared variable activity
 * names its variable by its qualified name (inline for a job's variable) and imports its type's namespace, and the
 * mapper takes the element that the older one output, written as the activity's schema.
 */
class InternalActivityMigratorsTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	/** The report of the one activity of that type, named Act, with that configuration and input mapping, in a process. */
	private static ActivityReport activity(String type, String config, String inputBindings) throws Exception {
		// pd:type is filled only for a type ending in "MapperActivity", which maps to
		// "com.tibco.plugin.mapper.MapperActivity"; every other type gets an empty pd:type. The
		// config and inputBindings strings are spliced in raw, so they must be well-formed
		// fragments that use the pd, xsl and xsd prefixes declared here, and an empty string
		// leaves an empty pd:inputBindings.
		String process = "<pd:ProcessDefinition xmlns:pd='http://xmlns.tibco.com/bw/process/2003' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'"
				+ " xmlns:xsd='http://www.w3.org/2001/XMLSchema'><pd:activity name='Act'><pd:type>" + (type.endsWith("MapperActivity")
						? "com.tibco.plugin.mapper.MapperActivity" : "") + "</pd:type><pd:resourceType>" + type + "</pd:resourceType>" + config
				+ "<pd:inputBindings>" + inputBindings + "</pd:inputBindings></pd:activity></pd:ProcessDefinition>";
		// getChildren().next() takes the parsed document's first child, the ProcessDefinition
		// element. The path "/Processes/Orders.process" decides where the mapper's schema is
		// written below.
		return new ProcessReport(new ProcessModel("/Processes/Orders.process",
				new DefaultXiParser().parse(new InputSource(new StringReader(process))).getChildren().next()), null, Engine.getRepoAgent())
				.getActivity("Act");
	}

	/** The context of the activity's process, as the process builder hands it to a migrator. */
	private static EObject migrate(String type, Bw6MigrationContext context, Map<Byte, Object> config, ActivityReport report) throws Exception {
		// The report's parent is the ProcessReport built in activity, set as the current older
		// process before the migrator runs.
		context.setCurrentBw5ProcessReport(report.getParentReport());
		// A new activity context for each call, so nothing carries over from one migration to the
		// next.
		context.set6xActivityMigrationContext(new Bw6xActivityMigrationContext());
		return Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator(type).migrateActivity(context,
				PaletteMigrators.configProps(config), report);
	}

	/** The context of a process of the module in that folder, whose project the workspace holds. */
	private static Bw6MigrationContext moduleContext(Path dir) {
		Bw6MigrationContext context = PaletteMigrators.processContext();
		// The project and the repo agent both sit on the same temporary folder that is set as the
		// newer project directory.
		context.setProject(DesignerWorkspace.project(dir.toFile()));
		context.setRepoAgent(new RepoAgent(dir.toFile()));
		context.setBw6ProjectDir(dir.toString());
		context.setResourceSet(new ResourceSetImpl());
		// Registering the EMF XSD factory for "xsd" makes resources with that extension load and
		// save as XSD schemas, which the mapper and shared variable migrations need.
		context.getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
		// The wizard context is a singleton shared by all tests, so it is reset before each module
		// context takes it.
		MigrationWizardContext.INSTANCE.reset();
		context.setMigrationWizardContext(MigrationWizardContext.INSTANCE);
		return context;
	}

	@Test
	void aCheckpointKeepsItsDuplicateKeyAsAString() throws Exception {
		ActivityReport report = activity("ae.activities.checkpoint", "<config/>",
				"<CheckpointInput><duplicateKey><xsl:value-of select='$Start/orderId'/></duplicateKey></CheckpointInput>");

		// A plain process context is enough here, since the checkpoint reads only its input
		// binding.
		Checkpoint checkpoint = (Checkpoint) migrate("ae.activities.checkpoint", PaletteMigrators.processContext(), Map.of((byte) 0, "Act"), report);

		// The XPath is wrapped in string(): "$Start/orderId" becomes "string($Start/orderId)".
		assertEquals("string($Start/orderId)", checkpoint.getDupKeyExpression().getBody());
		// The design expression is read reflectively by its feature name "dupKeyDesignExpression".
		DesignExpression design = (DesignExpression) checkpoint.eGet(checkpoint.eClass().getEStructuralFeature("dupKeyDesignExpression"));
		assertEquals("string($Start/orderId)", design.getExpression().getBody());
	}

	@Test
	void aSetSharedVariableNamesAJobsVariableInlineAndImportsItsType(@TempDir Path dir) throws Exception {
		// The job variable is added and saved to the project's job shared variable file before
		// migration, so the migrator can find it and its type "{urn:orders}Count".
		Bw6MigrationContext context = moduleContext(dir);
		IProject project = context.getProject();
		DocumentRoot variables = BWJobSharedVariablesHelper.INSTANCE.getDocumentRoot(project);
		JobSharedVariable counter = JobSharedVariableFactory.eINSTANCE.createJobSharedVariable();
		counter.setName("Shared.Counter");
		counter.setType("{urn:orders}Count");
		variables.getJobSharedVariables().getJobSharedVariable().add(counter);
		BWJobSharedVariablesHelper.INSTANCE.saveJobSharedVariables(project.getFile(BWJobSharedVariablesHelper.JSV_PATH));

		// The path "/Shared/Counter.jobsharedvariable" becomes "Shared.Counter": the leading slash
		// and the extension are dropped, and slashes become dots.
		SetSharedVariable set = (SetSharedVariable) migrate("ae.activities.setSharedVariable", context,
				Map.of((byte) 0, "Act", (byte) 11, "/Shared/Counter.jobsharedvariable"), activity("ae.activities.setSharedVariable", "<config/>", ""));

		assertEquals("Shared.Counter", set.getVariableName());
		assertTrue(set.isInline());
		// The namespace "urn:orders" of the variable's type must now be imported into the newer
		// process as an XML Schema import.
		assertTrue(MigrationUtils.importExists(context.get6xProcess(), "urn:orders", "http://www.w3.org/2001/XMLSchema"));
	}

	@Test
	void aGetSharedVariableNamesAModulesVariable(@TempDir Path dir) throws Exception {
		// No module variable is registered first, yet the name still comes from the path, and the
		// .sharedvariable extension makes the activity not inline.
		GetSharedVariable get = (GetSharedVariable) migrate("ae.activities.getSharedVariable", moduleContext(dir),
				Map.of((byte) 0, "Act", (byte) 11, "/Shared/Counter.sharedvariable"), activity("ae.activities.getSharedVariable", "<config/>", ""));

		assertEquals("Shared.Counter", get.getVariableName());
		assertFalse(get.isInline());
	}

	@Test
	void aMapperTakesTheElementThatTheOlderOneOutputs(@TempDir Path dir) throws Exception {
		Bw6MigrationContext context = moduleContext(dir);
		// The older mapper's output is an embedded element "Order" with a single string child
		// "id".
		ActivityReport report = activity("ae.activities.MapperActivity", "<config><element><xsd:element name='Order'><xsd:complexType><xsd:sequence>"
				+ "<xsd:element name='id' type='xsd:string'/></xsd:sequence></xsd:complexType></xsd:element></element></config>", "");

		Mapper mapper = (Mapper) migrate("ae.activities.MapperActivity", context, Map.of((byte) 0, "Act"), report);

		QName input = mapper.getInputQName();
		assertEquals("Order", input.getLocalPart());
		// The schema's file name joins the process name and the activity name: "Orders" plus "_"
		// plus "Act" gives Processes/Orders_Act.xsd.
		String schema = Files.readString(dir.resolve("Processes/Orders_Act.xsd"));
		// The schema's target namespace must be the same one the mapper's input QName uses.
		assertTrue(schema.contains("targetNamespace=\"" + input.getNamespaceURI() + "\"") && schema.contains("name=\"id\""), schema);
	}
}
