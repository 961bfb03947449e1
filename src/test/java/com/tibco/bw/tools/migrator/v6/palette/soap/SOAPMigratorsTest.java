/*
 * Runs the SOAP palette's activity migrators, looked up by their older resource type ids, on
 * processes parsed from inline process definitions in one shared temporary project. The @BeforeAll
 * hook loads the palette migrators and builds that project once. Each test then parses its own
 * process, whose starter is the SOAP event source in STARTER, so a reply or fault can find the
 * operation it answers. Event-source tests first give the context an empty application composite;
 * the migrator adds a service to it, and the binding helper reads that service's first binding.
 * One test writes an extra WSDL into the shared project, and that file stays there for later
 * tests.
 */
package com.tibco.bw.tools.migrator.v6.palette.soap;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.amf.sca.model.composite.CompositeFactory;
import com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MessageDirection;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPServiceBinding;

import com.tibco.bw.core.model.bwbpel.BWExtensionElement;
import com.tibco.bw.core.palette.bpel.design.reply.ReplyFaultSchema;

import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.SoapEventSourceConfiguration;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.bw.tools.migrator.v6.palette.bpel.PartnerActivityMigratorsTest;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.Receive;
import org.eclipse.bpel.model.Reply;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The older SOAP request-reply and SOAP Send Reply, migrated by the migrators that the SOAP palette's plugin.xml declares
 * for their types: the request-reply becomes an Invoke of the operation of its service's port, on a partner link of the
 * port type, its timeout of a global variable the process property of its module property; the reply answers the operation of the SOAP event source that starts its process with its output message;
 * a fault of the default choice is the undeclared fault; the SOAP event source becomes the receive that starts the process,
 * with the SOAP binding of the composite's service on its transport (an HTTP connection's path, or a JMS connection's
 * queue), the context activity of its request's header, and a message configuration for each fault of its operation.
 */
class SOAPMigratorsTest {

	@TempDir
	static Path dir;

	/**
	 * The starter config leaves out service, SOAP version and transport. eventSource inserts them
	 * by replacing </operation>, which appears once in this string.
	 */
	private static final String STARTER = "<pd:startName>Start</pd:startName><pd:starter name='Start'><pd:type>com.tibco.plugin.soap.SOAPEventSource</pd:type>"
			+ "<pd:resourceType>ae.activities.SOAPEventSourceUI</pd:resourceType><config><wsdl>/Services/Orders.wsdl</wsdl>"
			+ "<portTypeNamespace>urn:orders</portTypeNamespace><portType>OrderPT</portType><operation>placeOrder</operation></config></pd:starter>";

	@BeforeAll
	static void project() throws Exception {
		// The palette migrators are loaded before the project is built and before any lookup.
		PaletteMigrators.load();
		PartnerActivityMigratorsTest.project(dir);
	}

	@Test
	void aRequestReplyInvokesTheOperationOfItsServicesPort() throws Exception {
		// The Call activity names service OrderService and port OrderPort of
		// /Services/Orders.wsdl. Its migrator is looked up by the UI type
		// ae.activities.SOAPSendReceiveUI, not by the class in pd:type.
		Bw6MigrationContext context = PartnerActivityMigratorsTest.processContext(dir, STARTER, "<pd:activity name='Call'><pd:type>"
				+ "com.tibco.plugin.soap.SOAPSendReceiveActivity</pd:type><config><wsdl>/Services/Orders.wsdl</wsdl><service>OrderService</service>"
				+ "<servicePort>OrderPort</servicePort><operation>placeOrder</operation></config></pd:activity>");

		// The config map is empty, so the values asserted below reach the migrator through the
		// Call activity report of the parsed process.
		Invoke invoke = (Invoke) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("ae.activities.SOAPSendReceiveUI")
				.migrateActivity(context, PaletteMigrators.configProps(Map.of()), context.get5xProcessReport().getActivity("Call"));

		assertEquals("Call", invoke.getName());
		// The partner link is named after the port type OrderPT, not after the service or the
		// port. The input variable has the operation's input message type.
		assertEquals("OrderPT", PartnerActivityMigratorsTest.attribute(invoke, "partnerLink"));
		assertEquals("placeOrder", PartnerActivityMigratorsTest.attribute(invoke, "operation"));
		assertEquals("{urn:orders}OrderRequest", PartnerActivityMigratorsTest.messageType(context, invoke.getInputVariable()));
	}

