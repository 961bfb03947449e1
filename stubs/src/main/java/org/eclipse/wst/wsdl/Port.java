// Stand-in for the Eclipse WSDL model (not on Maven Central): a port of a service, whose extensibility elements give its address.
package org.eclipse.wst.wsdl;

public interface Port extends ExtensibleElement {

	String getName();

	/** The binding of the definition that the port names, or null. */
	Binding getEBinding();

	default Binding getBinding() {
		return getEBinding();
	}

	default void setName(String value) {
		eSet(eClass().getEStructuralFeature("name"), value);
	}
}
