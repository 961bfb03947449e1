/*
 * Drives the Salesforce property sections the way the designer would: a section is opened on a
 * fresh shell, widgets are found by type or by a predicate, they are edited or clicked, and the
 * test checks that the bound attribute on the model object changed. The topic subscriber test is
 * wired up differently. It builds a project folder that holds a WSDL and attaches the subscriber
 * to an XMI resource inside that project. It then creates the section's controls and sets its
 * input itself, inside the display realm. The last test reads fault element names and their
 * namespace from the create and get-session signatures. Every test that opens a shell disposes it
 * at the end, so no widgets are left over for the next one.
 */
package com.tibco.bw.palette.salesforce.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.palette.salesforce.design.activity.create.SalesforceCreateGeneralSection;
import com.tibco.bw.palette.salesforce.design.activity.create.SalesforceCreateModelHelper;
import com.tibco.bw.palette.salesforce.design.activity.create.SalesforceCreateSignature;
import com.tibco.bw.palette.salesforce.design.activity.delete.SalesforceDeleteGeneralSection;
import com.tibco.bw.palette.salesforce.design.activity.delete.SalesforceDeleteModelHelper;
import com.tibco.bw.palette.salesforce.design.activity.getsession.SalesforceGetSessionGeneralSection;
import com.tibco.bw.palette.salesforce.design.activity.getsession.SalesforceGetSessionModelHelper;
import com.tibco.bw.palette.salesforce.design.activity.getsession.SalesforceGetSessionSignature;
import com.tibco.bw.palette.salesforce.design.activity.outboundlistener.SalesforceOutboundListenerGeneralSection;
import com.tibco.bw.palette.salesforce.design.activity.outboundlistener.SalesforceOutboundListenerModelHelper;
import com.tibco.bw.palette.salesforce.design.activity.query.SalesforceQueryGeneralSection;
import com.tibco.bw.palette.salesforce.design.activity.query.SalesforceQueryModelHelper;
import com.tibco.bw.palette.salesforce.design.activity.retrieve.SalesforceRetrieveGeneralSection;
import com.tibco.bw.palette.salesforce.design.activity.retrieve.SalesforceRetrieveModelHelper;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject;
import com.tibco.bw.palette.salesforce.design.activity.topicsubscriber.SalesforceTopicSubscriberGeneralSection;
import com.tibco.bw.palette.salesforce.design.activity.topicsubscriber.SalesforceTopicSubscriberModelHelper;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceOutboundListener;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceQuery;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceTopicSubscriber;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.swt.layout.FillLayout;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Opens the Salesforce palette's general sections (308_design: create, delete, get session,
 * retrieve, query, outbound message listener) in the designer host (under Xvfb in CI), each on its model
 * object made by its model helper.
 */
class SalesforceSectionsTest {

	/**
	 * Each of the five sections in the table is checked the same way, and the assertion message is
	 * the section's class name, so a failure shows which section lost its connection binding.
	 */
	@Test
	void theSectionsTakeTheirConnections() {
		// Each row pairs a section with the helper whose instance it edits; the opened model is
		// cast to SalesforceAbstractObject, so every helper listed here must create a subclass of
		// it.
		Object[][] activities = { { new SalesforceCreateGeneralSection(), new SalesforceCreateModelHelper() },
				{ new SalesforceDeleteGeneralSection(), new SalesforceDeleteModelHelper() },
				{ new SalesforceGetSessionGeneralSection(), new SalesforceGetSessionModelHelper() },
				{ new SalesforceRetrieveGeneralSection(), new SalesforceRetrieveModelHelper() },
				{ new SalesforceQueryGeneralSection(), new SalesforceQueryModelHelper() } };
		for (Object[] activity : activities) {
			Shell shell = new Shell(Display.getDefault());
			SalesforceAbstractObject model = (SalesforceAbstractObject) DesignerHost.open(shell,
					(AbstractBWTransactionalSection) activity[0], (BWAbstractModelHelper) activity[1]);
			// The single Text whose parent is a PropertyField is taken as the connection field;
			// the assertion right after it requires the edit to reach the model at once.
			find(shell, Text.class, t -> t.getParent() instanceof PropertyField).setText("sf");
			assertEquals("sf", model.getSalesforceConnection(), activity[0].getClass().getSimpleName());
			// Disposing before the next iteration keeps the next find from matching a widget left
			// over from the previous section.
			shell.dispose();
		}

		// The outbound listener is checked outside the loop because its connection is read through
		// getHttpConnection rather than getSalesforceConnection.
		Shell shell = new Shell(Display.getDefault());
		SalesforceOutboundListener listener = (SalesforceOutboundListener) DesignerHost.open(shell,
				new SalesforceOutboundListenerGeneralSection(), new SalesforceOutboundListenerModelHelper());
		find(shell, Text.class, t -> t.getParent() instanceof PropertyField).setText("httpConnector");
		Button confirm = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		confirm.setSelection(true);
		// SWT's setSelection does not send a Selection event, so one is sent by hand for the check
		// box binding to see the change.
		confirm.notifyListeners(SWT.Selection, new Event());
		assertEquals("httpConnector", listener.getHttpConnection());
		assertTrue(listener.isManualConfirm());
		shell.dispose();
	}