	@Test
	void aRequestReplysTimeoutOfAGlobalVariableIsItsProcessProperty() throws Exception {
		// This is the same activity with the timeout %%SOAP/Timeout%%, a global-variable
		// reference.
		Bw6MigrationContext context = PartnerActivityMigratorsTest.processContext(dir, STARTER, "<pd:activity name='Call'><pd:type>"
				+ "com.tibco.plugin.soap.SOAPSendReceiveActivity</pd:type><config><wsdl>/Services/Orders.wsdl</wsdl><service>OrderService</service>"
				+ "<servicePort>OrderPort</servicePort><operation>placeOrder</operation><timeout>%%SOAP/Timeout%%</timeout></config></pd:activity>");

		Invoke invoke = (Invoke) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("ae.activities.SOAPSendReceiveUI")
				.migrateActivity(context, PaletteMigrators.configProps(Map.of()), context.get5xProcessReport().getActivity("Call"));

		// The timeout is found among the invoke's extensibility elements by its token
		// tibex:timeout. findFirst().get() throws, and fails the test, if no such element was
		// written.
		BWExtensionElement timeout = (BWExtensionElement) invoke.getExtensibilityElements().stream()
				.filter(e -> "tibex:timeout".equals(((BWExtensionElement) e).getToken())).findFirst().get();
		// The global variable SOAP/Timeout becomes the property name SOAP-Timeout, with the slash
		// replaced by a dash.
		assertEquals("SOAP-Timeout", timeout.getValue());
	}

	@Test
	void aSendReplyAnswersItsEventSourcesOperation() throws Exception {
		Bw6MigrationContext context = PartnerActivityMigratorsTest.processContext(dir, STARTER, "<pd:activity name='Answer'><pd:type>"
				+ "com.tibco.plugin.soap.SOAPSendReplyActivity</pd:type><config><replyTo>Start</replyTo></config></pd:activity>");

		// Start, the starter, is both the replyTo in the config and a value in the map. The
		// operation placeOrder and the output message OrderResponse are not in the reply's config,
		// so they come from the starter.
		Reply reply = (Reply) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("ae.activities.SOAPSendReplyUI")
				.migrateActivity(context, PaletteMigrators.configProps(Map.of((byte) 11, "Start")), context.get5xProcessReport().getActivity("Answer"));

		assertEquals("Answer", reply.getName());
		assertEquals("placeOrder", PartnerActivityMigratorsTest.attribute(reply, "operation"));
		assertEquals("{urn:orders}OrderResponse", PartnerActivityMigratorsTest.messageType(context, PartnerActivityMigratorsTest.attribute(reply, "variable")));
	}

	@Test
	void aDefaultFaultIsTheUndeclaredFaultElement() throws Exception {
		Bw6MigrationContext context = PartnerActivityMigratorsTest.processContext(dir, STARTER, "<pd:activity name='Fail'><pd:type>"
				+ "com.tibco.plugin.soap.SOAPSendFaultActivity</pd:type><config><replyTo>Start</replyTo></config></pd:activity>");

		// The fault choice <Default> is passed as a config value beside the activity name Fail and
		// the starter Start.
		Reply fault = (Reply) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("ae.activities.SOAPSendFaultUI").migrateActivity(context,
				PaletteMigrators.configProps(Map.of((byte) 0, "Fail", (byte) 11, "Start", (byte) 12, "<Default>")), context.get5xProcessReport().getActivity("Fail"));

		// The reply's fault name is ReplyFaultSchema's undeclared fault, not a fault declared by
		// the operation.
		assertEquals(ReplyFaultSchema.getUndeclaredFault().getName(), fault.getFaultName());
	}

	/** The context of the SOAP event source Start of that transport configuration, migrated: its service's binding checked. */
	private static Bw6MigrationContext eventSource(String transport) throws Exception {
		// Only the service, SOAP version 1.2 and the transport fragment vary between callers. The
		// port type and operation stay those of STARTER.
		Bw6MigrationContext context = PartnerActivityMigratorsTest.processContext(dir, STARTER.replace("</operation>",
				"</operation><service>OrderService</service><soapVersion>1.2</soapVersion>" + transport));
		// The composite starts empty, so any service found there afterwards was added by the
		// migration. The process name Orders is set before migrating.
		context.setApplicationComposite(CompositeFactory.eINSTANCE.createComposite());
		context.get6xProcess().setName("Orders");

		Receive receive = (Receive) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("ae.activities.SOAPEventSourceUI")
				.migrateActivity(context, PaletteMigrators.configProps(Map.of((byte) 0, "Start")), context.get5xProcessReport().getActivity("Start"));

		// createInstance yes marks this receive as the one that starts the process.
		assertEquals("yes", receive.getCreateInstance());
		assertEquals("placeOrder", PartnerActivityMigratorsTest.attribute(receive, "operation"));
		assertEquals("{urn:orders}OrderRequest", PartnerActivityMigratorsTest.messageType(context, receive.getVariable()));
		// The binding is named after the inserted service OrderService and keeps the inserted SOAP
		// version.
		SOAPServiceBinding binding = binding(context);
		assertEquals("OrderService", binding.getName());
		assertEquals("1.2", binding.getSoapVersion());
		assertEquals("placeOrder", binding.getOperationConfiguration().get(0).getOperationName());
		// The context is returned so each caller can check the transport-specific parts of the
		// binding.
		return context;
	}

	private static SOAPServiceBinding binding(Bw6MigrationContext context) {
		// Both get(0) calls throw unless a migrated event source has added a service with a
		// binding to this context's composite.
		return (SOAPServiceBinding) context.getApplicationComposite().getServices().get(0).getBindings().get(0);
	}

