/*
 * Reads a service principal name from a service WSDL: discoverySPN loads the definition through
 * the bus's WSDL manager, serialises it to a DOM and evaluates one XPath shared by all instances.
 */
package com.tibco.bw.sharedresource.xrm.kerberos;

import com.ibm.wsdl.xml.WSDLWriterImpl;

import javax.wsdl.Definition;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.cxf.Bus;
import org.apache.cxf.wsdl.WSDLManager;
import org.w3c.dom.Document;

public class SPNDiscovery {

	private Bus bus;
	private String wsdlURL;

	private static XPathExpression expr;

	static {
		XPath xpath = XPathFactory.newInstance().newXPath();
		try {
			// Matching on local-name() finds an Spn element in any namespace; as a string result
			// only the first match is returned, or the empty string when there is none.
			expr = xpath.compile("//*[local-name()='Spn']/text()");
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		}
	}

	public SPNDiscovery(Bus bus, String wsdlURL) {
		this.bus = bus;
		this.wsdlURL = wsdlURL;
	}

	public String discoverySPN() {
		WSDLManager wsdlManager = bus.getExtension(WSDLManager.class);
		try {
			Definition def = wsdlManager.getDefinition(wsdlURL);
			WSDLWriterImpl wr = new WSDLWriterImpl();
			Document doc = wr.getDocument(def);
			String spn = expr.evaluate(doc);
			return spn;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
