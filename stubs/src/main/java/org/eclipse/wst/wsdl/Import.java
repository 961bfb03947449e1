// Stand-in for the Eclipse WSDL model (not on Maven Central): a wsdl:import of a definition, its namespace and location.
package org.eclipse.wst.wsdl;

public interface Import extends ExtensibleElement {

	String getNamespaceURI();

	String getLocationURI();

	void setLocationURI(String locationURI);

	default void setNamespaceURI(String value) {
		eSet(eClass().getEStructuralFeature("namespaceURI"), value);
	}

	/** Sets the schema that the import brings in, for an import made in memory. */
	void setSchema(org.eclipse.xsd.XSDSchema schema);

	/** The schema at the import's location, read relative to the definition's document; null when none is there. */
	default org.eclipse.xsd.XSDSchema getESchema() {
		if (getLocationURI() == null) {
			return null;
		}
		org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createURI(getLocationURI());
		if (eResource() != null && uri.isRelative()) {
			uri = uri.resolve(eResource().getURI());
		}
		try {
			org.eclipse.emf.ecore.resource.ResourceSet set = eResource() != null && eResource().getResourceSet() != null
					? eResource().getResourceSet() : new org.eclipse.emf.ecore.resource.impl.ResourceSetImpl();
			org.eclipse.emf.ecore.resource.Resource resource = set.getResource(uri, true);
			for (Object content : resource.getContents()) {
				if (content instanceof org.eclipse.xsd.XSDSchema) {
					return (org.eclipse.xsd.XSDSchema) content;
				}
			}
		} catch (RuntimeException e) {
			return null;
		}
		return null;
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
