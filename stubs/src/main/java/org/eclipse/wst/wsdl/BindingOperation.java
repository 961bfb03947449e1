// Stand-in for the Eclipse WSDL model (not on Maven Central): an operation of a binding.
package org.eclipse.wst.wsdl;

public interface BindingOperation extends ExtensibleElement {

	String getName();
}
