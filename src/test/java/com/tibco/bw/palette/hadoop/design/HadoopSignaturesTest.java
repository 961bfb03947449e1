/*
 * Checks the schema elements that the Hive and wait-for-job-completion signatures give for input
 * and faults. Each model is wrapped as the only property of a new `Configuration` and handed to
 * the signature. `children` reads the names of an input element's child elements, and `names`
 * reads the names of the fault elements, both in schema order.
 */
package com.tibco.bw.palette.hadoop.design;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.hadoop.design.hive.HiveModelHelper;
import com.tibco.bw.palette.hadoop.design.hive.HiveSignature;
import com.tibco.bw.palette.hadoop.design.waitforjobcompletion.WaitForJobCompletionModelHelper;
import com.tibco.bw.palette.hadoop.design.waitforjobcompletion.WaitForJobCompletionSignature;
import com.tibco.bw.palette.hadoop.model.hadoop.Hive;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.junit.jupiter.api.Test;

/** The input, output and fault elements that the designer shows for the Hadoop activities. */
class HadoopSignaturesTest {

	@Test
	void hiveInputFollowsItsScriptSourceAndItsFaultsComeFromTheExceptionSchema() {
		Hive hive = (Hive) new HiveModelHelper().createInstance();
		hive.setIsFileBase(true);
		HiveSignature signature = new HiveSignature();
		// With a file-based script the input starts with `HiveFile` and has exactly these four
		// children in this order.
		assertEquals(List.of("HiveFile", "Defines", "StatusDirectory", "timeout"), children(signature.getInputType(configuration(hive))));
		hive.setIsFileBase(false);
		// Clearing the flag on the same model switches the first input child to `HiveScript`.
		assertEquals("HiveScript", children(signature.getInputType(configuration(hive))).get(0));
		assertEquals(List.of("HadoopException"), names(signature.getFaultTypes(configuration(hive))));
	}

	@Test
	void waitForJobCompletionAlsoFaultsOnItsTimeout() {
		Configuration wait = configuration(new WaitForJobCompletionModelHelper().createInstance());
		WaitForJobCompletionSignature signature = new WaitForJobCompletionSignature();
		assertEquals("jobId", children(signature.getInputType(wait)).get(0));
		// The wait activity adds `ActivityTimeoutException` after the shared `HadoopException`.
		assertEquals(List.of("HadoopException", "ActivityTimeoutException"), names(signature.getFaultTypes(wait)));
	}

	/**
	 * The signatures read the activity model from the value of an `EMFProperty`; this
	 * configuration holds only that one property.
	 */
	private static Configuration configuration(EObject model) {
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(model);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		return configuration;
	}

	private static List<String> names(List<XSDElementDeclaration> elements) {
		return elements.stream().map(XSDElementDeclaration::getName).collect(Collectors.toList());
	}

	private static List<String> children(XSDElementDeclaration element) {
		// Requires a complex type whose content is a model group of element particles; any other
		// shape fails with `ClassCastException`.
		XSDModelGroup group = (XSDModelGroup) element.getTypeDefinition().getComplexType().getContent();
		return group.getContents().stream().map(XSDParticle::getContent)
				.map(c -> ((XSDElementDeclaration) c).getName()).collect(Collectors.toList());
	}
}
