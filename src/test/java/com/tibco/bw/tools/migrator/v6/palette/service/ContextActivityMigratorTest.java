/*
 * Checks the service palette's context migrators against one project that all tests share. The
 * project is built once in a temporary folder, with a schema and a job shared variable of that
 * schema's element. Each test gets a fresh migration context whose new process has one partner
 * link, for the getOrder operation of OrderService. It runs the get-context or set-context
 * migrator, looked up by type, and then reads the context parameters from that partner link's
 * interface context. The last test first migrates an older context resource with the
 * shared-resource migrator, then has get-context read the variable that migration produces.
 */
package com.tibco.bw.tools.migrator.v6.palette.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.core.design.project.core.util.BWJobSharedVariablesHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.internalactivities.ActivityContextDirection;
import com.tibco.bw.core.model.internalactivities.ContextBase;
import com.tibco.bw.core.model.jsv.DocumentRoot;
import com.tibco.bw.core.model.jsv.JobSharedVariableFactory;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.impl.Bw5xSharedResourceTypeMigratorRegistry;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.bx.bpelExtension.extensions.ContextDirection;
import com.tibco.bx.bpelExtension.extensions.ElementContextParameter;
import com.tibco.bx.bpelExtension.extensions.InterfaceContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.partnerlinktype.PartnerlinktypeFactory;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * The older Get Context and Set Context activities, migrated by the migrators that the service palette's plugin.xml
 * declares for their types, in a process that offers an interface: the new context activity reads (writes) the
 * context of the process's operation, whose interface gets a context parameter of the element that the context
 * resource's job shared variable holds; an older context resource becomes that job shared variable, of its inline schema's
 * element.
 */
class ContextActivityMigratorTest {

	@TempDir
	static Path dir;

	static IProject project;

	@BeforeAll
	static void project() throws Exception {
		PaletteMigrators.load();
		// The project folder is named Orders, and its Schemas/Ctx.xsd declares the element Ctx in
		// the namespace urn:ctx.
		File folder = new File(dir.toFile(), "Orders");
		Files.createDirectories(folder.toPath().resolve("Schemas"));
		Files.writeString(folder.toPath().resolve("Schemas/Ctx.xsd"), "<schema xmlns=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"urn:ctx\">"
				+ "<element name=\"Ctx\" type=\"string\"/></schema>");
		project = DesignerWorkspace.project(folder);
		DocumentRoot root = BWJobSharedVariablesHelper.INSTANCE.getDocumentRoot(project);
		com.tibco.bw.core.model.jsv.JobSharedVariable variable = JobSharedVariableFactory.eINSTANCE.createJobSharedVariable();
		variable.setName("Shared-Ctx");
		// Stored as QName.toString, which gives {urn:ctx}Ctx. The get-context tests expect
		// /Shared/Ctx.contextResource to lead to this variable, since their parameter carries this
		// element.
		variable.setType(new QName("urn:ctx", "Ctx").toString());
		root.getJobSharedVariables().getJobSharedVariable().add(variable);
		// Saved to the project's job shared variables file, where later migrations in every test
		// can read Shared-Ctx.
		BWJobSharedVariablesHelper.INSTANCE.saveJobSharedVariables(project.getFile(BWJobSharedVariablesHelper.JSV_PATH));
	}

	/** The context of a process (no subprocess) that offers the operation getOrder of OrderService. */
	private static Bw6MigrationContext processContext() {
		Bw6MigrationContext context = PaletteMigrators.processContext();
		// The repository agent is rooted at the shared project's folder. The current older process
		// report names /Processes/OrderService.process.
		RepoAgent repoAgent = new RepoAgent(project.getLocation().toFile());
		context.setRepoAgent(repoAgent);
		context.setResourceSet(new ResourceSetImpl());
		context.setCurrentBw5ProcessReport(new ProcessReport(repoAgent, "/Processes/OrderService.process"));
		PortType portType = WSDLFactory.eINSTANCE.createPortType();
		portType.setQName(new QName("urn:orders", "OrderService"));
		Operation operation = WSDLFactory.eINSTANCE.createOperation();
		operation.setName("getOrder");
		portType.addOperation(operation);
		// The role's port type is OrderService with the single operation getOrder. The migrated
		// activities are expected to take their operation name and partner name from this link.
		Role role = PartnerlinktypeFactory.eINSTANCE.createRole();
		role.setName("OrderService-MyRole");
		role.setPortType(portType);
		// Added to the context's new process. Each call to processContext builds a new context, so
		// within a test this link is the first and only one, which parameters relies on.
		BWProcessBuilder.INSTANCE.createPartnerLink(context.get6xProcess(), role, true);
		return context;
	}

	private static ContextBase migrate(Bw6MigrationContext context, String type, String contextResource) throws Exception {
		// Passes the context resource path as id 11 and reports an activity named Ctx, with no
		// data model, in the current process.
		return (ContextBase) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator(type).migrateActivity(context,
				PaletteMigrators.configProps(Map.of((byte) 11, contextResource)), new ActivityReport(context.get5xProcessReport(), "Ctx", type, null));
	}

