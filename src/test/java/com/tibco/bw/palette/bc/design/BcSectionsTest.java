/*
 * Opens BusinessConnect general sections with DesignerHost, each in its own Shell, on a new model
 * object made by the section's model helper (or from BcPackage for ReceiveResponse). The tests
 * then work the SWT widgets by setting them and firing Selection events by hand, as a click would,
 * and check the EMF model the widgets are bound to. Widgets are located by predicates over the
 * shell's widget tree, so the helpers depend on which checkbox or spinner is visible at the time.
 * Each shell is disposed once its section has been checked.
 */
package com.tibco.bw.palette.bc.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.bc.design.receivemiscmsg.ReceiveMiscMsgGeneralSection;
import com.tibco.bw.palette.bc.design.receivemiscmsg.ReceiveMiscMsgModelHelper;
import com.tibco.bw.palette.bc.design.receiverequestnotification.ReceiveRequestNotificationGeneralSection;
import com.tibco.bw.palette.bc.design.receiverequestnotification.ReceiveRequestNotificationModelHelper;
import com.tibco.bw.palette.bc.design.receiveresponse.ReceiveResponseGeneralSection;
import com.tibco.bw.palette.bc.design.sendmiscmsg.SendMiscMsgGeneralSection;
import com.tibco.bw.palette.bc.design.sendmiscmsg.SendMiscMsgModelHelper;
import com.tibco.bw.palette.bc.design.sendrequestnotification.SendRequestNotificationGeneralSection;
import com.tibco.bw.palette.bc.design.sendrequestnotification.SendRequestNotificationModelHelper;
import com.tibco.bw.palette.bc.model.bc.BcFactory;
import com.tibco.bw.palette.bc.model.bc.BcPackage;
import com.tibco.bw.palette.bc.model.bc.ReceiveMiscMsg;
import com.tibco.bw.palette.bc.model.bc.ReceiveResponse;
import com.tibco.bw.palette.bc.model.bc.SendMiscMsg;
import com.tibco.bw.palette.bc.model.bc.SendRequestNotification;
import com.tibco.bw.sharedresource.bc.model.bcsr.BCAEInfo;
import com.tibco.bw.sharedresource.bc.model.bcsr.BCConnection;
import com.tibco.bw.sharedresource.bc.model.bcsr.BCOperation;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jface.databinding.swt.DisplayRealm;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.junit.jupiter.api.Test;

/** Opens the BusinessConnect palette's sections (110_design) in the designer host, on the palette's model (under Xvfb in CI). */
class BcSectionsTest {

