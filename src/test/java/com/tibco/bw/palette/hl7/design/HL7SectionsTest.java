package com.tibco.bw.palette.hl7.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.hl7.design.llpreceiver.LLPReceiverGeneralSection;
import com.tibco.bw.palette.hl7.design.llprequestresponse.LLPRequestResponseGeneralSection;
import com.tibco.bw.palette.hl7.design.llprequestresponse.LLPRequestResponseModelHelper;
import com.tibco.bw.palette.hl7.design.llpreceiver.LLPReceiverModelHelper;
import com.tibco.bw.palette.hl7.model.hl7.LLPReceiver;
import com.tibco.bw.palette.hl7.model.hl7.LLPRequestResponse;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the HL7 LLP sections in the designer host (under Xvfb in CI). */
class HL7SectionsTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void receiverTakesPortAndSeparator() {
		LLPReceiver receiver = (LLPReceiver) DesignerHost.open(shell, new LLPReceiverGeneralSection(),
				new LLPReceiverModelHelper());
		assertEquals("Minimal LLP - Default (1C 0D)", comboWith(shell, "No Separator").getText());

		find(shell, Text.class, t -> true).setText("2575");
		choose(comboWith(shell, "No Separator"), "No Separator");

		assertEquals("2575", receiver.getPort());
		assertEquals("No Separator", receiver.getSeparator());
	}

	@Test
	void requestResponseTakesHostAndShowsItsPort() {
		LLPRequestResponse request = (LLPRequestResponse) DesignerHost.open(shell, new LLPRequestResponseGeneralSection(),
				new LLPRequestResponseModelHelper());
		request.setPort("2576");
		find(shell, Text.class, t -> true).setText("hl7.example");

		assertEquals("hl7.example", request.getHost());
		assertNotNull(find(shell, Text.class, t -> "2576".equals(t.getText())));
	}
}
