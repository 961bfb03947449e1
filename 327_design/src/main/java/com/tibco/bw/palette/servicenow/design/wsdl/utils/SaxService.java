/*
 * Parses a WSDL file with SAX and, through WSDLHandler, returns one map for each element whose
 * qualified name equals nodeName. External entities are disabled. If setup or parsing throws, the
 * stack trace is printed and null is returned.
 */
package com.tibco.bw.palette.servicenow.design.wsdl.utils;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class SaxService {

	public static List<Map<String, String>> readXML(String wsdlPath, String nodeName) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// do not resolve external entities in the WSDL
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			WSDLHandler handler = new WSDLHandler(nodeName);
			parser.parse(new File(wsdlPath), handler);

			return handler.getList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
