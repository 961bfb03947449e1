/*
 * Checks how ManipulateIOSignature finds a ManipulateIO activity's output schema in a project. The
 * test writes AccountIOOutput.xsd under Schemas/.Siebel/u1/IO in a temporary project and registers
 * that project with DesignerWorkspace. It then places the model, wrapped in an EMFProperty and a
 * Configuration, in an unsaved resource whose platform URI lies in that project.
 * generateOutputType must return the schema's element while the display holds a "#" part, and null
 * once the display is changed to a name without one.
 */
package com.tibco.bw.palette.siebel.design.manipulateio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateIO;
import com.tibco.bw.palette.siebel.model.siebel.SiebelFactory;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The output that the designer shows for a ManipulateIO activity: its integration object's output schema in the project. */
class ManipulateIOSignatureTest {

	@Test
	void outputIsTheIntegrationObjectsOutputSchemaAndAReferenceWithoutSchemaHasNone(@TempDir Path dir) throws Exception {
		// The directory name Crm is the project segment of the platform URI used for the process
		// resource below.
		Path project = dir.resolve("Crm");
		// Registers the directory as a designer project; the returned value is not needed here.
		DesignerWorkspace.project(project.toFile());
		// The u1 segment matches the model's unique id and the file name is the object reference
		// AccountIO followed by "Output.xsd".
		Path io = Files.createDirectories(project.resolve("Schemas/.Siebel/u1/IO"));
		// The schema's target namespace urn:accountio is the value that the first assertion reads
		// back from the returned element.
		Files.writeString(io.resolve("AccountIOOutput.xsd"), "<schema xmlns=\"http://www.w3.org/2001/XMLSchema\""
				+ " targetNamespace=\"urn:accountio\"><element name=\"ActivityOutput\" type=\"string\"/></schema>");
		ManipulateIO model = SiebelFactory.eINSTANCE.createManipulateIO();
		model.setObjectRef("AccountIO");
		// A display with a "#" part, here Account#AccountIO, is the case in which the output
		// schema is expected.
		model.setObjectRefDisplay("Account#AccountIO");
		model.setUniqueId("u1");
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		// generateOutputType takes the Configuration, so the ManipulateIO model is reached only
		// through this property's value.
		property.setValue(model);
		Configuration config = ActivityConfigFactory.eINSTANCE.createConfiguration();
		config.getProperties().add(property);
		// The resource is never saved: only its URI, which places the configuration in project
		// Crm, and its in-memory contents are used.
		Resource process = new XMIResourceFactoryImpl().createResource(URI.createPlatformResourceURI("/Crm/Processes/crm.bwp", true));
		new ResourceSetImpl().getResources().add(process);
		process.getContents().add(config);

		XSDElementDeclaration output = new ManipulateIOSignature().generateOutputType(config);
		assertEquals("urn:accountio", output.getTargetNamespace());

		// The same model object stays in the configuration, so the second call sees this display,
		// which has no "#" part, and must return null.
		model.setObjectRefDisplay("Account");
		assertNull(new ManipulateIOSignature().generateOutputType(config));
	}
}
