/*
 * Checks the Salesforce outbound listener migrator against real files. The test writes a WSDL
 * under a temporary source folder, looks the migrator up by its older type name and runs it. It
 * then reads back the HTTP connector resource written into the new project folder. Before the
 * call, the context is given the source folder, the new project folder and a resource set.
 */
package com.tibco.bw.tools.migrator.v6.palette.salesforce;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceOutboundListener;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An older Salesforce outbound message listener, migrated by the migrator that the palette's plugin.xml declares for
 * its type: the HTTP connector that it listens on takes the host and port of its WSDL's service address (https, no port
 * written), and the activity keeps the WSDL.
 */
class SalesforceMigratorTest {

	/**
	 * Its one service port's soap:address is an https URL with no port, so the connector is
	 * expected to take the host leads.example and port 443, the https default.
	 */
	private static final String WSDL = "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/'"
			+ " xmlns:tns='urn:leads' targetNamespace='urn:leads'><message name='notification'/><portType name='NotificationPort'><operation"
			+ " name='notifications'><input message='tns:notification'/></operation></portType><binding name='NotificationBinding'"
			+ " type='tns:NotificationPort'><soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/><operation"
			+ " name='notifications'><soap:operation soapAction=''/><input><soap:body use='literal'/></input></operation></binding><service"
			+ " name='NotificationService'><port binding='tns:NotificationBinding' name='Notification'><soap:address"
			+ " location='https://leads.example/notify'/></port></service></definitions>";

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void anOutboundListenerListensOnItsWsdlsAddress(@TempDir Path dir) throws Exception {
		// The WSDL goes to Leads/Leads.wsdl, and the source folder is set to Leads, so the
		// configured path /Leads.wsdl resolves against it.
		Files.writeString(Files.createDirectories(dir.resolve("Leads")).resolve("Leads.wsdl"), WSDL);
		Path bw6 = Files.createDirectories(dir.resolve("Leads6"));
		Bw6MigrationContext context = PaletteMigrators.processContext();
		context.setSourceDir(dir.resolve("Leads").toString());
		context.setBw6ProjectDir(bw6.toString());
		context.setResourceSet(new ResourceSetImpl());
		String type = "bw.SalesforceEventSourceActivity";

		SalesforceOutboundListener listener = (SalesforceOutboundListener) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator(type)
				.migrateActivity(context, PaletteMigrators.configProps(Map.of((byte) 11, "/Leads.wsdl")), PaletteMigrators.report(type, "Leads", "<config/>"));

		// The migrator is expected to have written the connector to this path under the new
		// project folder.
		String connector = Files.readString(bw6.resolve("Resources/salesforceResources/httpConnectorResource.httpConnResource"));
		// Host and port are matched as quoted strings in the written file, so the port is expected
		// as the text "443". The file's content is the failure message.
		assertTrue(connector.contains("\"leads.example\"") && connector.contains("\"443\""), connector);
		assertTrue(listener.getWsdlContentString() != null && listener.getWsdlContentString().contains("NotificationService"));
	}
}
