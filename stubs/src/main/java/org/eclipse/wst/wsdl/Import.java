// Stand-in for the Eclipse WSDL model (not on Maven Central): a wsdl:import of a definition, its namespace and location.
package org.eclipse.wst.wsdl;

public interface Import extends ExtensibleElement {

	String getNamespaceURI();

	String getLocationURI();

	void setLocationURI(String locationURI);

	default void setNamespaceURI(String value) {
		eSet(eClass().getEStructuralFeature("namespaceURI"), value);
	}
}
