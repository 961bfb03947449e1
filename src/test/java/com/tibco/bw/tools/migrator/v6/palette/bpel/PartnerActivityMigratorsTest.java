/*
 * Checks the partner activity migrators of the BPEL palette against one process and one WSDL
 * document, written once into a shared temporary folder. Setup loads the migrators and writes the
 * WSDL. Each test then calls processContext with its own activity XML; that helper parses a
 * process definition, builds a report on a repository agent over the folder, and creates the
 * Client and Credit partner links before anything is migrated. migrate finds the activity by name
 * in the context's process report and runs the migrator registered for the given resource type.
 * The helpers are public and take the folder as an argument.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.Receive;
import org.eclipse.bpel.model.Reply;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

/**
 * The older BPEL Receive starter, Receive, Reply and Invoke, migrated by the migrators that the BPEL palette's plugin.xml
 * declares for their types, in a process whose partners (its pd:inputPartner, which calls it, and pd:partner, which it
 * calls) name their port types in the project's WSDL document: each new activity takes its partner's link, the operation
 * of the migrated WSDL's port type and a variable of the operation's message.
 */
public class PartnerActivityMigratorsTest {

	@TempDir
	static Path dir;

	@BeforeAll
	static void plugins() throws Exception {
		PaletteMigrators.load();
		// The WSDL must exist before any test builds its context, because the partners and the
		// invoke config point at /Services/Orders.wsdl under this folder.
		project(dir);
	}

	/** Writes the project's WSDL document in that folder: its port types, and a SOAP service of OrderPT. */
	public static void project(Path dir) throws Exception {
		Files.createDirectories(dir.resolve("Services"));
		// OrderPT has one request-response operation. CreditPT has check, which is
		// request-response, and approved, which is one-way with only an input of OrderResponse.
		// Only OrderPT has a SOAP binding and a service, and the Invoke Service test names that
		// service.
		Files.writeString(dir.resolve("Services/Orders.wsdl"), "<definitions name='Orders' targetNamespace='urn:orders' xmlns='http://schemas.xmlsoap.org/wsdl/'"
				+ " xmlns:tns='urn:orders' xmlns:xsd='http://www.w3.org/2001/XMLSchema'><types><xsd:schema targetNamespace='urn:orders'>"
				+ "<xsd:element name='Order' type='xsd:string'/><xsd:element name='Status' type='xsd:string'/></xsd:schema></types>"
				+ "<message name='OrderRequest'><part name='order' element='tns:Order'/></message>"
				+ "<message name='OrderResponse'><part name='status' element='tns:Status'/></message>"
				+ "<portType name='OrderPT'><operation name='placeOrder'><input message='tns:OrderRequest'/><output message='tns:OrderResponse'/></operation></portType>"
				+ "<portType name='CreditPT'><operation name='check'><input message='tns:OrderRequest'/><output message='tns:OrderResponse'/></operation>"
				+ "<operation name='approved'><input message='tns:OrderResponse'/></operation></portType>"
				+ "<binding name='OrderBinding' type='tns:OrderPT'><soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'"
				+ " xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/'/><operation name='placeOrder'><input/><output/></operation></binding>"
				+ "<service name='OrderService'><port name='OrderPort' binding='tns:OrderBinding'><soap:address location='http://localhost:8080/orders'"
				+ " xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/'/></port></service></definitions>");
	}

	private static String activity(String name, String type, String resourceType, String partner, String operation) {
		// The arguments are concatenated into the XML without escaping, so callers pass plain
		// names with no quotes or markup.
		return "<pd:activity name='" + name + "'><pd:type>" + type + "</pd:type><pd:resourceType>" + resourceType + "</pd:resourceType>"
				+ "<config><partnerName>" + partner + "</partnerName><operationName>" + operation + "</operationName></config></pd:activity>";
	}

