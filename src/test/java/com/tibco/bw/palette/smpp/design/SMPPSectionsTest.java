/*
 * Opens the SMPP send activity's general, advanced and encoding sections, the receive activity's
 * general section and the SMPP connection editor through DesignerHost.open, which builds the
 * section in a shell and returns the model object it edits. The send general and advanced sections
 * are only checked to open. The other tests change one widget and then read the returned object,
 * so each passes only when the widget's value is written through to the model. Each test starts on
 * the field shell, which close() disposes after it.
 */
package com.tibco.bw.palette.smpp.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.smpp.design.receiveshortmessage.ReceiveShortMessageGeneralSection;
import com.tibco.bw.palette.smpp.design.receiveshortmessage.ReceiveShortMessageModelHelper;
import com.tibco.bw.palette.smpp.design.sendshortmessage.SendShortMessageAdvancedSection;
import com.tibco.bw.palette.smpp.design.sendshortmessage.SendShortMessageEncodingSection;
import com.tibco.bw.palette.smpp.design.sendshortmessage.SendShortMessageGeneralSection;
import com.tibco.bw.palette.smpp.design.sendshortmessage.SendShortMessageModelHelper;
import com.tibco.bw.palette.smpp.model.smpp.ReceiveShortMessage;
import com.tibco.bw.palette.smpp.model.smpp.SendShortMessage;
import com.tibco.bw.sharedresource.smpp.design.wizard.smppconnection.SmppConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppPackage;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the SMPP palette's sections and the SMPP connection's editor in the designer host (under Xvfb in CI). */
class SMPPSectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theSendSectionsOpenAndTheChosenAlphabetReachesTheModel() {
		assertNotNull(DesignerHost.open(shell, new SendShortMessageGeneralSection(), new SendShortMessageModelHelper()));
		// Each send section gets a shell of its own, so the widget lookups below search only the
		// encoding section's widgets.
		shell.dispose();
		Shell advanced = new Shell(Display.getDefault());
		assertNotNull(DesignerHost.open(advanced, new SendShortMessageAdvancedSection(), new SendShortMessageModelHelper()));
		advanced.dispose();
		Shell encoding = new Shell(Display.getDefault());
		SendShortMessage send = (SendShortMessage) DesignerHost.open(encoding, new SendShortMessageEncodingSection(),
				new SendShortMessageModelHelper());
		// The same text goes to comboWith and to choose, and the check reads the alphabet from the
		// object that open returned, not from the widget.
		choose(comboWith(encoding, "UCS2"), "UCS2");
		assertEquals("UCS2", send.getAlphabet());
		encoding.dispose();
	}

	@Test
	void theChosenEventTypeOfTheReceiverReachesTheModel() {
		ReceiveShortMessage receive = (ReceiveShortMessage) DesignerHost.open(shell, new ReceiveShortMessageGeneralSection(),
				new ReceiveShortMessageModelHelper());
		// As with the alphabet, the event type is read back from the model object, so a choice
		// left only in the combo fails here.
		choose(comboWith(shell, "SMSC delivery receipt"), "SMSC delivery receipt");
		assertEquals("SMSC delivery receipt", receive.getEventType());
	}

	@Test
	void theHostTypedIntoTheConnectionEditorReachesTheConnection() {
		// The editor opens on the SMPP package rather than on a model helper, and open still
		// returns the connection that it edits.
		SmppConnection connection = (SmppConnection) DesignerHost.open(shell, new SmppConnectionSharedResourceEditor(),
				SmppPackage.eINSTANCE);
		// The predicate accepts every Text, so the host is typed into whichever Text field find
		// returns first in the editor.
		find(shell, Text.class, t -> true).setText("smsc.example");
		assertEquals("smsc.example", connection.getHost());
	}
}
