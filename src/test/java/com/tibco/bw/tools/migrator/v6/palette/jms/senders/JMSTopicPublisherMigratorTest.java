package com.tibco.bw.tools.migrator.v6.palette.jms.senders;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.palette.jms.model.jms.DeliveryMode;
import com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.model.jms.MessagingStyle;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An older JMS Topic Publisher, migrated by the migrator that the JMS palette's plugin.xml declares for its type:
 * a topic send of that destination, message type, delivery mode and expiration, through the process property
 * that names its JMS connection.
 */
class JMSTopicPublisherMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void aTopicPublisherSendsToItsTopicThroughItsConnection() throws Exception {
		JMSSenderActivityConfiguration send = (JMSSenderActivityConfiguration) Bw5xActivityTypeMigratorRegistry.getInstance()
				.getActivityTypeMigrator("ae.activities.JMSTopicPublishActivity").migrateActivity(PaletteMigrators.processContext(),
						PaletteMigrators.configProps(Map.of((byte) 0, "PublishOrder", (byte) 11, "/Shared/JMSConnection.sharedjmscon",
								(byte) 12, "orders.topic", (byte) 13, "Text", (byte) 15, "2", (byte) 16, "60000")), null);

		assertEquals(MessagingStyle.TOPIC, send.getMessagingStyle());
		assertEquals("orders.topic", send.getDestinationName());
		assertEquals(MessageType.TEXT, send.getMessageType());
		assertEquals(DeliveryMode.PERSISTENT, send.getDeliveryMode());
		assertEquals(60000, send.getJmsExpiration());
		assertEquals("Shared_JMSConnection", send.getConnectionReference());
		assertEquals("bw.jms.send", Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeID("ae.activities.JMSTopicPublishActivity"));
	}
}