	/**
	 * The context of the older process Orders of the project in that folder, called by the partner Client (port type OrderPT) and calling Credit (CreditPT),
	 * whose activities are these, with the new process's partner links made from its partners, as the process builder
	 * hands it to a migrator (an activity may be a pd:starter).
	 */
	public static Bw6MigrationContext processContext(Path dir, String... activities) throws Exception {
		// The activities are appended between the partner declarations and the closing tag with no
		// separator, so each one must be a complete element.
		String process = "<pd:ProcessDefinition xmlns:pd='http://xmlns.tibco.com/bw/process/2003'>"
				+ "<pd:inputPartner name='Client' portType='OrderPT' wsdl='/Services/Orders.wsdl'/>"
				+ "<pd:partner name='Credit' portType='CreditPT' wsdl='/Services/Orders.wsdl'/>" + String.join("", activities) + "</pd:ProcessDefinition>";
		// The repository agent is rooted at the given folder, so project paths such as
		// /Services/Orders.wsdl resolve to the file written by project.
		RepoAgent repoAgent = new RepoAgent(dir.toFile());
		// getChildren().next() hands the ProcessDefinition element to ProcessModel; the path
		// /Processes/Orders.process names the process but is never written to disk.
		ProcessReport report = new ProcessReport(new ProcessModel("/Processes/Orders.process",
				new DefaultXiParser().parse(new InputSource(new StringReader(process))).getChildren().next()), null, repoAgent);
		// The shared context from PaletteMigrators then receives this agent, a new resource set
		// and the report from which migrate reads activities.
		Bw6MigrationContext context = PaletteMigrators.processContext();
		context.setRepoAgent(repoAgent);
		context.setResourceSet(new ResourceSetImpl());
		context.setCurrentBw5ProcessReport(report);
		// The links are built from the port types read back from the report, and they exist before
		// any activity is migrated.
		MigrationUtils.createPatnerLink(context, "Client", report.getInputPartners().get(0).getPortType(), true, false, false);
		MigrationUtils.createPatnerLink(context, "Credit", report.getPartners().get(0).getPortType(), false, false, true);
		return context;
	}

	public static EObject migrate(Bw6MigrationContext context, String resourceType, String name) throws Exception {
		// The config props are passed as null, so the migrator works from the activity report and
		// the context alone.
		return Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator(resourceType).migrateActivity(context, null,
				context.get5xProcessReport().getActivity(name));
	}

	/** The value of the element's attribute of that name (a partner link, operation or variable by its name). */
	public static Object attribute(EObject element, String name) {
		// Reads an EMF feature reflectively by name, so the same helper serves Receive, Reply and
		// Invoke without casting to each type.
		return element.eGet(element.eClass().getEStructuralFeature(name));
	}

	/** The message type of the new process's variable of that name. */
	public static Object messageType(Bw6MigrationContext context, Object variable) {
		// The variable is cast to String, so callers pass the variable name that the migrated
		// activity holds; that name is looked up in the new process through MigrationUtils.
		return attribute(MigrationUtils.getVariable(context, (String) variable), "messageType");
	}

	@Test
	void aReceiveStarterReceivesItsInputPartnersOperation() throws Exception {
		Bw6MigrationContext context = processContext(dir, activity("Start", "com.tibco.ae.tools.palettes.scorepalette.activities.ReceiveStarterActivity",
				"score.activity.receiveStarterActivity", "Client", "placeOrder"));

		// The resource type selects the migrator, and the activity is found by the name Start
		// given above.
		Receive receive = (Receive) migrate(context, "score.activity.receiveStarterActivity", "Start");

		assertEquals("Start", receive.getName());
		assertEquals("Client", attribute(receive, "partnerLink"));
		assertEquals("placeOrder", attribute(receive, "operation"));
		// The expected type is placeOrder's input message, OrderRequest, written as
		// {urn:orders}OrderRequest: the target namespace in braces, followed by the local name.
		assertEquals("{urn:orders}OrderRequest", messageType(context, receive.getVariable()));
	}

