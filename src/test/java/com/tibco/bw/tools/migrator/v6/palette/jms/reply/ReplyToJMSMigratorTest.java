package com.tibco.bw.tools.migrator.v6.palette.jms.reply;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.palette.jms.model.jms.DeliveryMode;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.model.jms.ReplyToJMSMessage;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An older Reply To JMS Message, migrated by the migrator that the JMS palette's plugin.xml declares for its type: a
 * reply for the activity named, of that message type and delivery mode, its expiration in milliseconds and its
 * priority held within 0 to 9.
 */
class ReplyToJMSMigratorTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void aReplyAnswersItsReceiverWithItsHeaders() throws Exception {
		ReplyToJMSMessage reply = (ReplyToJMSMessage) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("ae.activities.ReplyToJMSActivity")
				.migrateActivity(PaletteMigrators.processContext(),
						PaletteMigrators.configProps(Map.of((byte) 0, "ReplyOrder", (byte) 11, "Order Receiver", (byte) 12, "Text", (byte) 13, "1",
								(byte) 14, "30", (byte) 15, "9", (byte) 16, "order")),
						PaletteMigrators.report("ae.activities.ReplyToJMSActivity", "ReplyOrder", "<config><ConfigHeaders/></config>"));

		assertEquals("Order-Receiver", reply.getReplyFor());
		assertEquals(MessageType.TEXT, reply.getMessageType());
		assertEquals(DeliveryMode.NON_PERSISTENT, reply.getDeliveryMode());
		assertEquals(30000, reply.getJmsExpiration());
		assertEquals("9", reply.getPriority());
		assertEquals("order", reply.getType());
	}
}
