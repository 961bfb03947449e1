/*
 * Runs the notify, wait, receive-notification and notification-timeout migrators on activities
 * built inside a minimal process, then inspects the model objects they return. The activity helper
 * wraps one activity named Act, with the given resource type and input bindings, in a process
 * definition and reads it back from its report. The migrate helper puts that report's process and
 * a new activity migration context on the shared context, then calls the migrator for the type.
 * Configuration is passed as a byte-keyed map, turned into ConfigProps. The process property that
 * names the configuration is found in the context by the name that the migrated object stores.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeReferenceMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.Bw6xActivityMigrationContext;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;
import com.tibco.bx.bpelExtension.extensions.Notify;
import com.tibco.bx.bpelExtension.extensions.OnNotificationTimeout;
import com.tibco.bx.bpelExtension.extensions.ReceiveNotification;
import com.tibco.bx.bpelExtension.extensions.WaitForNotification;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.StringReader;
import java.util.Map;

import org.eclipse.bpel.model.Expression;
import org.eclipse.emf.ecore.EObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

/**
 * The older Notify, Wait, Receive Notification and On Notification Timeout, migrated by the migrators that the BPEL
 * palette's plugin.xml declares for their types: each names its notify configuration through a process property
 * holding the configuration's qualified name; notify and wait keep their key (a path as a string) and timeout.
 */
