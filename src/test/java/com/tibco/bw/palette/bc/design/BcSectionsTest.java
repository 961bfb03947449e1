package com.tibco.bw.palette.bc.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
import com.tibco.bw.palette.bc.model.bc.BcPackage;
import com.tibco.bw.palette.bc.model.bc.ReceiveMiscMsg;
import com.tibco.bw.palette.bc.model.bc.ReceiveResponse;
import com.tibco.bw.palette.bc.model.bc.SendMiscMsg;
import com.tibco.bw.palette.bc.model.bc.SendRequestNotification;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/** Opens the BusinessConnect palette's sections (110_design) in the designer host, on the palette's model (under Xvfb in CI). */
class BcSectionsTest {

	private static void check(Shell shell) {
		Button box = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0 && b.getVisible());
		box.setSelection(true);
		box.notifyListeners(SWT.Selection, new Event());
	}

	@Test
	void theSectionsOpenOnTheirActivitiesAndACheckedBoxReachesTheModel() {
		Shell shell = new Shell(Display.getDefault());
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
		assertTrue(request.isParseXmlPayload() || request.isNotWaitForResponse(), request.toString());
		shell.dispose();

		shell = new Shell(Display.getDefault());
		DesignerHost.open(shell, new ReceiveRequestNotificationGeneralSection(), new ReceiveRequestNotificationModelHelper());
		shell.dispose();

		shell = new Shell(Display.getDefault());
		ReceiveResponse response = (ReceiveResponse) DesignerHost.open(shell, new ReceiveResponseGeneralSection(), BcPackage.eINSTANCE);
		check(shell);
		assertTrue(response.isParseXmlPayload() || response.isUseSmartRouting(), response.toString());
		shell.dispose();
	}
}
