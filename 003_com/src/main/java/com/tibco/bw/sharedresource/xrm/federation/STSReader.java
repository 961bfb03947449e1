/*
 * Finds the metadata exchange address of the token service that issues tokens for a service.
 * getSTSWSDLLocation loads the service WSDL through the bus's WSDL manager and follows its
 * Contracts/Services import. It serialises that imported definition to a DOM and runs one XPath,
 * shared by all instances, to read the issuer address. generateSTSIssuerMexURL then rewrites AD FS
 * style paths in that address.
 */
package com.tibco.bw.sharedresource.xrm.federation;

import com.ibm.wsdl.xml.WSDLWriterImpl;
import com.tibco.bw.sharedresource.xrm.utils.SimpleNamespaceContext;

import java.util.HashMap;
import java.util.List;

import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.cxf.Bus;
import org.apache.cxf.wsdl.WSDLManager;
import org.w3c.dom.Document;

public class STSReader {

	private Bus bus;
	private String wsdlURL;

	private static XPathExpression expr;

	static {
		XPath xpath = XPathFactory.newInstance().newXPath();
		try {
			HashMap<String, String> prefMap = new HashMap<String, String>();
			prefMap.put("wssp", "http://docs.oasis-open.org/ws-sx/ws-securitypolicy/200702");
			prefMap.put("wsx", "http://schemas.xmlsoap.org/ws/2004/09/mex");
			prefMap.put("a", "http://www.w3.org/2005/08/addressing");


			SimpleNamespaceContext namespaces = new SimpleNamespaceContext();
			namespaces.setBindings(prefMap);  	     
			xpath.setNamespaceContext(namespaces);  

			// Reads the address text under the issuer's metadata reference; evaluated as a string,
			// it yields the first match, or the empty string when nothing matches.
			expr = xpath.compile("//wssp:Issuer/a:Metadata/wsx:Metadata/wsx:MetadataSection/wsx:MetadataReference/a:Address/text()");
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		}
	}

	public STSReader(Bus bus, String wsdlURL) {
		this.bus = bus;
		this.wsdlURL = wsdlURL;
	}

	public String getSTSWSDLLocation() {
		WSDLManager wsdlManager = bus.getExtension(WSDLManager.class);
		try {
			Definition def = wsdlManager.getDefinition(wsdlURL);
			@SuppressWarnings("unchecked")
			List<Import> list  = def.getImports("http://schemas.microsoft.com/xrm/2011/Contracts/Services");
			// Only the first import for that namespace is used; a missing import fails here and,
			// like any other error in this method, is rethrown as a RuntimeException.
			Import _import = list.get(0);
			def = _import.getDefinition();
			WSDLWriterImpl wr = new WSDLWriterImpl();

			Document doc = wr.getDocument(def);
			String issuerMex = expr.evaluate(doc);
			return generateSTSIssuerMexURL(issuerMex);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private String generateSTSIssuerMexURL(String sts_mex) {
		if (sts_mex != null && sts_mex.length() > 0) {
			// The marker must appear after position zero, so ".../adfs/ls/mex" becomes
			// ".../adfs/services/trust/mex"; null or empty input is returned unchanged.
			if (sts_mex.toLowerCase().indexOf("adfs/ls/mex") > 0) {
				sts_mex = sts_mex.replace("/ls/mex", "/services/trust/mex");
			}
		}
		return sts_mex;
	}
}
