// Stand-in for the process engine's deserializer of process starters (not rebuilt): reads <tibex:receiveEvent> into a
// ReceiveEvent that holds its event source (the EMF model under <tibex:eventSource>, read as XMI).
package com.tibco.bx.bpelExtension.extensions.misc;

import java.util.Map;

import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.extensions.BPELActivityDeserializer;
import org.eclipse.bpel.model.resource.BPELReader;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.tibco.bx.bpelExtension.BxExtensionRegistry;
import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;

public class ReceiveEventActivityDeserializer implements BPELActivityDeserializer {

	public ReceiveEventActivityDeserializer(BxExtensionRegistry registry) {
	}

	@Override
	public Activity unmarshall(QName elementType, Node node, Process process, Map nsMap, ExtensionRegistry extReg, URI uri,
			BPELReader bpelReader) throws WSDLException {
		EObject starter = ExtensionsPackage.eINSTANCE.getEFactoryInstance().create(ExtensionsPackage.eINSTANCE.getReceiveEvent());
		starter.eSet(starter.eClass().getEStructuralFeature("eventSource"), ActivityExtensionDeserializer.readModel((Element) node, "eventSource", uri));
		return (Activity) starter;
	}
}
