/*
 * Checks the schema that each confidentiality activity's signature gives the designer: the name of
 * its input and output element with their child elements, and the list of fault elements.
 * assertSignature compares each element against a compact text that describe builds. A change to
 * an element name, a child, or the fault list therefore fails with a readable difference.
 */
package com.tibco.bw.palette.confidentiality.design;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.confidentiality.design.decrypt.DecryptSignature;
import com.tibco.bw.palette.confidentiality.design.encrypt.EncryptSignature;
import com.tibco.bw.palette.confidentiality.design.obfuscatedocument.ObfuscateDocumentSignature;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.junit.jupiter.api.Test;

/** The input, output and fault elements that each Confidentiality activity shows in the designer. */
class ConfidentialitySignaturesTest {

	/**
	 * All three signatures share one fresh, empty configuration from the EMF factory.
	 */
	private final Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();

	@Test
	void eachActivityDeclaresItsElementsAndThePluginFault() throws Exception {
		assertSignature(new EncryptSignature(), "EncryptInput[inputString]", "EncryptOutput[encryptedString]");
		assertSignature(new DecryptSignature(), "DecryptInput[encryptedString]", "DecryptOutput[decryptedString]");
		assertSignature(new ObfuscateDocumentSignature(), "ObfuscateDocumentInput[InputDocumentContents]",
				"ObfuscateDocumentOutput[OutputDocumentContents]");
	}

	private void assertSignature(BWActivitySignature signature, String input, String output) throws Exception {
		assertEquals(input, describe(signature.getInputType(configuration)));
		assertEquals(output, describe(signature.getOutputType(configuration)));
		// Only the fault element names are compared, and as an ordered list, so an extra, missing
		// or reordered fault also fails.
		List<String> faults = signature.getFaultTypes(configuration).stream().map(XSDElementDeclaration::getName)
				.collect(Collectors.toList());
		assertEquals(List.of("ConfidentialityPluginException"), faults);
	}

	/**
	 * Assumes a complex type whose content is a model group of element particles; anything else
	 * fails with a ClassCastException. An element EncryptInput with the single child inputString
	 * gives "EncryptInput[inputString]", because List.toString supplies the brackets.
	 */
	private static String describe(XSDElementDeclaration element) {
		XSDModelGroup group = (XSDModelGroup) element.getTypeDefinition().getComplexType().getContent();
		return element.getName() + group.getContents().stream()
				.map(p -> ((XSDElementDeclaration) p.getContent()).getName()).collect(Collectors.toList());
	}
}
