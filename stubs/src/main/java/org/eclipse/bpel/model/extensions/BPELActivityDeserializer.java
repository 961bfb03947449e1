// Stand-in for the Eclipse BPEL model's extension activity deserializer (not on Maven Central): makes the activity
// of an <extensionActivity> from the element that it wraps.
package org.eclipse.bpel.model.extensions;

import java.util.Map;

import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.resource.BPELReader;
import org.eclipse.emf.common.util.URI;
import org.w3c.dom.Node;

public interface BPELActivityDeserializer {

	/** The activity of the wrapped element, or null for a plain extension activity. */
	Activity unmarshall(QName elementType, Node node, Process process, Map nsMap, ExtensionRegistry extReg, URI uri,
			BPELReader bpelReader) throws WSDLException;
}
