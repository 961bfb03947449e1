// Stand-in for the process engine's deserializer of internal activities (<tibex:extActivity>: call process, shared
// variables, notify and wait; not rebuilt): the engine's model of those is not here, so they stay plain extension
// activities, read as the BPEL model reads them.
package com.tibco.bx.bpelExtension.extensions.misc;

import java.util.Map;

import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.extensions.BPELActivityDeserializer;
import org.eclipse.bpel.model.resource.BPELReader;
import org.eclipse.emf.common.util.URI;
import org.w3c.dom.Node;

import com.tibco.bx.bpelExtension.BxExtensionRegistry;

public class ExtActivityDeserializer implements BPELActivityDeserializer {

	public ExtActivityDeserializer(BxExtensionRegistry registry) {
	}

	@Override
	public Activity unmarshall(QName elementType, Node node, Process process, Map nsMap, ExtensionRegistry extReg, URI uri,
			BPELReader bpelReader) {
		return null;
	}
}
