// Stand-in for the Eclipse WSDL model (not on Maven Central): the input of a binding's operation, which holds the binding's extensibility elements for it.
package org.eclipse.wst.wsdl;

public interface BindingInput extends ExtensibleElement {
}
