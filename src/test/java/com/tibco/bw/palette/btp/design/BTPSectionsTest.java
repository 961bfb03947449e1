/*
 * Two JUnit tests of the BTP palette's design-time side. The first renders InvokeGeneralSection
 * into a Shell through DesignerHost.open, types into the text field beside the "API Key" label and
 * reads the value back from the BTPService that open returned. The second builds an activity
 * Configuration around a new BTPService and checks the fault element names that InvokeSignature
 * reports for it.
 */
package com.tibco.bw.palette.btp.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.btp.design.invoke.InvokeGeneralSection;
import com.tibco.bw.palette.btp.design.invoke.InvokeSignature;
import com.tibco.bw.palette.btp.model.btppalette.BTPService;
import com.tibco.bw.palette.btp.model.btppalette.BtpPaletteFactory;
import com.tibco.bw.palette.btp.model.btppalette.BtpPalettePackage;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the BTP palette's Invoke section in the designer host (under Xvfb in CI). */
class BTPSectionsTest {

	/**
	 * JUnit Jupiter makes a new test instance for each test by default, so each test gets its own
	 * Shell on the default Display, and close disposes it afterwards.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void anApiKeyTypedIntoTheInvokeSectionReachesItsActivity() {
		// The final assertion reads the key from this returned object, so the test holds only if
		// it is the object the section edits.
		BTPService service = (BTPService) DesignerHost.open(shell, new InvokeGeneralSection(), BtpPalettePackage.eINSTANCE);
		// startsWith rather than equals lets a label whose text continues after "API Key" still
		// match.
		Label label = find(shell, Label.class, l -> l.getText().startsWith("API Key"));
		Control[] row = label.getParent().getChildren();
		// The field is taken to be the label's next sibling in its parent's child order. For
		// example, a label at index 4 gives the control at index 5. If that control is a Composite
		// rather than a Text, the line below uses the first Text inside it. A label that is the
		// last child makes the index run past the array and throw.
		Control next = row[Arrays.asList(row).indexOf(label) + 1];
		(next instanceof Text ? (Text) next : find((Composite) next, Text.class, t -> true)).setText("key-42");
		// No event loop runs between setText and this read, so the model must already hold the
		// typed text.
		assertEquals("key-42", service.getApiKey());
	}

	@Test
	void theInvokeActivityRaisesThePluginAndSystemFaults() throws Exception {
		// The configuration holds one property whose value is a BTPService with its default
		// settings.
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(BtpPaletteFactory.eINSTANCE.createBTPService());
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		// The names are compared as an ordered list, so the plugin fault must come before the
		// system fault.
		assertEquals(List.of("SAPBTPPluginException", "SAPBTPSystemException"), new InvokeSignature().getFaultTypes(configuration)
				.stream().map(XSDElementDeclaration::getName).collect(Collectors.toList()));
	}
}
