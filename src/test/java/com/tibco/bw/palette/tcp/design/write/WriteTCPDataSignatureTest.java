/*
 * Checks the XSD schemas that the TCP palette's design signatures build from an activity's data
 * type and separator settings. Every case wraps a TCPData model object, either Write or Read, in
 * an activity Configuration through an EMFProperty, and asks the signature for its input or output
 * element. describe turns an element into its type name followed by its child element names, so
 * one assertion covers the variant chosen and the fields it has. The data element's type then
 * shows whether the data is text or base64 bytes.
 */
package com.tibco.bw.palette.tcp.design.write;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.tcp.design.read.ReadTCPDataSignature;
import com.tibco.bw.palette.tcp.model.tcpPalette.TCPData;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPaletteFactory;

import java.util.stream.Collectors;

import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Test;

/**
 * The input of a Write TCP Data follows its data type and separator: text with its encoding, base64 bytes, a separator of the input's own;
 * so do a Read TCP Data's input (binary data with no separator reads a number of bytes) and its output's data.
 */
class WriteTCPDataSignatureTest {

	@Test
	void theInputFollowsTheDataTypeAndAUserDefinedSeparator() {
		// The same signature serves both cases; only the configuration differs, so the schema is
		// chosen from the model values at each call.
		WriteTCPDataSignature signature = new WriteTCPDataSignature();
		XSDElementDeclaration text = signature.getInputType(configuration("Text", "Linefeed (\\n or &lf;)"));
		// Text with a linefeed separator has an encoding field and no separator field.
		assertEquals("complexTypeWriteActivityInputText: connection data encoding timeout", describe(text));
		assertEquals("string", XSDUtility.getChildElement(text, "data").getTypeDefinition().getName());
		XSDElementDeclaration binary = signature.getInputType(configuration("Binary", "User-defined binary separator (specify comma-separated byte values)"));
		// A user-defined binary separator gives the _sep variant, which takes its separator in the
		// input and has no encoding.
		assertEquals("complexTypeWriteActivityInputBinary_sep: connection data separator timeout", describe(binary));
		assertEquals("base64Binary", XSDUtility.getChildElement(binary, "data").getTypeDefinition().getName());
	}

	@Test
	void aReadsInputAndOutputFollowTheDataTypeAndSeparator() {
		ReadTCPDataSignature signature = new ReadTCPDataSignature();
		// Binary with No Separator gives the _bytes variant, which reads a count of bytes:
		// bytesToRead takes the place of a separator.
		Configuration bytes = configuration(TcpPaletteFactory.eINSTANCE.createReadTCPData(), "Binary", "No Separator");
		assertEquals("complexTypeReadActivityInputBinary_bytes: connection bytesToRead timeout", describe(signature.getInputType(bytes)));
		XSDElementDeclaration binary = signature.getOutputType(bytes);
		assertEquals("complexTypeReadActivityOutputBinary: data endOfStreamReached", describe(binary));
		assertEquals("base64Binary", XSDUtility.getChildElement(binary, "data").getTypeDefinition().getName());
		Configuration text = configuration(TcpPaletteFactory.eINSTANCE.createReadTCPData(), "Text", "User-defined separator");
		// A user-defined text separator needs both separator and encoding in the input.
		assertEquals("complexTypeReadActivityInputText_Sep: connection separator encoding timeout", describe(signature.getInputType(text)));
		assertEquals("string", XSDUtility.getChildElement(signature.getOutputType(text), "data").getTypeDefinition().getName());
	}

	/**
	 * Defaults to a Write TCP Data model object; Read tests pass their own object to the overload
	 * below.
	 */
	private static Configuration configuration(String type, String separator) {
		return configuration(TcpPaletteFactory.eINSTANCE.createWriteTCPData(), type, separator);
	}

	/**
	 * Sets type and separator on the given object, then wraps it as the designer stores it: one
	 * EMFProperty holding it, inside a Configuration.
	 */
	private static Configuration configuration(TCPData data, String type, String separator) {
		data.setType(type);
		data.setSeparator(separator);
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(data);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		return configuration;
	}

	/**
	 * Example result: "complexTypeWriteActivityInputText: connection data encoding timeout", the
	 * type name, a colon, then the children in schema order joined by spaces.
	 */
	private static String describe(XSDElementDeclaration element) {
		return element.getTypeDefinition().getName() + ": "
				+ XSDUtility.getChildrenElements(element).stream().map(XSDElementDeclaration::getName).collect(Collectors.joining(" "));
	}
}
