/*
 * Checks that WriteFileSignature shapes the Write File input element by the model's encoding,
 * binary or text, and that the output element is the same either way. Each configuration wraps a
 * WriteFile model in an EMFProperty, and describe renders an element as its name plus its child
 * element names.
 */
package com.tibco.bw.palette.file.design.write;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.file.model.file.FileFactory;
import com.tibco.bw.palette.file.model.file.WriteFile;

import java.util.stream.Collectors;

import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Test;

/** The input of a Write File follows how it writes: text with its options, or bytes. */
class WriteFileSignatureTest {

	@Test
	void aBinaryWriteTakesBytesAndATextWriteText() {
		WriteFileSignature signature = new WriteFileSignature();
		// Expected strings read as element name, colon, then child names in schema order, so order
		// and extra children both matter.
		assertEquals("WriteActivityInputBinaryClass: fileName binaryContent", describe(signature.getInputType(configuration("binary"))));
		assertEquals("WriteActivityInputTextClass: fileName textContent addLineSeparator encoding", describe(signature.getInputType(configuration("text"))));
		assertEquals("WriteActivityOutputClass: fileInfo", describe(signature.getOutputType(configuration("text"))));
	}

	private static Configuration configuration(String encoding) {
		WriteFile writeFile = FileFactory.eINSTANCE.createWriteFile();
		// The encoding value is what switches the signature between the binary and the text input
		// element.
		writeFile.setEncoding(encoding);
		// The signature reads the model through the configuration's EMFProperty, so the WriteFile
		// must be wrapped as its value.
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(writeFile);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		return configuration;
	}

	private static String describe(XSDElementDeclaration element) {
		// Only direct children are listed, joined with single spaces, e.g.
		// "WriteActivityOutputClass: fileInfo".
		return element.getName() + ": "
				+ XSDUtility.getChildrenElements(element).stream().map(XSDElementDeclaration::getName).collect(Collectors.joining(" "));
	}
}
