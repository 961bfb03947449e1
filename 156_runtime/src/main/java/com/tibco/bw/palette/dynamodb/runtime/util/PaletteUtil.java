package com.tibco.bw.palette.dynamodb.runtime.util;

import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.tibco.bw.palette.dynamodb.model.dynamodb.AttributeProperties;
import com.tibco.bw.palette.dynamodb.model.utils.Constants;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

/**
 * Builds the DynamoDB activities' requests from their configured attributes, and their output nodes from the
 * JAXB output objects.
 */
public class PaletteUtil {

	/**
	 * Marshals the object as the element {namespace}rootName and parses the text with the processing context.
	 * Returns that element, not the document around it.
	 */
	public static <N> N parseObjtoN(Class<?> className, Object object, ProcessingContext<N> processingContext,
			String namespace, String rootName) throws JAXBException, IOException {
		StringWriter sw = new StringWriter();
		Marshaller marshaller = JAXBContext.newInstance(className).createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
		@SuppressWarnings({ "rawtypes", "unchecked" })
		JAXBElement element = new JAXBElement(new QName(namespace, rootName), className, object);
		marshaller.marshal(element, sw);
		N document = processingContext.newDocumentHandler().parse(new StringReader(sw.toString()), null);
		return processingContext.getModel().getFirstChildElement(document);
	}

	/**
	 * Puts one attribute's input value in the map that its key type names (Constants.CREATE_TABLE_ATTRIBUTE_KEY_TYPES):
	 * HASH and RANGE in the key map under the attribute's name, "Expression Name(with #)" in the expression names as
	 * "#name" -> the value, "Expression Value(with :)" in the expression values as ":name". Key and expression values
	 * are typed by the attribute type: N a number, B the value's bytes, else a string.
	 */
	public static void populateAttributeMap(AttributeProperties attribute, String value, Map<String, AttributeValue> keyMap,
			Map<String, AttributeValue> atrValueMap, Map<String, String> atrNameMap) {
		String name = attribute.getAttributeName();
		String keyType = attribute.getKeyType();
		AttributeValue attributeValue = new AttributeValue();
		if ("N".equals(attribute.getAttributeType())) {
			attributeValue.setN(value);
		} else if ("B".equals(attribute.getAttributeType())) {
			attributeValue.setB(ByteBuffer.wrap(value.getBytes()));
		} else {
			attributeValue.setS(value);
		}
		if (Constants.CREATE_TABLE_ATTRIBUTE_KEY_TYPES[0].equals(keyType) || Constants.CREATE_TABLE_ATTRIBUTE_KEY_TYPES[1].equals(keyType)) {
			keyMap.put(name, attributeValue);
		} else if (Constants.CREATE_TABLE_ATTRIBUTE_KEY_TYPES[2].equals(keyType)) {
			atrNameMap.put("#" + name, value);
		} else if (Constants.CREATE_TABLE_ATTRIBUTE_KEY_TYPES[3].equals(keyType)) {
			atrValueMap.put(":" + name, attributeValue);
		}
	}
}
