// Stand-in for the Eclipse WSDL model (not on Maven Central): a message and its parts.
package org.eclipse.wst.wsdl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;

public interface Message extends ExtensibleElement {

	QName getQName();

	EList<Part> getEParts();
}