	private static List<?> parameters(Bw6MigrationContext context) {
		// Reads the first partner link's interface context and returns its parameters in the order
		// they were added.
		PartnerLink link = context.get6xProcess().getPartnerLinks().getChildren().get(0);
		InterfaceContext interfaceContext = BWProcessHelper.INSTANCE.getInterfaceContext(link);
		return interfaceContext.getParameters();
	}

	@Test
	void getContextReadsTheOperationsInputContext() throws Exception {
		Bw6MigrationContext context = processContext();

		ContextBase getContext = migrate(context, "service.activity.getContext", "/Shared/Ctx.contextResource");

		assertEquals(ActivityContextDirection.INPUT, getContext.getDirection());
		assertEquals("getOrder", getContext.getOperationName());
		assertEquals("OrderService", getContext.getPartnerName());
		ElementContextParameter parameter = (ElementContextParameter) parameters(context).get(0);
		assertEquals(ContextDirection.INPUT_LITERAL, parameter.getDirection());
		assertEquals(new QName("urn:ctx", "Ctx"), parameter.getContextElement());
		assertEquals(List.of("getOrder"), parameter.getOperationNames());
		// The schema namespace urn:ctx is expected as the first import of the new process.
		assertEquals("urn:ctx", context.get6xProcess().getImports().get(0).getNamespace());
	}

	@Test
	void setContextWritesTheOutputContextUnderAParameterNameOfItsOwn() throws Exception {
		Bw6MigrationContext context = processContext();
		// Get-context runs first so that its input parameter exists. Set-context then adds a
		// separate output parameter for the same operation and element rather than reusing the
		// input one.
		migrate(context, "service.activity.getContext", "/Shared/Ctx.contextResource");

		ContextBase setContext = migrate(context, "service.activity.setContext", "/Shared/Ctx.contextResource");

		assertEquals(ActivityContextDirection.OUTPUT, setContext.getDirection());
		assertEquals("getOrder", setContext.getOperationName());
		ElementContextParameter in = (ElementContextParameter) parameters(context).get(0);
		ElementContextParameter out = (ElementContextParameter) parameters(context).get(1);
		assertEquals(ContextDirection.OUTPUT_LITERAL, out.getDirection());
		assertEquals(new QName("urn:ctx", "Ctx"), out.getContextElement());
		// Parameter names are numbered in order of creation: parameter1 for the input and
		// parameter2 for the output.
		assertEquals(List.of("parameter1", "parameter2"), List.of(in.getName(), out.getName()));
	}

	@Test
	void aContextResourceWithoutItsVariableGivesTheActivityButNoParameter() throws Exception {
		Bw6MigrationContext context = processContext();

		// No job shared variable in the project matches this path. The activity still gets its
		// operation, but no parameter is added, and none is found for getOrder's input.
		ContextBase getContext = migrate(context, "service.activity.getContext", "/Shared/Missing.contextResource");

		assertEquals("getOrder", getContext.getOperationName());
		assertEquals(List.of(), parameters(context));
		assertNull(BWProcessHelper.INSTANCE.getContextParameterFromPartnerActivity(
				context.get6xProcess().getPartnerLinks().getChildren().get(0), "getOrder", ContextDirection.INPUT_LITERAL, ""));
	}

	@Test
	void aContextResourceBecomesTheJobSharedVariableThatGetContextReads() throws Exception {
		Bw6MigrationContext context = processContext();
		context.setProject(project);
		// The shared-resource migration below runs with the project and an empty
		// MigrationResources entry in the context's vault, both set here.
		context.addResourceToVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(), new MigrationResources());
		String resource = "<BWSharedResource><config><xsdString><xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
				+ "<xsd:element name=\"Order\" type=\"xsd:string\"/></xsd:schema></xsdString></config></BWSharedResource>";

		// Writes Shared/Order.contextResource into the project. The configuration properties are
		// null, so only the parsed resource XML carries the schema.
		Bw5xSharedResourceTypeMigratorRegistry.getInstance().getSharedResourceTypeMigrator("contextResource").migrateAndWriteResource(context,
				new File(project.getLocation().toFile(), "Shared/Order.contextResource").getPath(), "Order", "Order", "Shared.Order", null,
				new DefaultXiParser().parse(new InputSource(new StringReader(resource))));
		// Get-context on the same path is then expected to find the variable that this migration
		// made, so its parameter carries the Order element.
		migrate(context, "service.activity.getContext", "/Shared/Order.contextResource");

		QName element = ((ElementContextParameter) parameters(context).get(0)).getContextElement();
		assertEquals("Order", element.getLocalPart());
		assertTrue(element.getNamespaceURI().startsWith("http://tns.tibco.com/bw/contextresource/"), element.getNamespaceURI());
	}
}
