/*
 * A single test that looks up the queue event source migrator by its older resource type and
 * migrates a receiver from configuration values keyed by byte. It then checks each field of the
 * returned receiver, and the activity type ID registered for that older type.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.eventsources;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.palette.jms.model.jms.AckMode;
import com.tibco.bw.palette.jms.model.jms.JMSReceiverEventSource;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.model.jms.MessagingStyle;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * An older JMS Queue Receiver, migrated by the migrator that the JMS palette's plugin.xml declares for its type: a
 * queue receiver of that queue, selector and timeout; a client acknowledge mode (2) carries its sessions.
 */
class JMSQueueReceiverMigratorTest {

	@Test
	void aQueueReceiverReceivesFromItsQueueWithItsSelectorAndAckMode() throws Exception {
		// Loading happens inside the test, before the registry lookup that depends on the
		// migrators being registered.
		PaletteMigrators.load();
		JMSReceiverEventSource receiver = (JMSReceiverEventSource) Bw5xActivityTypeMigratorRegistry.getInstance()
				.getActivityTypeMigrator("ae.activities.JMSQueueEventSource").migrateActivity(PaletteMigrators.processContext(),
						PaletteMigrators.configProps(Map.of((byte) 0, "OnOrder", (byte) 11, "/Shared/JMSConnection.sharedjmscon", (byte) 12,
								"orders.queue", (byte) 13, "Text", (byte) 14, "2", (byte) 15, "region = 'EU'", (byte) 17, "30000", (byte) 20, "4")),
						PaletteMigrators.report("ae.activities.JMSQueueEventSource", "OnOrder", "<config/>"));

		assertEquals(MessagingStyle.QUEUE, receiver.getMessagingStyle());
		assertEquals("orders.queue", receiver.getDestinationName());
		assertEquals("region = 'EU'", receiver.getMessageSelector());
		assertEquals(MessageType.TEXT, receiver.getMessageType());
		assertEquals(AckMode.CLIENT, receiver.getAckMode());
		assertEquals(4, receiver.getMaxSessions());
		assertEquals(30000, receiver.getReceiveTimeout());
		// The connection path /Shared/JMSConnection.sharedjmscon becomes the reference
		// Shared_JMSConnection.
		assertEquals("Shared_JMSConnection", receiver.getConnectionReference());
		// The registry maps the older resource type to the bw.jms.receive activity ID.
		assertEquals("bw.jms.receive", Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeID("ae.activities.JMSQueueEventSource"));
	}
}
