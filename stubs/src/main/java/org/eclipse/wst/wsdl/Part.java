// Stand-in for the Eclipse WSDL model (not on Maven Central): a message part, typed by a schema element or type.
package org.eclipse.wst.wsdl;

import javax.xml.namespace.QName;

public interface Part extends ExtensibleElement {

	String getName();

	QName getElementName();

	QName getTypeName();
}
