package com.tibco.bw.sharedresource.fhir.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.fhir.design.section.FhirConfigurationSection;
import com.tibco.bw.sharedresource.fhir.model.fhir.FhirConfiguration;
import com.tibco.bw.sharedresource.fhir.model.fhir.FhirPackage;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Opens the FHIR configuration section in the designer host (under Xvfb in CI) on a resource of its model's factory. */
class FhirConfigurationSectionTest {

	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void aTypedServerUrlReachesTheConfiguration() {
		FhirConfiguration configuration = (FhirConfiguration) DesignerHost.open(shell, new FhirConfigurationSection(),
				FhirPackage.eINSTANCE);
		find(shell, Text.class, t -> t.isEnabled() && t.getEditable()).setText("http://127.0.0.1:8080/fhir");

		assertEquals("http://127.0.0.1:8080/fhir", configuration.getServerUrl());
	}
}
