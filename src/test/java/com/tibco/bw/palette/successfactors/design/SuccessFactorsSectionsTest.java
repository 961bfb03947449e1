/*
 * Checks two designer sections of the SuccessFactors activity and its fault signature. The first
 * test opens each section in its own SWT shell through DesignerHost. It then types a service name
 * into the general section and reads it back from the model object that open returns. firstText
 * walks the widget tree to find that text box. The second test builds an activity Configuration
 * around a fresh ConsumeOData and lists the fault element names that ConsumeODataSignature reports
 * for it.
 */
package com.tibco.bw.palette.successfactors.design;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.successfactors.design.consumeodata.ConsumeODataAdvancedSection;
import com.tibco.bw.palette.successfactors.design.consumeodata.ConsumeODataGeneralSection;
import com.tibco.bw.palette.successfactors.design.consumeodata.ConsumeODataSignature;
import com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData;
import com.tibco.bw.palette.successfactors.model.successfactors.SuccessFactorsFactory;
import com.tibco.bw.palette.successfactors.model.successfactors.SuccessFactorsPackage;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Test;

/** Opens the SuccessFactors activity's sections in the designer host (under Xvfb in CI). */
class SuccessFactorsSectionsTest {

	@Test
	void bothSectionsOpenAndTheTypedServiceReachesTheModelObject() {
		// Each section gets a fresh shell that is disposed before the next one opens, so the
		// widgets of the two sections never share a parent.
		Shell shell = new Shell(Display.getDefault());
		assertNotNull(DesignerHost.open(shell, new ConsumeODataAdvancedSection(), SuccessFactorsPackage.eINSTANCE));
		shell.dispose();

		shell = new Shell(Display.getDefault());
		ConsumeOData model = (ConsumeOData) DesignerHost.open(shell, new ConsumeODataGeneralSection(), SuccessFactorsPackage.eINSTANCE);
		// the section's first text box after the connection's field is the service
		firstText(shell).setText("User");
		// Typing into the widget is enough: the section binds that text box to the model object's
		// display service name, and no explicit save is needed.
		assertEquals("User", model.getDisplayServiceName());
		shell.dispose();
	}

	/**
	 * Finds the first Text widget by depth-first search in child order, and returns null when the
	 * tree has none.
	 */
	private static Text firstText(Composite parent) {
		for (Control child : parent.getChildren()) {
			// A Text whose direct parent is a PropertyField is skipped, so the search passes over
			// the connection field's own text box.
			if (child instanceof Text && !(parent instanceof PropertyField)) {
				return (Text) child;
			} else if (child instanceof Composite && firstText((Composite) child) != null) {
				// The subtree is searched twice, once to test for a match and once to return it;
				// both calls return the same widget because the tree has not changed in between.
				return firstText((Composite) child);
			}
		}
		return null;
	}

	@Test
	void consumeODataRaisesTheSystemAndPluginFaults() throws Exception {
		// The signature reads its model object from the EMFProperty value of the configuration, so
		// the ConsumeOData is wrapped the way the designer stores it.
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(SuccessFactorsFactory.eINSTANCE.createConsumeOData());
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		// The order counts: the system fault must come before the plugin fault.
		assertEquals(List.of("SuccessFactorsSystemException", "SuccessFactorsPluginException"), new ConsumeODataSignature()
				.getFaultTypes(configuration).stream().map(XSDElementDeclaration::getName).collect(Collectors.toList()));
	}
}
