// Stand-in for the process engine's deserializer of <info:ProcessInfo> (not rebuilt): makes the process information,
// which reads its element's attributes.
package com.tibco.bx.bpelExtension.extensions.misc;

import java.util.Map;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.extensions.BPELUnknownExtensionDeserializer;
import org.eclipse.bpel.model.resource.BPELReader;
import org.eclipse.emf.common.util.URI;
import org.w3c.dom.Node;

import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;

public class ProcessInfoDeserializer extends BPELUnknownExtensionDeserializer {

	public static final ProcessInfoDeserializer INSTANCE = new ProcessInfoDeserializer();

	@Override
	public ExtensibilityElement unmarshall(Class parentType, QName elementType, Node node, Process process, Map nsMap,
			ExtensionRegistry extReg, URI baseURI, BPELReader bpelReader) {
		ExtensibilityElement info = (ExtensibilityElement) ExtensionsPackage.eINSTANCE.getEFactoryInstance().create(ExtensionsPackage.eINSTANCE.getProcessInfo());
		info.setElementType(elementType);
		return info;
	}
}
