// Stand-in for the Eclipse BPEL model's message properties (not on Maven Central): a <vprop:property> of a WSDL document.
package org.eclipse.bpel.model.messageproperties;

import javax.xml.namespace.QName;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface Property extends ExtensibilityElement {

	String getName();

	/** The property's name in the target namespace of the definition that holds it. */
	QName getQName();
}