	@Test
	void aReceiveInTheProcessReceivesItsInputPartnersOperation() throws Exception {
		Bw6MigrationContext context = processContext(dir, activity("Next", "com.tibco.ae.tools.palettes.scorepalette.activities.ReceiveActivity",
				"score.activity.receiveActivity", "Client", "placeOrder"));

		Receive receive = (Receive) migrate(context, "score.activity.receiveActivity", "Next");

		assertEquals("Next", receive.getName());
		assertEquals("Client", attribute(receive, "partnerLink"));
		assertEquals("placeOrder", attribute(receive, "operation"));
		assertEquals("{urn:orders}OrderRequest", messageType(context, receive.getVariable()));
	}

	@Test
	void aReplyAnswersTheOperationWithItsOutputMessage() throws Exception {
		Bw6MigrationContext context = processContext(dir, activity("Answer", "com.tibco.ae.tools.palettes.scorepalette.activities.ReplyActivity",
				"score.activity.replyActivity", "Client", "placeOrder"));

		Reply reply = (Reply) migrate(context, "score.activity.replyActivity", "Answer");

		assertEquals("Client", attribute(reply, "partnerLink"));
		assertEquals("placeOrder", attribute(reply, "operation"));
		// A reply sends the operation's output, so its variable holds OrderResponse where a
		// receive of the same operation holds OrderRequest.
		assertEquals("{urn:orders}OrderResponse", messageType(context, attribute(reply, "variable")));
	}

	@Test
	void anInvokeServiceCallsTheOperationOfItsServicesPort() throws Exception {
		// This activity names no partner; its config gives the WSDL, service, port and operation
		// instead.
		Bw6MigrationContext context = processContext(dir, "<pd:activity name='PlaceOrder'><pd:type>com.tibco.bw.service.activities.InvokeServiceActivity</pd:type>"
				+ "<config><wsdl>/Services/Orders.wsdl</wsdl><service>OrderService</service><servicePort>OrderPort</servicePort><operation>placeOrder</operation>"
				+ "</config></pd:activity>");

		Invoke invoke = (Invoke) migrate(context, "service.activity.invokeService", "PlaceOrder");

		// With no partner declared, the new partner link takes the activity's name, PlaceOrder.
		assertEquals("PlaceOrder", attribute(invoke, "partnerLink"));
		assertEquals("placeOrder", attribute(invoke, "operation"));
		// The invoke's input variable carries placeOrder's request message.
		assertEquals("{urn:orders}OrderRequest", messageType(context, invoke.getInputVariable()));
	}

	@Test
	void anInvokeCallsItsPartnersOperation() throws Exception {
		Bw6MigrationContext context = processContext(dir, activity("CheckCredit", "com.tibco.ae.tools.palettes.scorepalette.activities.InvokeActivity",
				"score.activity.invokeActivity", "Credit", "check"));

		Invoke invoke = (Invoke) migrate(context, "score.activity.invokeActivity", "CheckCredit");

		assertEquals("Credit", attribute(invoke, "partnerLink"));
		assertEquals("check", attribute(invoke, "operation"));
		// The input of check is OrderRequest, the same message that placeOrder takes.
		assertEquals("{urn:orders}OrderRequest", messageType(context, invoke.getInputVariable()));
	}

	@Test
	void anInvokeOfAOneWayOperationHasNoOutputVariable() throws Exception {
		// approved is the one-way operation of CreditPT.
		Bw6MigrationContext context = processContext(dir, activity("Approve", "com.tibco.ae.tools.palettes.scorepalette.activities.InvokeActivity",
				"score.activity.invokeActivity", "Credit", "approved"));

		Invoke invoke = (Invoke) migrate(context, "score.activity.invokeActivity", "Approve");

		assertEquals("approved", attribute(invoke, "operation"));
		// The operation's only message, OrderResponse, is its input.
		assertEquals("{urn:orders}OrderResponse", messageType(context, invoke.getInputVariable()));
		// An operation with no output message gives the invoke no output variable.
		assertNull(invoke.getOutputVariable());
	}
}
