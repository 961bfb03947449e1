/*
 * Builds a BW extension element from the attributes of a DOM node in a BPEL process. The
 * BPEL-reader unmarshall hands the node to the private scan, while the WSDL-definition unmarshall
 * returns null. The scan maps each attribute name through BWExtensionElementUtil.getFullName.
 */
package com.tibco.bw.core.model.util;

import com.tibco.bw.core.model.bwbpel.BWExtensionElement;

import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

import org.eclipse.bpel.model.extensions.BPELExtensionDeserializer;
import org.eclipse.bpel.model.resource.BPELReader;
import org.eclipse.emf.common.util.URI;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BWExtensibleElementDeserializer implements BPELExtensionDeserializer {

	public static BWExtensibleElementDeserializer INSTANCE = new BWExtensibleElementDeserializer();
	
	public ExtensibilityElement unmarshall(Class parentType, QName elementType, Node node, org.eclipse.bpel.model.Process process,
			Map nsMap, ExtensionRegistry extReg, URI baseURI, BPELReader bpelReader)
			throws WSDLException {
		return unmarshall(node);
	}

	public ExtensibilityElement unmarshall(Class parentType, QName elementType, Element element, Definition definition,
			ExtensionRegistry extReg) throws WSDLException {
		return null;
	}

	private ExtensibilityElement unmarshall(Node node) {
		BWExtensionElement bwExtension = null;
		// Each attribute that maps to a non-null name builds a fresh element and replaces the one
		// before, so only the last such attribute counts; null results when no attribute maps or
		// the node has none.
		for (int i = 0; i < node.getAttributes().getLength(); i++) {
			Attr attr = (Attr) node.getAttributes().item(i);
			String attrValue = BWExtensionElementUtil.getFullName(attr
					.getName());
			if (attrValue != null) {
				bwExtension = BWExtensionFactory
						.createBWExtensionElement(attrValue, attr
								.getValue());
			}
		}
		return bwExtension;
	}

}
