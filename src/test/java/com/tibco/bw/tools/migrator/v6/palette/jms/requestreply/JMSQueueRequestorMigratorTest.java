/*
 * A single test that looks up the queue request-reply migrator by its older resource type and
 * migrates a requestor from configuration values keyed by byte. It then checks the requestor's
 * destination, headers and connection reference, and the activity type ID registered for that
 * older type.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.requestreply;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.palette.jms.model.jms.DeliveryMode;
import com.tibco.bw.palette.jms.model.jms.JMSRequestReplyActivity;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.model.jms.MessagingStyle;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * An older JMS Queue Requestor, migrated by the migrator that the JMS palette's plugin.xml declares for its type: a
 * queue request-reply to that queue, with its delivery mode (1, non-persistent), expiration and priority.
 */
class JMSQueueRequestorMigratorTest {

	@Test
	void aQueueRequestorRequestsOnItsQueue() throws Exception {
		// Loading happens inside the test, before the registry lookup that depends on the
		// migrators being registered.
		PaletteMigrators.load();
		JMSRequestReplyActivity requestor = (JMSRequestReplyActivity) Bw5xActivityTypeMigratorRegistry.getInstance()
				.getActivityTypeMigrator("ae.activities.JMSQueueRequestReplyActivity").migrateActivity(PaletteMigrators.processContext(),
						PaletteMigrators.configProps(Map.of((byte) 0, "AskPrice", (byte) 11, "/Shared/JMSConnection.sharedjmscon", (byte) 12,
								"prices.queue", (byte) 13, "Text", (byte) 14, "1", (byte) 15, "5000", (byte) 16, "7")),
						PaletteMigrators.report("ae.activities.JMSQueueRequestReplyActivity", "AskPrice", "<config/>"));

		assertEquals(MessagingStyle.QUEUE, requestor.getMessagingStyle());
		assertEquals("prices.queue", requestor.getDestinationName());
		assertEquals(MessageType.TEXT, requestor.getMessageType());
		assertEquals(DeliveryMode.NON_PERSISTENT, requestor.getDeliveryMode());
		assertEquals(5000, requestor.getJmsExpiration());
		assertEquals("7", requestor.getPriority());
		// The connection path /Shared/JMSConnection.sharedjmscon becomes the reference
		// Shared_JMSConnection.
		assertEquals("Shared_JMSConnection", requestor.getConnectionReference());
		// The registry maps the older resource type to the bw.jms.requestreply activity ID.
		assertEquals("bw.jms.requestreply", Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeID("ae.activities.JMSQueueRequestReplyActivity"));
	}
}
