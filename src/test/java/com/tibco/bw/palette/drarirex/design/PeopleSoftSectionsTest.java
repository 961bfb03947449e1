/*
 * Opens the property sections and signatures of the component interface and integration broker
 * activities and event sources, and checks what reaches the model. One test types a component
 * interface name into the schema picker. The others walk tables of section and model-helper pairs,
 * each opened on a child shell, or tables of signature and model-helper pairs. For the signatures,
 * a configuration is built around a fresh model instance with the configuration helper borrowed
 * from FTLSignaturesTest. The tests cover the faults that every signature offers, a connection
 * that names a removed property and so gives no type, and the upper limit of the event sources'
 * HTTP port.
 */
package com.tibco.bw.palette.drarirex.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.drarirex.design.cirequest.CIRequestGeneralSection;
import com.tibco.bw.palette.drarirex.design.cirequest.CIRequestModelHelper;
import com.tibco.bw.palette.drarirex.design.cirequest.CIRequestSignature;
import com.tibco.bw.palette.drarirex.design.cirequestresponse.CIRequestResponseGeneralSection;
import com.tibco.bw.palette.drarirex.design.cirequestresponse.CIRequestResponseModelHelper;
import com.tibco.bw.palette.drarirex.design.cirequestresponse.CIRequestResponseSignature;
import com.tibco.bw.palette.drarirex.design.common.SchemaPickerField;
import com.tibco.bw.palette.drarirex.design.ibeventinvocation.IBEventInvocationAdvancedSection;
import com.tibco.bw.palette.drarirex.design.ibeventinvocation.IBEventInvocationGeneralSection;
import com.tibco.bw.palette.drarirex.design.ibeventinvocation.IBEventInvocationModelHelper;
import com.tibco.bw.palette.drarirex.design.ibeventinvocation.IBEventInvocationSignature;
import com.tibco.bw.palette.drarirex.design.ibeventreceiver.IBEventReceiverAdvancedSection;
import com.tibco.bw.palette.drarirex.design.ibeventreceiver.IBEventReceiverGeneralSection;
import com.tibco.bw.palette.drarirex.design.ibeventreceiver.IBEventReceiverModelHelper;
import com.tibco.bw.palette.drarirex.design.ibeventreceiver.IBEventReceiverSignature;
import com.tibco.bw.palette.drarirex.design.ibrequest.IBRequestAdvancedSection;
import com.tibco.bw.palette.drarirex.design.ibrequest.IBRequestGeneralSection;
import com.tibco.bw.palette.drarirex.design.ibrequest.IBRequestModelHelper;
import com.tibco.bw.palette.drarirex.design.ibrequest.IBRequestSignature;
import com.tibco.bw.palette.drarirex.design.replytoibevent.ReplyToIBEventGeneralSection;
import com.tibco.bw.palette.drarirex.design.replytoibevent.ReplyToIBEventModelHelper;
import com.tibco.bw.palette.drarirex.design.replytoibevent.ReplyToIBEventSignature;
import com.tibco.bw.palette.drarirex.design.request.RequestGeneralSection;
import com.tibco.bw.palette.drarirex.design.request.RequestModelHelper;
import com.tibco.bw.palette.drarirex.design.request.RequestSignature;
import com.tibco.bw.palette.drarirex.model.drarirex.CIRequestResponse;
import com.tibco.bw.palette.drarirex.model.drarirex.Drarirex;
import com.tibco.bw.palette.drarirex.model.drarirex.IBOutboundFields;
import com.tibco.bw.palette.peoplesoft.design.cieventreceiver.CIEventReceiverGeneralSection;
import com.tibco.bw.palette.peoplesoft.design.cieventreceiver.CIEventReceiverModelHelper;
import com.tibco.bw.palette.peoplesoft.design.cieventreceiver.CIEventReceiverSignature;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the PeopleSoft palette's sections in the designer host (under Xvfb in CI). */
class PeopleSoftSectionsTest {

