/*
 * Checks that ParseXmlSignature shapes its input element by the ParseXml model's input style. The
 * text style gives a string element xmlString, binary gives xmlBinary with bytes and
 * forceEncoding, and dynamic gives ActivityInputType holding both. configuration wraps a ParseXml
 * with the given style in an EMFProperty, and describe lists an element's name and its child
 * names.
 */
package com.tibco.bw.palette.xml.design.parse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.xml.model.xmlPalette.ParseXml;
import com.tibco.bw.palette.xml.model.xmlPalette.XmlPaletteFactory;

import java.util.stream.Collectors;

import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.Test;

/** The input of a Parse XML follows its input style: the text, the bytes, or a choice of both. */
class ParseXmlSignatureTest {

	@Test
	void theInputFollowsTheInputStyle() {
		ParseXmlSignature signature = new ParseXmlSignature();
		XSDElementDeclaration text = signature.getInputType(configuration("text"));
		assertEquals("xmlString string", text.getName() + " " + text.getTypeDefinition().getName());
		assertEquals("xmlBinary: bytes forceEncoding", describe(signature.getInputType(configuration("binary"))));
		assertEquals("ActivityInputType: xmlString xmlBinary", describe(signature.getInputType(configuration("dynamic"))));
		// The text style gives no output type at all.
		assertNull(signature.getOutputType(configuration("text")));
	}

	private static Configuration configuration(String style) {
		// The ParseXml is the value of the configuration's only property, and only its input style
		// is set.
		ParseXml parseXml = XmlPaletteFactory.eINSTANCE.createParseXml();
		parseXml.setInputStyle(style);
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(parseXml);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		return configuration;
	}

	private static String describe(XSDElementDeclaration element) {
		// Example: an element xmlBinary with the children bytes and forceEncoding gives xmlBinary:
		// bytes forceEncoding.
		return element.getName() + ": "
				+ XSDUtility.getChildrenElements(element).stream().map(XSDElementDeclaration::getName).collect(Collectors.joining(" "));
	}
}
