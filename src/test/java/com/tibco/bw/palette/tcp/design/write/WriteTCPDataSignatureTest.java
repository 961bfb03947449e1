package com.tibco.bw.palette.tcp.design.write;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPaletteFactory;
import com.tibco.bw.palette.tcp.model.tcpPalette.WriteTCPData;

import java.util.stream.Collectors;

import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Test;

/** The input of a Write TCP Data follows its data type and separator: text with its encoding, base64 bytes, a separator of the input's own. */
class WriteTCPDataSignatureTest {

	@Test
	void theInputFollowsTheDataTypeAndAUserDefinedSeparator() {
		WriteTCPDataSignature signature = new WriteTCPDataSignature();
		XSDElementDeclaration text = signature.getInputType(configuration("Text", "Linefeed (\\n or &lf;)"));
		assertEquals("complexTypeWriteActivityInputText: connection data encoding timeout", describe(text));
		assertEquals("string", XSDUtility.getChildElement(text, "data").getTypeDefinition().getName());
		XSDElementDeclaration binary = signature.getInputType(configuration("Binary", "User-defined binary separator (specify comma-separated byte values)"));
		assertEquals("complexTypeWriteActivityInputBinary_sep: connection data separator timeout", describe(binary));
		assertEquals("base64Binary", XSDUtility.getChildElement(binary, "data").getTypeDefinition().getName());
	}

	private static Configuration configuration(String type, String separator) {
		WriteTCPData write = TcpPaletteFactory.eINSTANCE.createWriteTCPData();
		write.setType(type);
		write.setSeparator(separator);
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(write);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		return configuration;
	}

	private static String describe(XSDElementDeclaration element) {
		return element.getTypeDefinition().getName() + ": "
				+ XSDUtility.getChildrenElements(element).stream().map(XSDElementDeclaration::getName).collect(Collectors.joining(" "));
	}
}
