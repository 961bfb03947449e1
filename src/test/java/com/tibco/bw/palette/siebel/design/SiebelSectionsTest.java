package com.tibco.bw.palette.siebel.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.siebel.design.invokebs.InvokeBusServiceGeneralSection;
import com.tibco.bw.palette.siebel.design.invokewf.InvokeWorkflowGeneralSection;
import com.tibco.bw.palette.siebel.design.replytosiebelevent.ReplyToSiebelEventGeneralSection;
import com.tibco.bw.palette.siebel.design.siebeleventinvocation.SiebelEventInvocationGeneralSection;
import com.tibco.bw.palette.siebel.design.siebeleventprocess.SiebelEventProcessAdvancedSection;
import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;
import com.tibco.bw.palette.siebel.model.siebel.InvokeWorkflow;
import com.tibco.bw.palette.siebel.model.siebel.ReplyToSiebelEvent;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventInvocation;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventProcess;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the Siebel palette's sections that are built in the designer host (under Xvfb in CI). */
class SiebelSectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void eventProcessAdvancedSectionOpensOnItsActivity() {
		assertTrue(DesignerHost.open(shell, new SiebelEventProcessAdvancedSection(), SiebelPackage.eINSTANCE) instanceof SiebelEventProcess);
		assertTrue(shell.getChildren().length > 0);
	}

	@Test
	void eventInvocationsNonSiebelObjectTypeReachesTheActivityAndClearsItsObjectReference() {
		SiebelEventInvocation activity = (SiebelEventInvocation) DesignerHost.open(shell, new SiebelEventInvocationGeneralSection(),
				SiebelPackage.eINSTANCE);
		new ResourceImpl(URI.createPlatformResourceURI("/Sales/Processes/Events.bwp", true)).getContents().add(activity);
		activity.setObjectRef("Sales/Resources/Crm.sblObject#//@repos.0/@contents.0");
		choose(comboWith(shell, "Query Non Siebel Business Component"), "Query Non Siebel Business Component");
		assertEquals("Query Non Siebel Business Component", activity.getSiebelObjectType());
		assertNull(activity.getObjectRef());
	}

	/** The control that follows the label that starts with the text, in the label's row. */
	private static <T extends Control> T after(Composite root, String label, Class<T> type) {
		Label named = find(root, Label.class, l -> l.getText().startsWith(label));
		List<Control> row = Arrays.asList(named.getParent().getChildren());
		return type.cast(row.get(row.indexOf(named) + 1));
	}

	@Test
	void anAsynchronousWorkflowRequestIsAlwaysALockedServerRequest() {
		InvokeWorkflow activity = (InvokeWorkflow) DesignerHost.open(shell, new InvokeWorkflowGeneralSection(), SiebelPackage.eINSTANCE);
		// the activity of a process file, whose working copy records the section's command
		new ResourceImpl(URI.createPlatformResourceURI("/Sales/Processes/Orders.bwp", true)).getContents().add(activity);
		Button serverRequest = after(shell, Messages.SERVER_REQUEST, Button.class);
		Button async = after(shell, Messages.ASYNC_WORKFLOW_REQUEST, Button.class);
		async.setSelection(true);
		async.notifyListeners(SWT.Selection, new Event());
		assertTrue(activity.isAsynchronous() && activity.isServerRequest());
		assertTrue(serverRequest.getSelection() && !serverRequest.getEnabled());
	}

	@Test
	void invokeBusinessServiceAndReplyToEventSectionsTakeTheirTypedValues() {
		InvokeBusinessService invoke = (InvokeBusinessService) DesignerHost.open(shell, new InvokeBusServiceGeneralSection(),
				SiebelPackage.eINSTANCE);
		after(shell, Messages.INTEGRATION_OBJECT_NAME, Text.class).setText("Account IO");
		assertEquals("Account IO", invoke.getIntegrationObjectName());

		Shell reply = new Shell(shell);
		ReplyToSiebelEvent replyTo = (ReplyToSiebelEvent) DesignerHost.open(reply, new ReplyToSiebelEventGeneralSection(),
				SiebelPackage.eINSTANCE);
		find(reply, Combo.class, c -> true).setText("SiebelEventInvocation");
		assertEquals("SiebelEventInvocation", replyTo.getReplyFor());
	}
}
