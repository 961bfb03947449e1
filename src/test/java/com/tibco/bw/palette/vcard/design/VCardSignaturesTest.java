/*
 * Checks the input and output element that the reader and writer activity signatures build from an
 * empty configuration, and that each signature declares exactly one fault, VCardPluginException.
 * assertSignature compares the short text that describe makes from each element with an expected
 * string of the form name[child, child].
 */
package com.tibco.bw.palette.vcard.design;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.vcard.design.vcardreader.VCardReaderSignature;
import com.tibco.bw.palette.vcard.design.vcardwriter.VCardWriterSignature;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.junit.jupiter.api.Test;

/** The input, output and fault elements that each vCard activity shows in the designer (the palette has no sections). */
class VCardSignaturesTest {

	/**
	 * One empty configuration is passed to every signature call, so the expected elements are the
	 * ones produced when no property is set.
	 */
	private final Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();

	@Test
	void eachActivityDeclaresItsElementsAndThePluginFault() throws Exception {
		assertSignature(new VCardReaderSignature(), "vCardReaderInput[vCardFileContent]", "vCardReaderOutput[vCard]");
		assertSignature(new VCardWriterSignature(), "vCardWriterInput[vCard]", "vCardWriterOutput[vCardFileContent]");
	}

	private void assertSignature(BWActivitySignature signature, String input, String output) throws Exception {
		// The input and output elements are compared in their described form, so a renamed or
		// reordered child changes the string and fails the test.
		assertEquals(input, describe(signature.getInputType(configuration)));
		assertEquals(output, describe(signature.getOutputType(configuration)));
		// The fault list must hold exactly one declaration with this name; a second fault or a
		// differently named one would make the lists unequal.
		assertEquals(List.of("VCardPluginException"), signature.getFaultTypes(configuration).stream()
				.map(XSDElementDeclaration::getName).collect(Collectors.toList()));
	}

	private static String describe(XSDElementDeclaration element) {
		// Follows the element's type to its complex content and casts that to a model group, then
		// takes each particle's content as an element declaration; any other shape throws
		// ClassCastException. Example: an element vCardReaderInput with a single child
		// vCardFileContent gives vCardReaderInput[vCardFileContent], since List.toString adds the
		// brackets.
		XSDModelGroup group = (XSDModelGroup) element.getTypeDefinition().getComplexType().getContent();
		return element.getName() + group.getContents().stream()
				.map(p -> ((XSDElementDeclaration) p.getContent()).getName()).collect(Collectors.toList());
	}
}
