/*
 * Parses a WSDL once and returns the location of the first address element, in any namespace, that
 * has one.
 */
package com.tibco.bw.sharedresource.netsuite.design.untils;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a NetSuite WSDL: the address of its SOAP port's binding.
 */
public class NetSuiteWSDLTools {
	private final Document wsdl;

	public NetSuiteWSDLTools(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		// A document with a DOCTYPE makes parse throw.
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		wsdl = factory.newDocumentBuilder().parse(in);
	}

	public String getBindingAddress() {
		NodeList addresses = wsdl.getElementsByTagNameNS("*", "address");
		for (int i = 0; i < addresses.getLength(); i++) {
			String location = ((Element) addresses.item(i)).getAttribute("location");
			// A missing attribute reads as empty, so elements without one are skipped, and null
			// means none had it.
			if (location.length() != 0) {
				return location;
			}
		}
		return null;
	}
}