	/** The query's parameters selected together move up or down as one block, keeping their order. */
	@Test
	void theQueryParametersMoveUpAndDownAsABlock() {
		Shell shell = new Shell(Display.getDefault());
		SalesforceQuery query = (SalesforceQuery) DesignerHost.open(shell, new SalesforceQueryGeneralSection(),
				new SalesforceQueryModelHelper());
		// The parameter toolbar is picked out by its four items; the test uses item 0 as add, 2 as
		// move up and 3 as move down.
		ToolBar actions = find(shell, ToolBar.class, t -> t.getItemCount() == 4);
		Table table = find(shell, Table.class, t -> true);
		// Three adds give the three parameters that the moves below need.
		for (int i = 0; i < 3; i++) {
			actions.getItem(0).notifyListeners(SWT.Selection, new Event());
		}
		// This copy fixes the order before any move, so later comparisons are made against the
		// original order.
		List<Object> added = new ArrayList<>(query.getPreparedParameters());
		// the first two, at the top, go no higher
		table.setSelection(new int[] { 0, 1 });
		// Rows 0 and 1 are already at the top, so moving them up leaves the list unchanged.
		actions.getItem(2).notifyListeners(SWT.Selection, new Event());
		assertEquals(added, query.getPreparedParameters());
		// and move down past the third
		table.setSelection(new int[] { 0, 1 });
		actions.getItem(3).notifyListeners(SWT.Selection, new Event());
		// With [a, b, c] and a, b selected, moving down gives [c, a, b]: the block keeps its order
		// and c goes above it.
		assertEquals(List.of(added.get(2), added.get(0), added.get(1)), query.getPreparedParameters());
		shell.dispose();
	}

	/**
	 * The subscriber's type and object choices decide the topic text; the test also checks when
	 * the section lets the user edit it.
	 */
	@Test
	void theTopicSubscribersTypeSetsTheChannel(@TempDir Path dir) throws Exception {
		// a subscriber of a process in a project, whose objects come from the WSDL in its SalesforceResources
		Path resources = Files.createDirectories(dir.resolve("EventsApp/SalesforceResources"));
		// The WSDL is copied from the test classpath into the project's SalesforceResources
		// folder.
		Files.copy(getClass().getResourceAsStream("/com/tibco/bw/palette/salesforce/runtime/enterprise.wsdl"), resources.resolve("enterprise.wsdl"));
		// resources.getParent() is the EventsApp folder, which matches the project segment of the
		// platform URI used below.
		DesignerWorkspace.project(resources.getParent().toFile());
		SalesforceTopicSubscriber subscriber = (SalesforceTopicSubscriber) new SalesforceTopicSubscriberModelHelper().createInstance();
		// Adding the subscriber to a resource under /EventsApp places it in that project.
		new XMIResourceImpl(URI.createPlatformResourceURI("/EventsApp/Processes/Events.bwp", true)).getContents().add(subscriber);
		Shell shell = new Shell(Display.getDefault());
		shell.setLayout(new FillLayout());
		SalesforceTopicSubscriberGeneralSection section = new SalesforceTopicSubscriberGeneralSection();
		// createControls and setInput run with the display realm as the default, since data
		// binding observables created during them need a realm.
		Realm.runWithDefault(DisplayRealm.getRealm(shell.getDisplay()), () -> {
			section.createControls(shell);
			section.setInput(subscriber);
		});
		find(shell, Text.class, t -> t.getParent() instanceof PropertyField).setText("sf");
		assertEquals("sf", subscriber.getSalesforceConnection());

		choose(comboWith(shell, "Platform Event"), "Platform Event");
		choose(comboWith(shell, "Account"), "Account");
		// Platform Event with object Account yields the topic "/event/Account", and the field is
		// then read-only.
		Text topic = find(shell, Text.class, t -> "/event/Account".equals(t.getText()));
		assertFalse(topic.getEditable());
		assertEquals("Platform Event", subscriber.getType());
		assertEquals("Account", subscriber.getObject());
		// Switching to Push Topic resets the topic to just the "/topic/" prefix and makes the
		// field editable again.
		choose(comboWith(shell, "Push Topic"), "Push Topic");
		assertEquals("/topic/", topic.getText());
		assertTrue(topic.getEditable());
		topic.setText("/topic/OrderUpdates");
		assertEquals("/topic/OrderUpdates", subscriber.getTopic());
		shell.dispose();
	}

	/**
	 * Equality of List.of against the mapped names checks both which faults come back and the
	 * order they come in.
	 */
	@Test
	void faultsAreTheOnesTheRuntimeRaises() {
		List<XSDElementDeclaration> faults = new SalesforceCreateSignature()
				.getFaultTypes(configuration(new SalesforceCreateModelHelper().createInstance()));
		assertEquals(List.of("SalesforceExecuteSOAPMethodException", "SalesforceLoginException", "SalesforceConnectionNotFoundException"),
				faults.stream().map(XSDElementDeclaration::getName).collect(Collectors.toList()));
		// Only the first fault's namespace is checked here.
		assertEquals("http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceExceptions", faults.get(0).getTargetNamespace());
		assertEquals(List.of("SalesforceLoginException", "SalesforceConnectionNotFoundException"),
				new SalesforceGetSessionSignature().getFaultTypes(configuration(new SalesforceGetSessionModelHelper().createInstance()))
						.stream().map(XSDElementDeclaration::getName).collect(Collectors.toList()));
	}
}
