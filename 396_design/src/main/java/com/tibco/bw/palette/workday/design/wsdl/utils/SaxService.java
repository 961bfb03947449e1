package com.tibco.bw.palette.workday.design.wsdl.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the attributes of the elements of a WSDL file that have the given qualified name (such as
 * "wsdl:definitions"), one map each, in document order.
 */
public class SaxService {

	/** Returns null when the file cannot be read. */
	public static List<Map<String, String>> readXML(String wsdlPath, final String nodeName) {
		final List<Map<String, String>> elements = new ArrayList<Map<String, String>>();
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			parser.parse(new File(wsdlPath), new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes) {
					if (qName.equals(nodeName)) {
						Map<String, String> element = new HashMap<String, String>();
						for (int i = 0; i < attributes.getLength(); i++) {
							element.put(attributes.getQName(i), attributes.getValue(i));
						}
						elements.add(element);
					}
				}
			});
			return elements;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
