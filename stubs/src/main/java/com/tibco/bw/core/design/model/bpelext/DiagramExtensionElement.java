// Stand-in for the designer's extension element of a process that holds its diagram (the layout of its activities).
package com.tibco.bw.core.design.model.bpelext;

import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;

public class DiagramExtensionElement extends ExtensibilityElementImpl {

	private final Diagram diagram;

	public DiagramExtensionElement(Diagram diagram) {
		this.diagram = diagram;
	}

	public Diagram getDiagram() {
		return diagram;
	}
}
