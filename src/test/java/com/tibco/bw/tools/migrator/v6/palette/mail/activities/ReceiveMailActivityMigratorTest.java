package com.tibco.bw.tools.migrator.v6.palette.mail.activities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.mail.model.mail.ReceiveMail;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * An older Receive Mail starter (its older type stands nowhere in the code, so no plugin.xml names it): the new
 * starter takes the host and port of the older "host:port", the account, the polling interval and the policy of
 * writing large mails to files.
 */
class ReceiveMailActivityMigratorTest {

	@Test
	void aReceiverKeepsItsServerAccountAndFilePolicy() throws Exception {
		ReceiveMail receive = (ReceiveMail) new ReceiveMailActivityMigrator().migrateActivity(PaletteMigrators.processContext(),
				PaletteMigrators.configProps(Map.of((byte) 11, "pop.example:1110", (byte) 12, "orders", (byte) 13, "secret", (byte) 14, "30",
						(byte) 15, true, (byte) 17, true, (byte) 18, "/var/mail/orders", (byte) 20, "4096")),
				new ActivityReport(new ProcessReport(Engine.getRepoAgent()), "ReceiveOrders", "mail", null));

		assertEquals("pop.example", receive.getHost());
		assertEquals(1110, receive.getPort());
		assertEquals("orders", receive.getUserName());
		assertEquals("secret", receive.getPassword());
		assertEquals(30, receive.getPollingInterval());
		assertTrue(receive.isDeleteMail());
		assertEquals("/var/mail/orders", receive.getWriteToFilePolicy().getDirectory());
		assertEquals(4096L, receive.getWriteToFilePolicy().getThresholdDataSize());
	}
}
