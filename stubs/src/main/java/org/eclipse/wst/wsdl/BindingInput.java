// Stand-in for the Eclipse WSDL model (not on Maven Central): the input of a binding's operation, which holds the binding's extensibility elements for it.
package org.eclipse.wst.wsdl;

public interface BindingInput extends ExtensibleElement {

	/** Its name (the name attribute of its element), or null. */
	default String getName() {
		return getElement() == null || !getElement().hasAttribute("name") ? null : getElement().getAttribute("name");
	}
}
