/*
 * Opens the business event source's general and advanced sections through DesignerHost.open
 * against S4hanaPackage, types into their texts and checks that the returned models take the
 * values. The second test wraps a new model in a Configuration the way the designer holds an
 * activity, asks the palette's signatures for their output and fault elements, and compares only
 * the names of elements that belong to a schema.
 */
package com.tibco.bw.palette.s4hana.design.receiveevent;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.s4hana.design.consumeodata.ConsumeODataModelHelper;
import com.tibco.bw.palette.s4hana.design.consumeodata.ConsumeODataSignature;
import com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent;
import com.tibco.bw.palette.s4hana.model.s4hana.S4hanaPackage;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The S/4HANA palette's business event source: its general and advanced sections in the designer host (under Xvfb in CI). */
class ReceiveEventSectionsTest {

	/**
	 * Gives the display of the current thread, creating it on first use; later tests reuse it.
	 */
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
		// No event loop runs, so the model must already hold the text once setText returns.
		assertEquals("SUB1", general.getSubscriberID());

		// The advanced section gets a child shell so its texts are searched apart from the general
		// section's; disposing the parent shell in close() disposes this shell too.
		Shell advancedShell = new Shell(shell);
		ReceiveEvent advanced = (ReceiveEvent) DesignerHost.open(advancedShell, new ReceiveEventAdvancedSection(), S4hanaPackage.eINSTANCE);
		// Takes the first enabled, editable, empty text as the object type's box, so this relies
		// on that box coming first among such texts.
		find(advancedShell, Text.class, t -> t.isEnabled() && t.getEditable() && t.getText().isEmpty()).setText("BusinessPartner");
		assertEquals("BusinessPartner", advanced.getObjectType());
	}

	@Test
	void thePaletteSignaturesReadThePaletteSchemaNotTheConnections() throws Exception {
		Configuration receive = configuration(new ReceiveEventModelHelper().createInstance());
		// getOutputType gives one element, wrapped in a list so that names() can filter it.
		assertEquals(List.of("BusinessEvents"), names(List.of(new ReceiveEventSignature().getOutputType(receive))));
		assertEquals(List.of("BusinessEventsFault"), names(new ReceiveEventSignature().getFaultTypes(receive)));
		// assertEquals on lists checks order too, so the system fault must come before the plugin
		// fault.
		assertEquals(List.of("S4HanaSystemException", "S4HanaPluginException"),
				names(new ConsumeODataSignature().getFaultTypes(configuration(new ConsumeODataModelHelper().createInstance()))));
	}

	/**
	 * Holds the activity as the value of the configuration's only property.
	 */
	private static Configuration configuration(EObject activity) {
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(activity);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		return configuration;
	}

	/** The names of the elements that their schema declares (an unresolved name gives a placeholder outside any schema). */
	private static List<String> names(List<XSDElementDeclaration> elements) {
		// An element with no container is the placeholder for a name that did not resolve, so it
		// is dropped rather than compared.
		return elements.stream().filter(element -> element.getContainer() != null).map(XSDElementDeclaration::getName)
				.collect(Collectors.toList());
	}
}
