// Stand-in for the designer's builder of a process's inline WSDL document: the definition that the process holds, or a
// new one of the namespace.
package com.tibco.bw.core.design.resource.builder;

import org.eclipse.bpel.model.Process;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.WSDLFactory;

public class BWProcessInlineWsdlBuilder {

	public static final BWProcessInlineWsdlBuilder INSTANCE = new BWProcessInlineWsdlBuilder();

	public Definition findDefinition(Process process) {
		if (process.eResource() == null) {
			return null;
		}
		for (EObject content : process.eResource().getContents()) {
			if (content instanceof Definition) {
				return (Definition) content;
			}
		}
		return null;
	}

	/** A new definition of the namespace, kept beside the process in its resource. */
	public Definition createDefinition(Process process, String namespace) {
		Definition definition = WSDLFactory.eINSTANCE.createDefinition();
		definition.setTargetNamespace(namespace);
		if (process.eResource() != null) {
			process.eResource().getContents().add(definition);
		}
		return definition;
	}
}
