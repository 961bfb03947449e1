// Stand-in for the Eclipse BPEL model's extension deserializer (not on Maven Central): makes the model object of an
// extension element inside a process.
package org.eclipse.bpel.model.extensions;

import java.util.Map;

import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionDeserializer;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.resource.BPELReader;
import org.eclipse.emf.common.util.URI;
import org.w3c.dom.Node;

public interface BPELExtensionDeserializer extends ExtensionDeserializer {

	/** The model object of the element, or null when the element has none (it then stays in the document as read). */
	ExtensibilityElement unmarshall(Class parentType, QName elementType, Node node, Process process, Map nsMap,
			ExtensionRegistry extReg, URI baseURI, BPELReader bpelReader) throws WSDLException;
}
