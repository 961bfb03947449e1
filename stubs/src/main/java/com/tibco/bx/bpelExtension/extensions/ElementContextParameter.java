// Stand-in for the process engine's BPEL extension model (not rebuilt): a context parameter of an interface whose
// value is an element of a schema (a header or a context's element).
package com.tibco.bx.bpelExtension.extensions;

import javax.xml.namespace.QName;

public interface ElementContextParameter extends AbstractContextParameter {

	String getName();

	void setName(String name);

	void setDirection(ContextDirection direction);

	/** The element that the parameter's value is. */
	QName getContextElement();

	void setContextElement(QName element);
}
