package com.tibco.bw.tools.migrator.v6.palette.soap;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.core.palette.bpel.design.reply.ReplyFaultSchema;

import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.bw.tools.migrator.v6.palette.bpel.PartnerActivityMigratorsTest;

import java.nio.file.Path;
import java.util.Map;

import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.Reply;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The older SOAP request-reply and SOAP Send Reply, migrated by the migrators that the SOAP palette's plugin.xml declares
 * for their types: the request-reply becomes an Invoke of the operation of its service's port, on a partner link of the
 * port type; the reply answers the operation of the SOAP event source that starts its process with its output message;
 * a fault of the default choice is the undeclared fault.
 */
class SOAPMigratorsTest {

	@TempDir
	static Path dir;

	private static final String STARTER = "<pd:startName>Start</pd:startName><pd:starter name='Start'><pd:type>com.tibco.plugin.soap.SOAPEventSource</pd:type>"
			+ "<pd:resourceType>ae.activities.SOAPEventSourceUI</pd:resourceType><config><wsdl>/Services/Orders.wsdl</wsdl>"
			+ "<portTypeNamespace>urn:orders</portTypeNamespace><portType>OrderPT</portType><operation>placeOrder</operation></config></pd:starter>";

	@BeforeAll
	static void project() throws Exception {
		PaletteMigrators.load();
		PartnerActivityMigratorsTest.project(dir);
	}

	@Test
	void aRequestReplyInvokesTheOperationOfItsServicesPort() throws Exception {
		Bw6MigrationContext context = PartnerActivityMigratorsTest.processContext(dir, STARTER, "<pd:activity name='Call'><pd:type>"
				+ "com.tibco.plugin.soap.SOAPSendReceiveActivity</pd:type><config><wsdl>/Services/Orders.wsdl</wsdl><service>OrderService</service>"
				+ "<servicePort>OrderPort</servicePort><operation>placeOrder</operation></config></pd:activity>");

		Invoke invoke = (Invoke) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("ae.activities.SOAPSendReceiveUI")
				.migrateActivity(context, PaletteMigrators.configProps(Map.of()), context.get5xProcessReport().getActivity("Call"));

		assertEquals("Call", invoke.getName());
		assertEquals("OrderPT", PartnerActivityMigratorsTest.attribute(invoke, "partnerLink"));
		assertEquals("placeOrder", PartnerActivityMigratorsTest.attribute(invoke, "operation"));
		assertEquals("{urn:orders}OrderRequest", PartnerActivityMigratorsTest.messageType(context, invoke.getInputVariable()));
	}

	@Test
	void aSendReplyAnswersItsEventSourcesOperation() throws Exception {
		Bw6MigrationContext context = PartnerActivityMigratorsTest.processContext(dir, STARTER, "<pd:activity name='Answer'><pd:type>"
				+ "com.tibco.plugin.soap.SOAPSendReplyActivity</pd:type><config><replyTo>Start</replyTo></config></pd:activity>");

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

		Reply fault = (Reply) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("ae.activities.SOAPSendFaultUI").migrateActivity(context,
				PaletteMigrators.configProps(Map.of((byte) 0, "Fail", (byte) 11, "Start", (byte) 12, "<Default>")), context.get5xProcessReport().getActivity("Fail"));

		assertEquals(ReplyFaultSchema.getUndeclaredFault().getName(), fault.getFaultName());
	}
}
