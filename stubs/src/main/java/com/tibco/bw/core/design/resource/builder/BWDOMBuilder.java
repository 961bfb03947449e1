// Stand-in for the designer's builder of a process's DOM: a new model element gets its element in the process file.
package com.tibco.bw.core.design.resource.builder;

import org.eclipse.bpel.model.ExtensibleElement;

public class BWDOMBuilder {

	public static final BWDOMBuilder INSTANCE = new BWDOMBuilder();

	/** Gives the child its element inside its parent's, where the parent has one in a process file. */
	public void buildBPELElement(ExtensibleElement parent, ExtensibleElement child) {
		if (parent.getElement() != null && child.getElement() == null) {
			org.w3c.dom.Element element = parent.getElement().getOwnerDocument().createElementNS(
					org.eclipse.bpel.model.BPELPackage.eNS_URI, child.eClass().getName().substring(0, 1).toLowerCase()
							+ child.eClass().getName().substring(1));
			parent.getElement().appendChild(element);
			child.setElement(element);
		}
	}
}