	/**
	 * A new shell for each test instance, disposed in close; the child shells that the table tests
	 * open belong to it.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theComponentInterfaceTypedInTheGeneralSectionReachesTheActivity() {
		CIRequestResponse request = (CIRequestResponse) DesignerHost.open(shell, new CIRequestResponseGeneralSection(),
				new CIRequestResponseModelHelper());
		// The schema text is told apart from the other Text widgets by its parent, the
		// SchemaPickerField composite.
		Text schema = find(shell, Text.class, t -> t.getParent() instanceof SchemaPickerField);
		schema.setText("CI_BARG_UNIT_TBL");
		// The Modify event is sent by hand so that the picker's listener writes the name into the
		// model, where getSchema reads it back.
		schema.notifyListeners(SWT.Modify, new Event());
		assertEquals("CI_BARG_UNIT_TBL", request.getSchema());
	}

	@Test
	void everySectionOpensOnItsActivity() {
		// Each row pairs a section with the model helper that creates the object it edits. The
		// casts at use rely on column 0 being a section and column 1 a helper, so a swapped row
		// fails with a ClassCastException.
		Object[][] sections = { { new CIRequestGeneralSection(), new CIRequestModelHelper() },
				{ new RequestGeneralSection(), new RequestModelHelper() },
				{ new IBRequestGeneralSection(), new IBRequestModelHelper() },
				{ new IBRequestAdvancedSection(), new IBRequestModelHelper() },
				{ new IBEventReceiverGeneralSection(), new IBEventReceiverModelHelper() },
				{ new IBEventReceiverAdvancedSection(), new IBEventReceiverModelHelper() },
				{ new IBEventInvocationGeneralSection(), new IBEventInvocationModelHelper() },
				{ new IBEventInvocationAdvancedSection(), new IBEventInvocationModelHelper() },
				{ new ReplyToIBEventGeneralSection(), new ReplyToIBEventModelHelper() },
				{ new CIEventReceiverGeneralSection(), new CIEventReceiverModelHelper() } };
		for (Object[] section : sections) {
			// Each section gets its own child shell, so the widgets of one section are not found
			// while another is checked; the simple class name labels a failing row.
			Shell page = new Shell(shell);
			assertNotNull(DesignerHost.open(page, (AbstractBWTransactionalSection) section[0], (BWAbstractModelHelper) section[1]),
					section[0].getClass().getSimpleName());
			// A failing assertion skips this dispose, but disposing the parent shell in close also
			// disposes its children.
			page.dispose();
		}
	}

	/** Each activity and event source offers the plug-in's and the operation's faults, as the runtime raises them. */
	@Test
	void everySignatureGivesThePluginAndOperationFaults() {
		// The table holds every activity from the sections table plus CIRequestResponse.
		Object[][] signatures = { { new CIRequestSignature(), new CIRequestModelHelper() },
				{ new CIRequestResponseSignature(), new CIRequestResponseModelHelper() },
				{ new RequestSignature(), new RequestModelHelper() },
				{ new IBRequestSignature(), new IBRequestModelHelper() },
				{ new IBEventReceiverSignature(), new IBEventReceiverModelHelper() },
				{ new IBEventInvocationSignature(), new IBEventInvocationModelHelper() },
				{ new ReplyToIBEventSignature(), new ReplyToIBEventModelHelper() },
				{ new CIEventReceiverSignature(), new CIEventReceiverModelHelper() } };
		for (Object[] signature : signatures) {
			// createInstance gives the helper's default activity object, with no property set, and
			// configuration wraps it as the designer would hand it to the signature.
			Configuration configuration = configuration(((BWAbstractModelHelper) signature[1]).createInstance());
			// Each signature must report exactly the plug-in fault and then the operation fault,
			// in that order.
			assertEquals(List.of("DrariRexPluginException", "DrariRexOperationException"),
					((BWActivitySignature) signature[0]).getFaultTypes(configuration).stream().map(XSDElementDeclaration::getName)
							.collect(Collectors.toList()), signature[0].getClass().getSimpleName());
		}
	}

	/** An activity whose connection names a process property that was removed has no input or output type, and no failure. */
	@Test
	void aConnectionNamingARemovedPropertyGivesNoType() throws Exception {
		// Request and ReplyToIBEvent are not in this table.
		Object[][] signatures = { { new CIRequestSignature(), new CIRequestModelHelper() },
				{ new CIRequestResponseSignature(), new CIRequestResponseModelHelper() },
				{ new IBRequestSignature(), new IBRequestModelHelper() },
				{ new IBEventReceiverSignature(), new IBEventReceiverModelHelper() },
				{ new IBEventInvocationSignature(), new IBEventInvocationModelHelper() },
				{ new CIEventReceiverSignature(), new CIEventReceiverModelHelper() } };
		for (Object[] signature : signatures) {
			Drarirex activity = (Drarirex) ((BWAbstractModelHelper) signature[1]).createInstance();
			// The schema names a component interface that exists, and the connection names a
			// property that this configuration does not define.
			activity.setSchema("CI_BARG_UNIT_TBL");
			activity.setConnection("removedConnection");
			Configuration configuration = configuration(activity);
			BWActivitySignature activitySignature = (BWActivitySignature) signature[0];
			// Both type lookups must return null, not throw, for every signature in the table.
			assertNull(activitySignature.getInputType(configuration), signature[0].getClass().getSimpleName());
			assertNull(activitySignature.getOutputType(configuration), signature[0].getClass().getSimpleName());
		}
	}

	/** The HTTP port that an IB event source listens on stops at 65535, the highest port there is. */
	@Test
	void theHttpPortOfAnEventSourceStopsAtTheHighestPort() {
		// On each of the two advanced sections, the first Spinner found is taken to be the HTTP
		// port.
		Object[][] sections = { { new IBEventReceiverAdvancedSection(), new IBEventReceiverModelHelper() },
				{ new IBEventInvocationAdvancedSection(), new IBEventInvocationModelHelper() } };
		for (Object[] section : sections) {
			Shell page = new Shell(shell);
			IBOutboundFields source = (IBOutboundFields) DesignerHost.open(page, (AbstractBWTransactionalSection) section[0],
					(BWAbstractModelHelper) section[1]);
			Spinner port = find(page, Spinner.class, s -> true);
			// 70000 is above 65535, the highest TCP port number. Both Modify and Selection are
			// sent, so the model must end at 65535 whichever listener stores the value.
			port.setSelection(70000);
			port.notifyListeners(SWT.Modify, new Event());
			port.notifyListeners(SWT.Selection, new Event());
			assertEquals(65535, source.getHttpPort(), section[0].getClass().getSimpleName());
			page.dispose();
		}
	}
}
