// Stand-in for the Eclipse BPEL model's deserializer of unknown extension elements (not on Maven Central): it makes
// no model object, so the element stays in the document as it was read.
package org.eclipse.bpel.model.extensions;

import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.resource.BPELReader;
import org.eclipse.emf.common.util.URI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BPELUnknownExtensionDeserializer implements BPELExtensionDeserializer {

	@Override
	public ExtensibilityElement unmarshall(Class parentType, QName elementType, Node node, Process process, Map nsMap,
			ExtensionRegistry extReg, URI baseURI, BPELReader bpelReader) throws WSDLException {
		return null;
	}

	@Override
	public ExtensibilityElement unmarshall(Class parentType, QName elementType, Element el, Definition def,
			ExtensionRegistry extReg) {
		return null;
	}
}
