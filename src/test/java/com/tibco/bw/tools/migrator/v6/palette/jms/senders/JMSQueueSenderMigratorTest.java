package com.tibco.bw.tools.migrator.v6.palette.jms.senders;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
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
 * An older JMS Queue Sender, migrated by the migrator that the JMS palette's plugin.xml declares for its type: a queue
 * send of that destination and reply-to queue, through the process property that names its connection; without a
 * delivery mode property, the mode is the one its configured headers give (persistent when they give none).
 */
class JMSQueueSenderMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	private static JMSSenderActivityConfiguration migrate(String headers) throws Exception {
		IBw5xActivityTypeMigrator migrator = Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("ae.activities.JMSQueueSendActivity");
		return (JMSSenderActivityConfiguration) migrator.migrateActivity(PaletteMigrators.processContext(),
				PaletteMigrators.configProps(Map.of((byte) 0, "SendOrder", (byte) 11, "/Shared/JMSConnection.sharedjmscon", (byte) 12, "orders.queue",
						(byte) 13, "Text", (byte) 14, "orders.replies", (byte) 16, "60000")),
				PaletteMigrators.report("ae.activities.JMSQueueSendActivity", "SendOrder", "<config>" + headers + "</config>"));
	}

	@Test
	void aQueueSenderSendsToItsQueueWithItsConfiguredHeaders() throws Exception {
		JMSSenderActivityConfiguration send = migrate("<ConfigHeaders><JMSDeliveryMode>NON_PERSISTENT</JMSDeliveryMode></ConfigHeaders>");

		assertEquals(MessagingStyle.QUEUE, send.getMessagingStyle());
		assertEquals("orders.queue", send.getDestinationName());
		assertEquals("orders.replies", send.getReplyToQueue());
		assertEquals(MessageType.TEXT, send.getMessageType());
		assertEquals(DeliveryMode.NON_PERSISTENT, send.getDeliveryMode());
		assertEquals(60000, send.getJmsExpiration());
		assertEquals("Shared_JMSConnection", send.getConnectionReference());
		assertEquals("bw.jms.send", Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeID("ae.activities.JMSQueueSendActivity"));
	}

	@Test
	void aQueueSenderWithoutADeliveryModeSendsPersistent() throws Exception {
		assertEquals(DeliveryMode.PERSISTENT, migrate("").getDeliveryMode());
	}
}
