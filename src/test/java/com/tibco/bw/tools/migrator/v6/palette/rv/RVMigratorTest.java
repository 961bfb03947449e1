package com.tibco.bw.tools.migrator.v6.palette.rv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.rv.model.rv.PublishRendezvousMessage;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

/**
 * An older RV publish activity, migrated by the migrator that the palette's plugin.xml declares for its type: the
 * new activity keeps its subject and format, and its transport becomes a process property that it names.
 */
class RVMigratorTest {

	private static final String PUBLISH = "com.tibco.plugin.tibrv.RVPubActivity";

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	@Test
	void aPublishKeepsItsSubjectAndNamesItsTransportProperty() throws Exception {
		ActivityReport report = new ActivityReport(new ProcessReport(Engine.getRepoAgent()), "PublishOrder", PUBLISH, DataModel.of(PUBLISH,
				new DefaultXiParser().parse(new InputSource(new StringReader("<config><subject>orders.new</subject></config>"))).getChildren().next()));

		PublishRendezvousMessage publish = (PublishRendezvousMessage) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator(PUBLISH)
				.migrateActivity(PaletteMigrators.processContext(),
						PaletteMigrators.configProps(Map.of((byte) 11, "orders.new", (byte) 12, "/Shared/OrdersTransport.rvtransport", (byte) 14, true)), report);

		assertEquals("orders.new", publish.getSubject());
		assertEquals("Shared_OrdersTransport", publish.getTransport());
		assertTrue(publish.isNeedXMLFormat());
	}
}
