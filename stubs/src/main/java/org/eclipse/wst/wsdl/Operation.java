// Stand-in for the Eclipse WSDL model (not on Maven Central): an operation of a port type.
package org.eclipse.wst.wsdl;

public interface Operation extends ExtensibleElement {

	String getName();
}