class WaitNotifyMigratorsTest {

	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
	}

	/** The report of the one activity of that type, named Act, with that input mapping, in a process. */
	private static ActivityReport activity(String type, String inputBindings) throws Exception {
		// The xsl namespace is declared on the root so the input bindings can use xsl:value-of;
		// the config element stays empty because the tests pass their configuration through the
		// map.
		String process = "<pd:ProcessDefinition xmlns:pd='http://xmlns.tibco.com/bw/process/2003' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
				+ "<pd:activity name='Act'><pd:resourceType>" + type + "</pd:resourceType><config/><pd:inputBindings>" + inputBindings
				+ "</pd:inputBindings></pd:activity></pd:ProcessDefinition>";
		// The report is built over the engine's repository agent, and getActivity retrieves the
		// activity by its fixed name, Act.
		return new ProcessReport(new ProcessModel("/Processes/Orders.process",
				new DefaultXiParser().parse(new InputSource(new StringReader(process))).getChildren().next()), null, Engine.getRepoAgent())
				.getActivity("Act");
	}

	/** The context of the activity's process, as the process builder hands it to a migrator. */
	private static EObject migrate(String type, Bw6MigrationContext context, Map<Byte, Object> config, ActivityReport report) throws Exception {
		// The migrator must see the activity's own process report and a fresh activity context,
		// and both are set again on every call.
		context.setCurrentBw5ProcessReport(report.getParentReport());
		context.set6xActivityMigrationContext(new Bw6xActivityMigrationContext());
		return Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator(type).migrateActivity(context,
				PaletteMigrators.configProps(config), report);
	}

	private static String body(EObject config, String feature) {
		// Reads an Expression feature reflectively and returns its body as text; the feature must
		// hold an Expression, or the cast fails.
		return ((Expression) config.eGet(config.eClass().getEStructuralFeature(feature))).getBody().toString();
	}

	@Test
	void aNotifyKeepsItsConfigurationKeyAndTimeout() throws Exception {
		Bw6MigrationContext context = PaletteMigrators.processContext();
		ActivityReport report = activity("ae.activities.notify", "<NotifyInput><key><xsl:value-of select='$Start/orderId'/></key>"
				+ "<timeout><xsl:value-of select='600000'/></timeout></NotifyInput>");

		// The configuration path /Resources/OrderShipped.sharednotify gives the qualified name
		// Resources.OrderShipped: the leading slash and the extension go, and the inner slash
		// becomes a dot.
		Notify notify = (Notify) migrate("ae.activities.notify", context, Map.of((byte) 11, "/Resources/OrderShipped.sharednotify"), report);

		String property = (String) notify.eGet(notify.eClass().getEStructuralFeature("sharedResourceName"));
		// The notify stores only the property's name, and the value is read from the process
		// variable of that name.
		assertEquals("Resources.OrderShipped", BWProcessHelper.INSTANCE.getProcessPropertyValue(null, MigrationUtils.getVariable(context, property)));
		// The XPath $Start/orderId from the input mapping is wrapped in string(), so the key is a
		// string.
		assertEquals("string($Start/orderId)", notify.getKey().getBody());
		assertEquals("600000", body(notify, "notificationTimeout"));
		// The design-time key expression holds the same body as the runtime key.
		assertEquals("string($Start/orderId)", ((com.tibco.bx.bpelExtension.extensions.DesignExpression) notify
				.eGet(notify.eClass().getEStructuralFeature("keyDesign"))).getExpression().getBody());
	}

	@Test
	void aWaitKeepsALiteralKeyAsItIsAndItsTimeout() throws Exception {
		ActivityReport report = activity("ae.activities.wait", "<WaitInput><key><xsl:value-of select=\"'order-1'\"/></key>"
				+ "<timeout><xsl:value-of select='3000'/></timeout></WaitInput>");

		WaitForNotification wait = (WaitForNotification) migrate("ae.activities.wait", PaletteMigrators.processContext(),
				Map.of((byte) 11, "/Resources/OrderShipped.sharednotify"), report);

		// The literal key 'order-1' keeps its text, but its single quotes become double quotes and
		// it gets no string() wrapper.
		assertEquals("\"order-1\"", wait.getKey().getBody());
		// On a wait the timeout goes into activityTimeout, where a notify uses
		// notificationTimeout.
		assertEquals("3000", body(wait, "activityTimeout"));
	}

	@Test
	void aReceiveNotificationKeepsItsKeyWhichAGlobalVariableMaySet() throws Exception {
		Bw6MigrationContext context = PaletteMigrators.processContext();

		// The input bindings are empty, so the key can come only from the map.
		ReceiveNotification receive = (ReceiveNotification) migrate("ae.activities.waitStarter", context,
				Map.of((byte) 11, "/Resources/OrderShipped.sharednotify", (byte) 12, "order-1"), activity("ae.activities.waitStarter", ""));

		// The key is stored as the plain text order-1, not as an expression.
		assertEquals("order-1", receive.eGet(receive.eClass().getEStructuralFeature("key")));
		String property = (String) receive.eGet(receive.eClass().getEStructuralFeature("sharedResourceName"));
		assertEquals("Resources.OrderShipped", BWProcessHelper.INSTANCE.getProcessPropertyValue(null, MigrationUtils.getVariable(context, property)));
		IBw5xActivityTypeResourceReferenceMigrator references = Bw5xActivityTypeReferenceMigratorRegistry.getInstance()
				.getActivityTypeReferenceMigrator("ae.activities.waitStarter");
		// The reference migrator maps entry 12 to ReceiveNotification's key feature, and with null
		// arguments it returns that mapping.
		assertEquals(Map.of((byte) 12, ExtensionsPackage.eINSTANCE.getReceiveNotification_Key()), references.migrateActivity(null, null));
	}

	@Test
	void anOnNotificationTimeoutWatchesItsConfigurationOrAny() throws Exception {
		Bw6MigrationContext context = PaletteMigrators.processContext();

		OnNotificationTimeout timeout = (OnNotificationTimeout) migrate("ae.activities.onNotificationTimeout", context,
				Map.of((byte) 11, true, (byte) 12, "/Resources/OrderShipped.sharednotify"), activity("ae.activities.onNotificationTimeout", ""));

		// The boolean entry comes through as the anyNotifyConfig flag.
		assertEquals(true, timeout.eGet(timeout.eClass().getEStructuralFeature("anyNotifyConfig")));
		String property = (String) timeout.eGet(timeout.eClass().getEStructuralFeature("sharedResourceName"));
		// With a configuration path also given, the timeout still gets a property that holds
		// Resources.OrderShipped.
		assertEquals("Resources.OrderShipped", BWProcessHelper.INSTANCE.getProcessPropertyValue(null, MigrationUtils.getVariable(context, property)));
	}

	@Test
	void aNotifyWithoutConfigurationOrMappingKeepsNone() throws Exception {
		// An empty map and empty bindings give the migrator neither a configuration nor a key.
		Notify notify = (Notify) migrate("ae.activities.notify", PaletteMigrators.processContext(), Map.of(), activity("ae.activities.notify", ""));

		// With no configuration, sharedResourceName stays null.
		assertNull(notify.eGet(notify.eClass().getEStructuralFeature("sharedResourceName")));
		assertNull(notify.getKey());
		// Also checks that the migrator registered for the wait type is the WFNActivityMigrator
		// class from this package.
		assertTrue(Bw5xActivityTypeMigratorRegistry.getInstance().getActivityTypeMigrator("ae.activities.wait") instanceof WFNActivityMigrator);
	}
}
