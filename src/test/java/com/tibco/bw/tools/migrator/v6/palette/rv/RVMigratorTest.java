/*
 * Checks the RV palette's activity migrators. Each test looks a migrator up in the activity-type
 * registry by its older type name and calls migrateActivity with a process context and with
 * configuration properties built from a map of byte ids to values. PaletteMigrators.load runs once
 * per class, before any lookup. Each result is cast to its new model class, and its getters are
 * compared with expected values, including the transport path turned into a property name.
 */
package com.tibco.bw.tools.migrator.v6.palette.rv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.rv.model.rv.PublishRendezvousMessage;
import com.tibco.bw.palette.rv.model.rv.RendezvousSubscriber;
import com.tibco.bw.palette.rv.model.rv.ReplytoRendezvousRequest;
import com.tibco.bw.palette.rv.model.rv.SendRendezvousRequest;
import com.tibco.bw.palette.rv.model.rv.WaitforRendezvousMessage;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

/**
 * An older RV publish activity, migrated by the migrator that the palette's plugin.xml declares for its type: the
 * new activity keeps its subject and format, and its transport becomes a process property that it names.
 */
class RVMigratorTest {

	/**
	 * Older type name of the publish activity; the same string keys the registry lookup and is the
	 * type in the activity's report.
	 */
	private static final String PUBLISH = "com.tibco.plugin.tibrv.RVPubActivity";

	@BeforeAll
	static void plugins() {
		// Runs before any test so that the registry lookups below find the palette's migrators.
		PaletteMigrators.load();
	}

	/**
	 * A request, a reply, a wait and a subscriber, each migrated by the migrator declared for its older class, with
	 * its values at the ids that the older configuration's interfaces (417_config's rv package) give them.
	 */
	@Test
	void theOtherActivitiesKeepTheirValuesAndNameTheirTransportProperty() throws Exception {
		// Expected back as the property name Shared_OrdersTransport: the leading slash and the
		// .rvtransport suffix drop, and the inner slash becomes an underscore.
		String transport = "/Shared/OrdersTransport.rvtransport";
		// Ids 16 and 18 are left out of the map, and the assertions expect the matching flags
		// (output validation and XML-compliant input names) to be false. The timeout is given as
		// the string "30000" and read back as the number 30000.
		SendRendezvousRequest request = (SendRendezvousRequest) migrate("com.tibco.plugin.tibrv.RVRequestActivity",
				Map.of((byte) 11, "orders.ask", (byte) 12, transport, (byte) 13, "30000", (byte) 14, "listener", (byte) 15, true, (byte) 17, true,
						(byte) 19, true));
		assertEquals(List.of("orders.ask", "Shared_OrdersTransport", 30000, "listener", true, false, true, false, true),
				List.of(request.getSubject(), request.getTransport(), request.getRequestTimeout(), request.getPreRegisterListener(), request.isNeedXMLFormat(),
						request.isNeedOutputValidation(), request.isNeedOutputFilter(), request.isNeedXMLCompliantFieldNameInput(),
						request.isNeedXMLCompliantFieldNameOutput()));
		ReplytoRendezvousRequest reply = (ReplytoRendezvousRequest) migrate("com.tibco.plugin.tibrv.RVReplyActivity",
				Map.of((byte) 11, "Ask Order", (byte) 12, "orders.answer", (byte) 13, true));
		// The reply-for name "Ask Order" is expected back with its space turned into a hyphen,
		// "Ask-Order".
		assertEquals(List.of("Ask-Order", "orders.answer", true), List.of(reply.getReplyFor(), reply.getReplySubject(), reply.isNeedXMLCompliantFieldNames()));
		WaitforRendezvousMessage wait = (WaitforRendezvousMessage) migrate("com.tibco.plugin.tibrv.RVSignalInActivity",
				Map.of((byte) 11, "orders.done", (byte) 12, transport, (byte) 13, true, (byte) 14, false, (byte) 15, true, (byte) 16, false));
		assertEquals(List.of("orders.done", "Shared_OrdersTransport", true, false, true, false), List.of(wait.getSubject(), wait.getTransport(),
				wait.isNeedXMLFormat(), wait.isNeedOutputFiltration(), wait.isNeedXMLCompliantFieldNames(), wait.isNeedOutputValidation()));
		RendezvousSubscriber subscriber = (RendezvousSubscriber) migrate("com.tibco.plugin.tibrv.RVEventSource",
				Map.of((byte) 11, "orders.>", (byte) 12, transport, (byte) 13, false, (byte) 14, true, (byte) 15, false, (byte) 16, true, (byte) 17, true));
		assertEquals(List.of("orders.>", "Shared_OrdersTransport", false, true, false, true, true), List.of(subscriber.getSubject(), subscriber.getTransport(),
				subscriber.isNeedXMLFormat(), subscriber.isNeedOutputValidation(), subscriber.isNeedOutputFiltration(),
				subscriber.isNeedXMLCompliantFieldNames(), subscriber.isRawRVObjectMode()));
	}

	/**
	 * Builds a report for an activity named Order of the given type, whose data model is an empty
	 * config element, then runs that type's migrator. The values map, not the report's config,
	 * carries the settings that the assertions check.
	 */
	private static Object migrate(String type, Map<Byte, Object> values) throws Exception {
		ActivityReport report = new ActivityReport(new ProcessReport(Engine.getRepoAgent()), "Order", type,
				DataModel.of(type, new DefaultXiParser().parse(new InputSource(new StringReader("<config/>"))).getChildren().next()));
		return Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator(type).migrateActivity(PaletteMigrators.processContext(),
				PaletteMigrators.configProps(values), report);
	}

	@Test
	void aPublishKeepsItsSubjectAndNamesItsTransportProperty() throws Exception {
		ActivityReport report = new ActivityReport(new ProcessReport(Engine.getRepoAgent()), "PublishOrder", PUBLISH, DataModel.of(PUBLISH,
				new DefaultXiParser().parse(new InputSource(new StringReader("<config><subject>orders.new</subject></config>"))).getChildren().next()));

		// The report's config already holds the subject, but the migrator is given it again as id
		// 11. The XML-format flag asserted true comes from id 14, and id 13 is absent.
		PublishRendezvousMessage publish = (PublishRendezvousMessage) Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator(PUBLISH)
				.migrateActivity(PaletteMigrators.processContext(),
						PaletteMigrators.configProps(Map.of((byte) 11, "orders.new", (byte) 12, "/Shared/OrdersTransport.rvtransport", (byte) 14, true)), report);

		assertEquals("orders.new", publish.getSubject());
		assertEquals("Shared_OrdersTransport", publish.getTransport());
		assertTrue(publish.isNeedXMLFormat());
	}
}
