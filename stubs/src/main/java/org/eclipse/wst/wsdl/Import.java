// Stand-in for the Eclipse WSDL model (not on Maven Central): a wsdl:import of a definition, its namespace and location.
package org.eclipse.wst.wsdl;

public interface Import extends ExtensibleElement {

	String getNamespaceURI();

	String getLocationURI();

	void setLocationURI(String locationURI);

	default void setNamespaceURI(String value) {
		eSet(eClass().getEStructuralFeature("namespaceURI"), value);
	}

	/**
	 * The imported definition: the document at its location (taken from the importing document's), read in the
	 * importing document's resource set; null when it is not a WSDL document or can't be read.
	 */
	default Definition getDefinition() {
		Definition importing = getEnclosingDefinition();
		if (getLocationURI() == null || importing == null || importing.eResource() == null) {
			return null;
		}
		org.eclipse.emf.common.util.URI location = org.eclipse.emf.common.util.URI.createURI(getLocationURI());
		org.eclipse.emf.common.util.URI base = importing.eResource().getURI();
		if (location.isRelative() && base != null && base.isHierarchical()) {
			location = location.resolve(base);
		}
		org.eclipse.emf.ecore.resource.ResourceSet set = importing.eResource().getResourceSet();
		try {
			org.eclipse.emf.ecore.resource.Resource resource = set != null ? set.getResource(location, true)
					: null;
			Object root = resource == null || resource.getContents().isEmpty() ? null : resource.getContents().get(0);
			return root instanceof Definition ? (Definition) root : null;
		} catch (RuntimeException e) {
			return null;
		}
	}
}