	@Test
	void aSoapEventSourceOverHttpReceivesItsOperationOnItsEndpointWithItsHeader() throws Exception {
		// The HTTP transport names the shared connection /Shared/HTTP.sharedhttp, the endpoint
		// /orders and the input header element OrderResponse.
		Bw6MigrationContext context = eventSource("<transport>/Shared/HTTP.sharedhttp</transport><endpointURI>/orders</endpointURI>"
				+ "<inputHeaders>OrderResponse</inputHeaders>");

		assertEquals("HTTP", binding(context).getTransportBindingType());
		HttpTransportConfiguration http = (HttpTransportConfiguration) binding(context).getInboundConfiguration();
		assertEquals("/orders", http.getEndpointURI());
		// /Shared/HTTP.sharedhttp becomes Shared.HTTP: the leading slash and the extension are
		// dropped and the folder separator becomes a dot.
		assertEquals("Shared.HTTP", http.getHttpConnector());
		// Settings for each starter are kept in the process migration context under the starter's
		// name. With an input header, the context parameter is InputHeader and the context
		// activity is GetContext_ plus the starter name.
		SoapEventSourceConfiguration source = (SoapEventSourceConfiguration) context.getProcessMigrationContext().getSoapEventSourceActivityContextMap().get("Start");
		assertEquals("InputHeader", source.getInputContextParamName());
		assertEquals("GetContext_Start", source.getGetContextExtActivity().getName());
	}

	@Test
	void aSoapEventSourcesServiceDeclaresItsOperationsFault() throws Exception {
		// The refund operation declares the fault Denied with the message RefundDenied, and its
		// output reuses RefundRequest.
		Files.writeString(dir.resolve("Services/Refunds.wsdl"), "<definitions name='Refunds' targetNamespace='urn:refunds' xmlns='http://schemas.xmlsoap.org/wsdl/'"
				+ " xmlns:tns='urn:refunds' xmlns:xsd='http://www.w3.org/2001/XMLSchema'><types><xsd:schema targetNamespace='urn:refunds'>"
				+ "<xsd:element name='Refund' type='xsd:string'/><xsd:element name='Reason' type='xsd:string'/></xsd:schema></types>"
				+ "<message name='RefundRequest'><part name='refund' element='tns:Refund'/></message>"
				+ "<message name='RefundDenied'><part name='reason' element='tns:Reason'/></message>"
				+ "<portType name='RefundPT'><operation name='refund'><input message='tns:RefundRequest'/><output message='tns:RefundRequest'/>"
				+ "<fault name='Denied' message='tns:RefundDenied'/></operation></portType></definitions>");
		// This starter is written out in full instead of from STARTER, for the Refunds WSDL and
		// service RefundService, with no transport element.
		Bw6MigrationContext context = PartnerActivityMigratorsTest.processContext(dir, "<pd:startName>Start</pd:startName><pd:starter name='Start'>"
				+ "<pd:type>com.tibco.plugin.soap.SOAPEventSource</pd:type><pd:resourceType>ae.activities.SOAPEventSourceUI</pd:resourceType><config>"
				+ "<wsdl>/Services/Refunds.wsdl</wsdl><portTypeNamespace>urn:refunds</portTypeNamespace><portType>RefundPT</portType><operation>refund</operation>"
				+ "<service>RefundService</service></config></pd:starter>");
		context.setApplicationComposite(CompositeFactory.eINSTANCE.createComposite());
		context.get6xProcess().setName("Refunds");

		Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("ae.activities.SOAPEventSourceUI")
				.migrateActivity(context, PaletteMigrators.configProps(Map.of((byte) 0, "Start")), context.get5xProcessReport().getActivity("Start"));

		// From the first operation's message configurations, the one whose direction is FAULT is
		// picked; findFirst().get() throws if there is none.
		SOAPMessageConfiguration fault = binding(context).getOperationConfiguration().get(0).getMessageConfiguration().stream()
				.filter(m -> m.getMessageDirection() == MessageDirection.FAULT_LITERAL).findFirst().get();
		// The QName holds the fault's message name RefundDenied, not the fault name Denied.
		assertEquals("RefundDenied", fault.getMessageQName().getLocalPart());
	}

	@Test
	void aSoapEventSourceOverJmsReceivesOnItsQueue() throws Exception {
		// Over JMS the transport names /Shared/JMS.sharedjmscon and the destination
		// orders.requests.
		SOAPServiceBinding binding = binding(eventSource("<transport>/Shared/JMS.sharedjmscon</transport><destination>orders.requests</destination>"));

		assertEquals("JMS", binding.getTransportBindingType());
		JMSInboundTransportConfiguration jms = (JMSInboundTransportConfiguration) binding.getInboundConfiguration();
		assertEquals("orders.requests", jms.getDestination());
		// The JMS resource is derived the same way as the HTTP connector: /Shared/JMS.sharedjmscon
		// gives Shared.JMS.
		assertEquals("Shared.JMS", jms.getJmsResource());
	}
}
