package com.tibco.bw.tools.migrator.v6.palette.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.bw.tools.migrator.v6.palette.bpel.PartnerActivityMigratorsTest;

import java.nio.file.Path;

import org.eclipse.bpel.model.Receive;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The older Receive Partner Notification, migrated by the migrator that the service palette's plugin.xml declares for its
 * type: the new Receive waits on the link of the partner that the process calls, for that partner's operation, in a
 * variable of the operation's input message.
 */
class ReceivePartnerNotificationMigratorTest {

	@Test
	void aNotificationIsReceivedOnThePartnersOperation(@TempDir Path dir) throws Exception {
		PaletteMigrators.load();
		PartnerActivityMigratorsTest.project(dir);
		Bw6MigrationContext context = PartnerActivityMigratorsTest.processContext(dir, "<pd:activity name='Approved'><pd:type>"
				+ "com.tibco.ae.tools.palettes.servicepalette.activities.ReceivePartnerNotificationActivity</pd:type><config>"
				+ "<partnerName>Credit</partnerName><operationName>approved</operationName></config></pd:activity>");

		Receive receive = (Receive) PartnerActivityMigratorsTest.migrate(context, "service.activity.receivePartnerNotification", "Approved");

		assertEquals("Approved", receive.getName());
		assertEquals("Credit", PartnerActivityMigratorsTest.attribute(receive, "partnerLink"));
		assertEquals("approved", PartnerActivityMigratorsTest.attribute(receive, "operation"));
		assertEquals("{urn:orders}OrderResponse", PartnerActivityMigratorsTest.messageType(context, receive.getVariable()));
	}
}
