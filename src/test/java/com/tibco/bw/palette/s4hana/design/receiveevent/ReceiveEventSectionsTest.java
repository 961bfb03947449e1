package com.tibco.bw.palette.s4hana.design.receiveevent;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent;
import com.tibco.bw.palette.s4hana.model.s4hana.S4hanaPackage;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The S/4HANA palette's business event source: its general and advanced sections in the designer host (under Xvfb in CI). */
class ReceiveEventSectionsTest {

	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void aTypedSubscriberAndObjectTypeReachTheEventSource() {
		ReceiveEvent general = (ReceiveEvent) DesignerHost.open(shell, new ReceiveEventGeneralSection(), S4hanaPackage.eINSTANCE);
		// the subscriber ID's box, which takes four characters
		find(shell, Text.class, t -> t.getTextLimit() == 4).setText("SUB1");
		assertEquals("SUB1", general.getSubscriberID());

		Shell advancedShell = new Shell(shell);
		ReceiveEvent advanced = (ReceiveEvent) DesignerHost.open(advancedShell, new ReceiveEventAdvancedSection(), S4hanaPackage.eINSTANCE);
		find(advancedShell, Text.class, t -> t.isEnabled() && t.getEditable() && t.getText().isEmpty()).setText("BusinessPartner");
		assertEquals("BusinessPartner", advanced.getObjectType());
	}
}
