/*
 * Drives the HL7 palette's design-time classes. Two tests open a general property section in a
 * real SWT shell through DesignerHost, type into its widgets and check that the model object the
 * host returns received the values. A third test asks each activity's signature for its input,
 * output and fault types on the default model that its helper creates. Each test gets its own
 * shell, which is disposed after it, so the Widgets helpers only ever search the section opened in
 * that test. The describe helper reduces an element declaration to its name followed by the names
 * of its child elements, the form the signature assertions compare.
 */
package com.tibco.bw.palette.hl7.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.names;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.hl7.design.generateack.GenerateACKModelHelper;
import com.tibco.bw.palette.hl7.design.generateack.GenerateACKSignature;
import com.tibco.bw.palette.hl7.design.llpreceiver.LLPReceiverGeneralSection;
import com.tibco.bw.palette.hl7.design.llprequestresponse.LLPRequestResponseGeneralSection;
import com.tibco.bw.palette.hl7.design.llprequestresponse.LLPRequestResponseModelHelper;
import com.tibco.bw.palette.hl7.design.llprequestresponse.LLPRequestResponseSignature;
import com.tibco.bw.palette.hl7.design.llpreceiver.LLPReceiverModelHelper;
import com.tibco.bw.palette.hl7.design.llpreceiver.LLPReceiverSignature;
import com.tibco.bw.palette.hl7.model.hl7.LLPReceiver;
import com.tibco.bw.palette.hl7.model.hl7.LLPRequestResponse;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the HL7 LLP sections in the designer host (under Xvfb in CI). */
class HL7SectionsTest {

	/**
	 * JUnit creates a new instance for each test method by default, so each test builds its
	 * section inside a fresh shell on the one default Display.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		// Disposing the shell also disposes every widget the section built in it; without this,
		// shells from earlier tests would stay open on the shared Display.
		shell.dispose();
	}

	@Test
	void receiverTakesPortAndSeparator() {
		// DesignerHost.open builds the section in the shell and returns the model object bound to
		// it; the cast holds only because the receiver helper creates an LLPReceiver.
		LLPReceiver receiver = (LLPReceiver) DesignerHost.open(shell, new LLPReceiverGeneralSection(),
				new LLPReceiverModelHelper());
		// comboWith picks the combo whose items include "No Separator"; before any edit its text
		// is the default separator, which this checks first.
		assertEquals("Minimal LLP - Default (1C 0D)", comboWith(shell, "No Separator").getText());

		// The predicate accepts every Text, so find returns the first Text it meets; the port
		// assertion below shows that this is the port field.
		find(shell, Text.class, t -> true).setText("2575");
		choose(comboWith(shell, "No Separator"), "No Separator");

		// These assertions read the model, not the widgets, so they pass only if the section wrote
		// both edits through to the LLPReceiver.
		assertEquals("2575", receiver.getPort());
		assertEquals("No Separator", receiver.getSeparator());
	}

	@Test
	void requestResponseTakesHostAndShowsItsPort() {
		LLPRequestResponse request = (LLPRequestResponse) DesignerHost.open(shell, new LLPRequestResponseGeneralSection(),
				new LLPRequestResponseModelHelper());
		// The port is set on the model after the section is open; the later search for a Text
		// showing "2576" checks that the section reflects model changes back into its widgets.
		request.setPort("2576");
		find(shell, Text.class, t -> true).setText("hl7.example");

		assertEquals("hl7.example", request.getHost());
		assertNotNull(find(shell, Text.class, t -> "2576".equals(t.getText())));
	}

	/** What the mapper shows on each activity's default model: the message in and out, and the faults that the runtime raises. */
	@Test
	void signaturesGiveTheElementsOfTheirSchemas() {
		// configuration wraps the helper's freshly created default model in the Configuration that
		// every signature method takes.
		Configuration ack = configuration(new GenerateACKModelHelper().createInstance());
		GenerateACKSignature generateACK = new GenerateACKSignature();
		// names returns a list, so concatenating it to the element name uses the list's toString:
		// one child named msg_content gives "GenerateACKInputClass[msg_content]".
		assertEquals("GenerateACKInputClass[msg_content]", describe(generateACK.getInputType(ack)));
		assertEquals("GenerateACKOutputClass[msg_content]", describe(generateACK.getOutputType(ack)));
		// Faults are compared as a list of names, so both their count and their order must match.
		assertEquals(List.of("GenerateACKException"), names(generateACK.getFaultTypes(ack)));
		assertEquals("tcp_eventsrc_output_text[data]",
				describe(new LLPReceiverSignature().getOutputType(configuration(new LLPReceiverModelHelper().createInstance()))));
		Configuration request = configuration(new LLPRequestResponseModelHelper().createInstance());
		LLPRequestResponseSignature requestResponse = new LLPRequestResponseSignature();
		assertEquals("tcp_send_text[data]", describe(requestResponse.getInputType(request)));
		assertEquals("tcp_RequestReply_Text[data]", describe(requestResponse.getOutputType(request)));
		assertEquals(List.of("LLPRequestResponseFault"), names(requestResponse.getFaultTypes(request)));
	}

	/** The element's name and its children's. */
	private static String describe(XSDElementDeclaration element) {
		// The casts assume a complex type whose content is a model group made only of element
		// declarations; anything else throws ClassCastException and fails the test rather than
		// giving a wrong string.
		return element.getName() + names(((XSDModelGroup) element.getTypeDefinition().getComplexType().getContent()).getContents().stream()
				.map(child -> (XSDElementDeclaration) child.getContent()).collect(Collectors.toList()));
	}
}