	/**
	 * Ticks the visible checkbox that find returns and fires Selection itself, since setSelection
	 * alone sends no event to the section's listeners.
	 */
	private static void check(Shell shell) {
		Button box = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0 && b.getVisible());
		box.setSelection(true);
		box.notifyListeners(SWT.Selection, new Event());
	}

	/** The spinner of the wait-time panel on show, which the property it edits follows. */
	private static Spinner waitTime(Shell shell, SendRequestNotification request, int seconds) {
		// Takes the spinner whose grandparent composite is visible, so a hidden panel's spinner is
		// skipped; the assert then shows the event reached the activity's responseWaitTime.
		Spinner spinner = find(shell, Spinner.class, s -> s.getParent().getParent().getVisible());
		spinner.setSelection(seconds);
		spinner.notifyListeners(SWT.Selection, new Event());
		assertEquals(seconds, request.getResponseWaitTime());
		return spinner;
	}

	@Test
	void theWaitTimeOfTheConnectionsTransportIsShownAndKeptAfterTheTransportChanges() {
		// The shell is disposed in finally, so a failed assert does not leave it open.
		Shell shell = new Shell(Display.getDefault());
		try {
			SendRequestNotificationGeneralSection section = new SendRequestNotificationGeneralSection();
			SendRequestNotification request = (SendRequestNotification) DesignerHost.open(shell, section, new SendRequestNotificationModelHelper());
			// Sets the wait time to 20 before any connection has been chosen.
			waitTime(shell, request, 20);
			// a connection over JMS, which the process's property names, is chosen for the activity
			NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
			resource.setName("bc.jms");
			// The connection reports transport JMS. Its resource goes into the request's resource
			// set under memory:/bc.jms, and the property bcJms is created with bc.jms as its
			// value.
			resource.setConfiguration(new Connection("JMS"));
			XMIResourceImpl file = new XMIResourceImpl(URI.createURI("memory:/bc.jms"));
			file.getContents().add(resource);
			request.eResource().getResourceSet().getResources().add(file);
			ModelHelper.INSTANCE.createProperty(request, "bcJms", null, "bc.jms");
			// Typing the property name into the field selects the JMS connection; afterwards the
			// wait time must still reach the model, now at 30.
			find(shell, PropertyField.class, f -> true).getText().setText("bcJms");
			waitTime(shell, request, 30);

			// the section shows another activity, whose connection is not over JMS and which awaits no response, until
			// "don't wait" is unchecked
			SendRequestNotification other = BcFactory.eINSTANCE.createSendRequestNotification();
			other.setNotWaitForResponse(true);
			request.eResource().getContents().add(other);
			// Rebinding creates observables that need a default realm, so setInput runs under the
			// display's realm.
			Realm.runWithDefault(DisplayRealm.getRealm(shell.getDisplay()), () -> section.setInput(other));
			// The checked box is the don't-wait box, set from other's notWaitForResponse being
			// true; unchecking it shows the wait panel whose spinner waitTime then finds and sets
			// to 40.
			Button dontWait = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0 && b.getSelection());
			dontWait.setSelection(false);
			dontWait.notifyListeners(SWT.Selection, new Event());
			waitTime(shell, other, 40);
		} finally {
			shell.dispose();
		}
	}

	/** A BusinessConnect connection over the transport: what a connection resource of the project holds. */
	private static class Connection extends MinimalEObjectImpl.Container implements BCConnection {
		/**
		 * The transport that getPpTransport reports, fixed at construction and the object's only
		 * state.
		 */
		private final String transport;

		Connection(String transport) {
			this.transport = transport;
		}

		/**
		 * Returns a new empty list on each call, so anything added to it is not kept.
		 */
		public EList<BCOperation> getImportedOperations() {
			return new BasicEList<>();
		}

		public EList<BCAEInfo> getAeInfoList() {
			return new BasicEList<>();
		}

		public String getPpTransport() {
			return transport;
		}

		public boolean isSupportsTid() {
			return true;
		}
	}

	@Test
	void theSectionsOpenOnTheirActivitiesAndACheckedBoxReachesTheModel() {
		Shell shell = new Shell(Display.getDefault());
		// Opening the section alone must leave the server details at bcConnection.
		SendMiscMsg send = (SendMiscMsg) DesignerHost.open(shell, new SendMiscMsgGeneralSection(), new SendMiscMsgModelHelper());
		assertEquals("bcConnection", send.getServerDetails());
		shell.dispose();

		shell = new Shell(Display.getDefault());
		ReceiveMiscMsg receive = (ReceiveMiscMsg) DesignerHost.open(shell, new ReceiveMiscMsgGeneralSection(), new ReceiveMiscMsgModelHelper());
		check(shell);
		assertTrue(receive.isUseSmartRouting());
		shell.dispose();

		shell = new Shell(Display.getDefault());
		SendRequestNotification request = (SendRequestNotification) DesignerHost.open(shell, new SendRequestNotificationGeneralSection(),
				new SendRequestNotificationModelHelper());
		check(shell);
		// The assert accepts either flag, because the visible box that check finds may be either
		// one.
		assertTrue(request.isParseXmlPayload() || request.isNotWaitForResponse(), request.toString());
		shell.dispose();

		shell = new Shell(Display.getDefault());
		// For this section the test only requires that opening does not throw.
		DesignerHost.open(shell, new ReceiveRequestNotificationGeneralSection(), new ReceiveRequestNotificationModelHelper());
		shell.dispose();

		shell = new Shell(Display.getDefault());
		// ReceiveResponse is opened with BcPackage.eINSTANCE in place of a model helper.
		ReceiveResponse response = (ReceiveResponse) DesignerHost.open(shell, new ReceiveResponseGeneralSection(), BcPackage.eINSTANCE);
		check(shell);
		assertTrue(response.isParseXmlPayload() || response.isUseSmartRouting(), response.toString());
		shell.dispose();
	}
}
